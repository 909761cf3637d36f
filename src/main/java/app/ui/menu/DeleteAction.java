/*
 * Describes the delete menu item as an ItemState with key "action_delete", the delete string and
 * the outlined delete icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.DeleteKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class DeleteAction extends ItemState {

	/**
	 * Built once when the class initializes and shared from here.
	 */
	public static final DeleteAction instance =
		new DeleteAction("action_delete", R.string.delete, DeleteKt.getDelete(Icons.Outlined.INSTANCE));
		
	public DeleteAction(String name, int titleRes, ImageVector icon) {
		super(name, titleRes, icon);
	}
	
}
