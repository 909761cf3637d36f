package app.ui.menu;

import W.V0_2;
import com.garrilia.player.R;

public final class CreateAction extends ItemState {
	/**
	 * Single shared entry, set in the static block after the icon exists.
	 */
	public static final CreateAction instance;

	static {
		// Builds the icon on first use and caches it.
		v0.e_2 icon = b8.i_2.a;
		// Icon is cached in a static field so it is drawn only once per process.
		if (icon == null) {
			v0.d_2 builder = new v0.d_2("Outlined.AddCircle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
			int fillType = v0.K_2.a;
			p0.T fill = new p0.T(p0.t_2.b);
			// Paths are drawn on a 24 by 24 viewport, matching the builder's size arguments.
			V0_2 path = P.w_2.e(12.0F, 2.0F);
			path.g(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
			path.p(4.48F, 10.0F, 10.0F, 10.0F);
			path.p(10.0F, -4.48F, 10.0F, -10.0F);
			path.o(17.52F, 2.0F, 12.0F, 2.0F);
			path.f();
			path.m(17.0F, 13.0F);
			path.j(-4.0F);
			path.s(4.0F);
			path.j(-2.0F);
			path.s(-4.0F);
			path.k(7.0F, 13.0F);
			path.s(-2.0F);
			path.j(4.0F);
			path.k(11.0F, 7.0F);
			path.j(2.0F);
			path.s(4.0F);
			path.j(4.0F);
			path.s(2.0F);
			path.f();
			v0.d_2.a(builder, path.a, fill, 1.0F, 1.0F);
			icon = builder.b();
			// Cache the built icon for any other user of the same field.
			b8.i_2.a = icon;
		}
		instance = new CreateAction("action_create", R.string.create, icon);
	}
		
	public CreateAction(String action, int icon, v0.e_2 name) {
		super(action, icon, name);
	}  
}
