package app.ui.menu;

import W.V0_2;
import com.garrilia.player.R;

public final class PlayNextAction extends ItemState {

	/**
	 * Single shared entry, assigned once after the icon is resolved.
	 */
	public static final PlayNextAction instance;

	static {
		// Builds the icon on first use and caches it.
		v0.e_2 icon = O3.l_2.m;
		// The icon lives in a static field other code may already have filled; only build when
		// empty.
		if (icon == null) {
			v0.d_2 builder = new v0.d_2("Outlined.QueuePlayNext", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
			int fillType = v0.K_2.a;
			p0.T fill = new p0.T(p0.t_2.b);
			// Every coordinate sits inside the 24 by 24 viewport given to the builder.
			V0_2 path = P.w_2.f(21.0F, 3.0F, 3.0F, 3.0F);
			path.h(-1.11F, 0.0F, -2.0F, 0.89F, -2.0F, 2.0F);
			path.s(12.0F);
			path.h(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
			path.j(5.0F);
			path.s(2.0F);
			path.j(8.0F);
			path.s(-2.0F);
			path.j(2.0F);
			path.s(-2.0F);
			path.k(3.0F, 17.0F);
			path.k(3.0F, 5.0F);
			path.j(18.0F);
			path.s(8.0F);
			path.j(2.0F);
			path.k(23.0F, 5.0F);
			path.h(0.0F, -1.11F, -0.9F, -2.0F, -2.0F, -2.0F);
			P.w_2.t(path, 13.0F, 10.0F, 13.0F, 7.0F);
			path.j(-2.0F);
			path.s(3.0F);
			path.k(8.0F, 10.0F);
			path.s(2.0F);
			path.j(3.0F);
			path.s(3.0F);
			path.j(2.0F);
			path.s(-3.0F);
			path.j(3.0F);
			path.s(-2.0F);
			path.j(-3.0F);
			path.f();
			path.m(24.0F, 18.0F);
			path.l(-4.5F, 4.5F);
			path.k(18.0F, 21.0F);
			path.l(3.0F, -3.0F);
			path.l(-3.0F, -3.0F);
			path.l(1.5F, -1.5F);
			path.k(24.0F, 18.0F);
			path.f();
			v0.d_2.a(builder, path.a, fill, 1.0F, 1.0F);
			icon = builder.b();
			// Cache the icon so repeated class setup or other users skip the path work.
			O3.l_2.m = icon;
		}
		instance = new PlayNextAction("action_play_next", R.string.play_next, icon);
	}
	
	public PlayNextAction(String name, int titleRes, v0.e_2 icon) {
		super(name, titleRes, icon);
	}
	
}
