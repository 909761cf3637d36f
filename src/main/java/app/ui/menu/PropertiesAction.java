package app.ui.menu;

import com.garrilia.player.R;

public final class PropertiesAction extends ItemState {
	
	/**
	 * Shared entry built once when the class initialises; the name acts as the action key.
	 */
	public static final PropertiesAction instance = 
		new PropertiesAction("action_properties", R.string.properties, O3.l_2.u());
	
	public PropertiesAction(String name, int title, v0.e_2 icon) {
		super(name, title, icon);
	}

}
