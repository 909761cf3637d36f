package app.ui.menu;

import com.garrilia.player.R;

public final class AlbumOrder extends GroupMode {

	/**
	 * Shared sort option; its icon helper is also used by the go-to-album action.
	 */
	public static final AlbumOrder instance =
		new AlbumOrder("order_by_album", R.string.album, x5.b_2.l());
	
	public AlbumOrder(String name, int titleRes, v0.e_2 icon) {
		super(name, titleRes, icon);
	}
	
}
