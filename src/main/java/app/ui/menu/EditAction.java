/*
 * Describes the edit menu item as an ItemState with key "action_edit", the edit string and the
 * outlined edit icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.EditKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class EditAction extends ItemState {
	
	public static final EditAction instance =
		new EditAction("action_edit", R.string.edit, EditKt.getEdit(Icons.Outlined.INSTANCE));
	
	/**
	 * The int is the string resource id and the ImageVector the icon.
	 */
	public EditAction(String name, int icon, ImageVector action) {
		super(name, icon, action);
	}
	
}
