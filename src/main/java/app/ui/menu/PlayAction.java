/*
 * Describes the play menu item as an ItemState with key "action_play", the play string resource
 * and the outlined play-arrow icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PlayArrowKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class PlayAction extends ItemState {
	
	public static final PlayAction instance;

	static {
		// Builds the icon on first use and caches it.
		ImageVector icon = PlayArrowKt.getPlayArrow(Icons.Outlined.INSTANCE);
		// Created once when the class initializes and shared through this field.
		instance = new PlayAction("action_play", R.string.play, icon);
	}
	
	public PlayAction(String name, int title, ImageVector icon) {
		super(name, title, icon);
	}
	
}
