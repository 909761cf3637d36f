package app.ui.menu;

import com.garrilia.player.R;

public final class DeleteAction extends ItemState {

	/**
	 * Shared entry; the icon comes from a helper shared with other menu entries.
	 */
	public static final DeleteAction instance =
		new DeleteAction("action_delete", R.string.delete, x5.b_2.m());
		
	public DeleteAction(String name, int titleRes, v0.e_2 icon) {
		super(name, titleRes, icon);
	}
	
}
