/*
 * Describes the go-to-artist menu item as an ItemState with key "action_go_to_artist", the
 * go_to_artist string and the outlined person icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PersonKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class GoToArtistAction extends ItemState {

	/**
	 * Uses the same person icon as ArtistOrder.
	 */
	public static final GoToArtistAction instance =
		new GoToArtistAction("action_go_to_artist", R.string.go_to_artist,
			PersonKt.getPerson(Icons.Outlined.INSTANCE));
		
	public GoToArtistAction(String name, int titleRes, ImageVector icon) {
		super(name, titleRes, icon);
	}
	
}
