package app.ui.menu;

import W.V0_2;
import com.garrilia.player.R;

public final class DateModifiedOrder extends GroupMode {

	/**
	 * Single shared sort option, assigned once the icon is ready.
	 */
	public static final DateModifiedOrder instance;

	static {
		// Builds the icon on first use and caches it.
		v0.e_2 icon = s4.e_2.c;
		// Reuse the cached icon when present; build only on first need.
		if (icon == null) {
			v0.d_2 builder = new v0.d_2("Outlined.AccessTime", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
			int fillType = v0.K_2.a;
			p0.T fill = new p0.T(p0.t_2.b);
			// All coordinates lie in the 24 by 24 viewport given to the builder.
			V0_2 path = P.w_2.e(11.99F, 2.0F);
			path.g(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
			path.p(4.47F, 10.0F, 9.99F, 10.0F);
			path.g(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
			path.o(17.52F, 2.0F, 11.99F, 2.0F);
			path.f();
			path.m(12.0F, 20.0F);
			path.h(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
			path.p(3.58F, -8.0F, 8.0F, -8.0F);
			path.p(8.0F, 3.58F, 8.0F, 8.0F);
			path.p(-3.58F, 8.0F, -8.0F, 8.0F);
			P.w_2.t(path, 12.5F, 7.0F, 11.0F, 7.0F);
			path.s(6.0F);
			path.l(5.25F, 3.15F);
			path.l(0.75F, -1.23F);
			path.l(-4.5F, -2.67F);
			path.f();
			v0.d_2.a(builder, path.a, fill, 1.0F, 1.0F);
			icon = builder.b();
			// Cache the icon for later users of the field.
			s4.e_2.c = icon;
		}
		instance = new DateModifiedOrder("order_by_date_modified", R.string.date_modified, icon);
	}
	
	public DateModifiedOrder(String name, int titleRes, v0.e_2 icon) {
		super(name, titleRes, icon);
	}
	
}
