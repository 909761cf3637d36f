package app.ui.menu;

import W.V0_2;
import com.garrilia.player.R;

public final class AddToQueueAction extends ItemState {

	/**
	 * Single shared menu entry, built once when the class initialises; callers use it rather than
	 * constructing new ones.
	 */
	public static final AddToQueueAction instance;

	static {
		// Builds the icon on first use and caches it.
		v0.e_2 icon = w8.k.a_4;
		// The icon is shared through a static field, so another class that needs the same icon
		// reuses the first one built.
		if (icon == null) {
			v0.d_2 builder = new v0.d_2("Outlined.AddToQueue", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
			int fillType = v0.K_2.a;
			p0.T fill = new p0.T(p0.t_2.b);
			V0_2 path = new V0_2(4, false);
			path.m(11.0F, 15.0F);
			path.j(2.0F);
			path.s(-3.0F);
			path.j(3.0F);
			path.s(-2.0F);
			path.j(-3.0F);
			path.k(13.0F, 7.0F);
			path.j(-2.0F);
			path.s(3.0F);
			path.k(8.0F, 10.0F);
			path.s(2.0F);
			path.j(3.0F);
			path.f();
			path.m(21.0F, 3.0F);
			path.k(3.0F, 3.0F);
			path.h(-1.11F, 0.0F, -2.0F, 0.89F, -2.0F, 2.0F);
			path.s(12.0F);
			path.h(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
			path.j(5.0F);
			path.s(2.0F);
			path.j(8.0F);
			path.s(-2.0F);
			path.j(5.0F);
			path.h(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
			path.k(23.0F, 5.0F);
			path.h(0.0F, -1.11F, -0.9F, -2.0F, -2.0F, -2.0F);
			P.w_2.t(path, 21.0F, 17.0F, 3.0F, 17.0F);
			path.k(3.0F, 5.0F);
			path.j(18.0F);
			path.s(12.0F);
			path.f();
			v0.d_2.a(builder, path.a, fill, 1.0F, 1.0F);
			icon = builder.b();
			// Stored back so later lookups skip rebuilding the path.
			w8.k.a_4 = icon;
		}
		instance = new AddToQueueAction("action_add_to_queue", R.string.add_to_queue, icon);
	}
	
	public AddToQueueAction(String name, int titleRes, v0.e_2 icon) {
		super(name, titleRes, icon);
	}
	
}
