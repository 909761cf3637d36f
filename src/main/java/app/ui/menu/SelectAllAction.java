/*
 * Describes the select-all menu item as an ItemState with key "action_select_all", the select_all
 * string resource and the outlined select-all icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.SelectAllKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class SelectAllAction extends ItemState {
	
	public static final SelectAllAction instance;

	static {
		// Builds the icon on first use and caches it.
		ImageVector icon = SelectAllKt.getSelectAll(Icons.Outlined.INSTANCE);
		instance = new SelectAllAction("action_select_all", R.string.select_all, icon);
	}
	
	/**
	 * Arguments go straight to ItemState: the int is the string resource id and the ImageVector
	 * the icon.
	 */
	public SelectAllAction(String name, int icon, ImageVector action) {
		super(name, icon, action);
	}
	
}
