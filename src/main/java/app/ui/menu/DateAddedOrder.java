/*
 * Describes ordering by date added as a GroupMode with key "order_by_date_added", the date_added
 * string and the outlined calendar-month icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CalendarMonthKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class DateAddedOrder extends GroupMode {

	public static final DateAddedOrder instance;

	static {
		// Builds the icon on first use and caches it.
		ImageVector icon = CalendarMonthKt.getCalendarMonth(Icons.Outlined.INSTANCE);
		// Set once in the static block, so all readers of instance share this object.
		instance = new DateAddedOrder("order_by_date_added", R.string.date_added, icon);
	}
	
	public DateAddedOrder(String name, int titleRes, ImageVector icon) {
		super(name, titleRes, icon);
	}
	
}
