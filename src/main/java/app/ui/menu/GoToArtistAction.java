package app.ui.menu;

import com.garrilia.player.R;

public final class GoToArtistAction extends ItemState {

	/**
	 * Shared entry; its icon helper is also used by the artist sort order.
	 */
	public static final GoToArtistAction instance =
		new GoToArtistAction("action_go_to_artist", R.string.go_to_artist,
			w8.k.B());
		
	public GoToArtistAction(String name, int titleRes, v0.e_2 icon) {
		super(name, titleRes, icon);
	}
	
}
