package app.ui.menu;

import W.V0_2;
import com.garrilia.player.R;

public final class DateAddedOrder extends GroupMode {

	/**
	 * Single shared sort option, created once after the icon is resolved.
	 */
	public static final DateAddedOrder instance;

	static {
		// Builds the icon on first use and caches it.
		v0.e_2 icon = P3.a_2.d;
		// Build the icon only when the shared static field is empty; otherwise reuse it.
		if (icon == null) {
			v0.d_2 builder = new v0.d_2("Outlined.CalendarMonth", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
			int fillType = v0.K_2.a;
			p0.T fill = new p0.T(p0.t_2.b);
			// Coordinates use the 24 by 24 viewport given to the builder.
			V0_2 path = new V0_2(4, false);
			path.m(19.0F, 4.0F);
			path.j(-1.0F);
			path.r(2.0F);
			path.j(-2.0F);
			path.s(2.0F);
			path.i(8.0F);
			path.r(2.0F);
			path.i(6.0F);
			path.s(2.0F);
			path.i(5.0F);
			path.g(3.89F, 4.0F, 3.01F, 4.9F, 3.01F, 6.0F);
			path.k(3.0F, 20.0F);
			path.h(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
			path.j(14.0F);
			path.h(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
			path.r(6.0F);
			path.g(21.0F, 4.9F, 20.1F, 4.0F, 19.0F, 4.0F);
			path.f();
			path.m(19.0F, 20.0F);
			path.i(5.0F);
			path.r(10.0F);
			path.j(14.0F);
			path.r(20.0F);
			path.f();
			path.m(19.0F, 8.0F);
			path.i(5.0F);
			path.r(6.0F);
			path.j(14.0F);
			path.r(8.0F);
			path.f();
			path.m(9.0F, 14.0F);
			path.i(7.0F);
			path.s(-2.0F);
			path.j(2.0F);
			path.r(14.0F);
			path.f();
			path.m(13.0F, 14.0F);
			path.j(-2.0F);
			path.s(-2.0F);
			path.j(2.0F);
			path.r(14.0F);
			path.f();
			// Helper calls append to the same path, so their place in the sequence matters.
			P.w_2.p(path, 17.0F, 14.0F, -2.0F, -2.0F);
			path.j(2.0F);
			path.r(14.0F);
			path.f();
			path.m(9.0F, 18.0F);
			path.i(7.0F);
			path.s(-2.0F);
			path.j(2.0F);
			path.r(18.0F);
			path.f();
			P.w_2.p(path, 13.0F, 18.0F, -2.0F, -2.0F);
			path.j(2.0F);
			path.r(18.0F);
			path.f();
			path.m(17.0F, 18.0F);
			path.j(-2.0F);
			path.s(-2.0F);
			path.j(2.0F);
			path.r(18.0F);
			path.f();
			v0.d_2.a(builder, path.a, fill, 1.0F, 1.0F);
			icon = builder.b();
			// Store the icon so later lookups reuse it.
			P3.a_2.d = icon;
		}
		instance = new DateAddedOrder("order_by_date_added", R.string.date_added, icon);
	}
	
	public DateAddedOrder(String name, int titleRes, v0.e_2 icon) {
		super(name, titleRes, icon);
	}
	
}
