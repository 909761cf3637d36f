package app.ui.menu;

import W.V0_2;
import com.garrilia.player.R;

public final class SelectAllAction extends ItemState {
	
	/**
	 * Single shared entry; constructed only after the icon below is resolved.
	 */
	public static final SelectAllAction instance;

	static {
		// Builds the icon on first use and caches it.
		v0.e_2 icon = J2.w_2.l;
		// The icon is cached in a static field; drawing runs only while that field is null.
		if (icon == null) {
			v0.d_2 builder = new v0.d_2("Outlined.SelectAll", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
			int fillType = v0.K_2.a;
			p0.T fill = new p0.T(p0.t_2.b);
			// All coordinates fit the 24 by 24 viewport passed to the builder, so changing them
			// changes the icon's appearance directly.
			V0_2 path = new V0_2(4, false);
			path.m(3.0F, 5.0F);
			path.j(2.0F);
			path.k(5.0F, 3.0F);
			path.h(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
			path.f();
			path.m(3.0F, 13.0F);
			path.j(2.0F);
			path.s(-2.0F);
			// Helper calls add path segments in place; their order defines the shape, so keep them
			// in sequence with the direct calls.
			app.main.B_2.f(path, 3.0F, 11.0F, 2.0F);
			P.w_2.p(path, 7.0F, 21.0F, 2.0F, -2.0F);
			app.main.B_2.f(path, 7.0F, 19.0F, 2.0F);
			path.m(3.0F, 9.0F);
			path.j(2.0F);
			path.k(5.0F, 7.0F);
			app.main.B_2.f(path, 3.0F, 7.0F, 2.0F);
			P.w_2.p(path, 13.0F, 3.0F, -2.0F, 2.0F);
			path.j(2.0F);
			path.k(13.0F, 3.0F);
			path.f();
			path.m(19.0F, 3.0F);
			path.s(2.0F);
			path.j(2.0F);
			path.h(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
			path.f();
			path.m(5.0F, 21.0F);
			path.s(-2.0F);
			path.k(3.0F, 19.0F);
			path.h(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
			path.f();
			path.m(3.0F, 17.0F);
			path.j(2.0F);
			path.s(-2.0F);
			app.main.B_2.f(path, 3.0F, 15.0F, 2.0F);
			path.m(9.0F, 3.0F);
			path.k(7.0F, 3.0F);
			path.s(2.0F);
			path.j(2.0F);
			path.k(9.0F, 3.0F);
			path.f();
			path.m(11.0F, 21.0F);
			path.j(2.0F);
			path.s(-2.0F);
			path.j(-2.0F);
			path.s(2.0F);
			path.f();
			P.w_2.p(path, 19.0F, 13.0F, 2.0F, -2.0F);
			path.j(-2.0F);
			path.s(2.0F);
			path.f();
			path.m(19.0F, 21.0F);
			path.h(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
			path.j(-2.0F);
			path.s(2.0F);
			path.f();
			path.m(19.0F, 9.0F);
			path.j(2.0F);
			path.k(21.0F, 7.0F);
			path.j(-2.0F);
			path.s(2.0F);
			path.f();
			path.m(19.0F, 17.0F);
			path.j(2.0F);
			path.s(-2.0F);
			path.j(-2.0F);
			path.s(2.0F);
			path.f();
			P.w_2.p(path, 15.0F, 21.0F, 2.0F, -2.0F);
			path.j(-2.0F);
			path.s(2.0F);
			path.f();
			path.m(15.0F, 5.0F);
			path.j(2.0F);
			path.k(17.0F, 3.0F);
			path.j(-2.0F);
			path.s(2.0F);
			path.f();
			path.m(7.0F, 17.0F);
			path.j(10.0F);
			path.k(17.0F, 7.0F);
			app.main.B_2.f(path, 7.0F, 7.0F, 10.0F);
			P.w_2.p(path, 9.0F, 9.0F, 6.0F, 6.0F);
			path.k(9.0F, 15.0F);
			path.k(9.0F, 9.0F);
			path.f();
			v0.d_2.a(builder, path.a, fill, 1.0F, 1.0F);
			icon = builder.b();
			// Cache the built icon so this path is built only while the field is null.
			J2.w_2.l = icon;
		}
		instance = new SelectAllAction("action_select_all", R.string.select_all, icon);
	}
	
	public SelectAllAction(String name, int icon, v0.e_2 action) {
		super(name, icon, action);
	}
	
}
