/*
 * Describes the properties menu item as an ItemState with key "action_properties", the properties
 * string and the outlined info icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class PropertiesAction extends ItemState {
	
	/**
	 * Built once when the class initializes and shared from here.
	 */
	public static final PropertiesAction instance = 
		new PropertiesAction("action_properties", R.string.properties, InfoKt.getInfo(Icons.Outlined.INSTANCE));
	
	public PropertiesAction(String name, int title, ImageVector icon) {
		super(name, title, icon);
	}

}
