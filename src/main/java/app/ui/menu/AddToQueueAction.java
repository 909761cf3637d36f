/*
 * Describes the add-to-queue menu item as an ItemState with key "action_add_to_queue", the
 * add_to_queue string and the outlined add-to-queue icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AddToQueueKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class AddToQueueAction extends ItemState {

	public static final AddToQueueAction instance;

	static {
		// Builds the icon on first use and caches it.
		ImageVector icon = AddToQueueKt.getAddToQueue(Icons.Outlined.INSTANCE);
		// The static block runs once per class load, so every read of instance returns the same
		// object.
		instance = new AddToQueueAction("action_add_to_queue", R.string.add_to_queue, icon);
	}
	
	public AddToQueueAction(String name, int titleRes, ImageVector icon) {
		super(name, titleRes, icon);
	}
	
}
