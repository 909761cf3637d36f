package app.ui.menu;

import W.V0_2;
import com.garrilia.player.R;

public final class AddToPlaylistAction extends ItemState {
	
	/**
	 * Single shared entry, set only after the icon is resolved.
	 */
	public static final AddToPlaylistAction instance;

	static {
		// Builds the icon on first use and caches it.
		v0.e_2 icon = J2.w_2.k_2;
		// Build the icon only when the shared static field is empty.
		if (icon == null) {
			v0.d_2 builder = new v0.d_2("Outlined.PlaylistAdd", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
			int fillType = v0.K_2.a;
			p0.T fill = new p0.T(p0.t_2.b);
			// Drawn in a 24 by 24 viewport, matching the builder's width and height.
			V0_2 path = new V0_2(4, false);
			path.m(14.0F, 10.0F);
			path.i(3.0F);
			path.s(2.0F);
			path.j(11.0F);
			path.r(10.0F);
			path.f();
			path.m(14.0F, 6.0F);
			path.i(3.0F);
			path.s(2.0F);
			path.j(11.0F);
			path.r(6.0F);
			path.f();
			path.m(18.0F, 14.0F);
			path.s(-4.0F);
			path.j(-2.0F);
			path.s(4.0F);
			path.j(-4.0F);
			path.s(2.0F);
			path.j(4.0F);
			path.s(4.0F);
			path.j(2.0F);
			path.s(-4.0F);
			path.j(4.0F);
			path.s(-2.0F);
			path.i(18.0F);
			path.f();
			path.m(3.0F, 16.0F);
			path.j(7.0F);
			path.s(-2.0F);
			path.i(3.0F);
			path.r(16.0F);
			path.f();
			v0.d_2.a(builder, path.a, fill, 1.0F, 1.0F);
			icon = builder.b();
			// Cache the icon for any later use of the field.
			J2.w_2.k_2 = icon;
		}
		instance = new AddToPlaylistAction("action_add_to_playlist", R.string.add_to_playlist, icon);
	}
	
	public AddToPlaylistAction(String name, int icon, v0.e_2 action) {
		super(name, icon, action);
	}
	
}
