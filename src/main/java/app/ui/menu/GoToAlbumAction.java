package app.ui.menu;

import com.garrilia.player.R;

public final class GoToAlbumAction extends ItemState {
	
	/**
	 * Shared entry; its icon helper is also used by the album sort order.
	 */
	public static final GoToAlbumAction instance =
		new GoToAlbumAction("action_go_to_album", R.string.go_to_album,
			x5.b_2.l());
	
	public GoToAlbumAction(String name, int titleRes, v0.e_2 icon) {
		super(name, titleRes, icon);
	}
	
}
