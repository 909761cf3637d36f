/*
 * Describes the add-to-playlist menu item as an ItemState with key "action_add_to_playlist", the
 * add_to_playlist string and the outlined playlist-add icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PlaylistAddKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class AddToPlaylistAction extends ItemState {
	
	public static final AddToPlaylistAction instance;

	static {
		// Builds the icon on first use and caches it.
		ImageVector icon = PlaylistAddKt.getPlaylistAdd(Icons.Outlined.INSTANCE);
		instance = new AddToPlaylistAction("action_add_to_playlist", R.string.add_to_playlist, icon);
	}
	
	/**
	 * Arguments go straight to ItemState: the int is the string resource id and the ImageVector is
	 * the icon.
	 */
	public AddToPlaylistAction(String name, int icon, ImageVector action) {
		super(name, icon, action);
	}
	
}
