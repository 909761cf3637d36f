/*
 * Describes the create menu item as an ItemState with key "action_create", the create string
 * resource and the outlined add-circle icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AddCircleKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class CreateAction extends ItemState {
	public static final CreateAction instance;

	static {
		// Builds the icon on first use and caches it.
		ImageVector icon = AddCircleKt.getAddCircle(Icons.Outlined.INSTANCE);
		instance = new CreateAction("action_create", R.string.create, icon);
	}
		
	/**
	 * Hands the key, the string resource id and the icon to ItemState in that order.
	 */
	public CreateAction(String action, int icon, ImageVector name) {
		super(action, icon, name);
	}  
}
