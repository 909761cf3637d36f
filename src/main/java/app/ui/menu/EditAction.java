package app.ui.menu;

import com.garrilia.player.R;

public final class EditAction extends ItemState {
	
	/**
	 * Shared entry built once; name doubles as the action key.
	 */
	public static final EditAction instance =
		new EditAction("action_edit", R.string.edit, D8.b_2.u());
	
	public EditAction(String name, int icon, v0.e_2 action) {
		super(name, icon, action);
	}
	
}
