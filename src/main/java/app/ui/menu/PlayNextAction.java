/*
 * Describes the play-next menu item as an ItemState with key "action_play_next", the play_next
 * string resource and the outlined queue-play-next icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.QueuePlayNextKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class PlayNextAction extends ItemState {

	public static final PlayNextAction instance;

	static {
		// Builds the icon on first use and caches it.
		ImageVector icon = QueuePlayNextKt.getQueuePlayNext(Icons.Outlined.INSTANCE);
		// Created once when the class initializes and shared through this field.
		instance = new PlayNextAction("action_play_next", R.string.play_next, icon);
	}
	
	public PlayNextAction(String name, int titleRes, ImageVector icon) {
		super(name, titleRes, icon);
	}
	
}
