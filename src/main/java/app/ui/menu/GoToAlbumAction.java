/*
 * Describes the go-to-album menu item as an ItemState with key "action_go_to_album", the
 * go_to_album string and the outlined album icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AlbumKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class GoToAlbumAction extends ItemState {
	
	/**
	 * Uses the same album icon as AlbumOrder.
	 */
	public static final GoToAlbumAction instance =
		new GoToAlbumAction("action_go_to_album", R.string.go_to_album,
			AlbumKt.getAlbum(Icons.Outlined.INSTANCE));
	
	public GoToAlbumAction(String name, int titleRes, ImageVector icon) {
		super(name, titleRes, icon);
	}
	
}
