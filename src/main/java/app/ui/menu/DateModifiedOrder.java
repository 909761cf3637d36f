/*
 * Describes ordering by date modified as a GroupMode with key "order_by_date_modified", the
 * date_modified string and the outlined access-time icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AccessTimeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class DateModifiedOrder extends GroupMode {

	public static final DateModifiedOrder instance;

	static {
		// Builds the icon on first use and caches it.
		ImageVector icon = AccessTimeKt.getAccessTime(Icons.Outlined.INSTANCE);
		// Set once in the static block, so all readers of instance share this object.
		instance = new DateModifiedOrder("order_by_date_modified", R.string.date_modified, icon);
	}
	
	public DateModifiedOrder(String name, int titleRes, ImageVector icon) {
		super(name, titleRes, icon);
	}
	
}
