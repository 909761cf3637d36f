package app.ui.menu;

import com.garrilia.player.R;

public final class ArtistOrder extends GroupMode {

	/**
	 * Shared sort option; its icon helper is also used by the go-to-artist action.
	 */
	public static final ArtistOrder instance =
		new ArtistOrder("order_by_artist", R.string.artist, w8.k.B());
		
	public ArtistOrder(String name, int titleRes, v0.e_2 icon) {
		super(name, titleRes, icon);
	}
	
}
