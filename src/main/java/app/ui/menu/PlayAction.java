package app.ui.menu;

import W.V0_2;
import com.garrilia.player.R;

public final class PlayAction extends ItemState {
	
	/**
	 * Single shared entry; the icon must be ready before it is constructed.
	 */
	public static final PlayAction instance;

	static {
		// Builds the icon on first use and caches it.
		v0.e_2 icon = x5.b_2.e;
		// Build and cache the icon only when the shared field is still empty.
		if (icon == null) {
			v0.d_2 builder = new v0.d_2("Outlined.PlayArrow", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
			int fillType = v0.K_2.a;
			p0.T fill = new p0.T(p0.t_2.b);
			V0_2 path = P.w_2.f(10.0F, 8.64F, 15.27F, 12.0F);
			path.k(10.0F, 15.36F);
			path.r(8.64F);
			path.m(8.0F, 5.0F);
			path.s(14.0F);
			path.l(11.0F, -7.0F);
			path.k(8.0F, 5.0F);
			path.f();
			v0.d_2.a(builder, path.a, fill, 1.0F, 1.0F);
			icon = builder.b();
			// Later reads of the field get this instance.
			x5.b_2.e = icon;
		}
		instance = new PlayAction("action_play", R.string.play, icon);
	}
	
	public PlayAction(String name, int title, v0.e_2 icon) {
		super(name, title, icon);
	}
	
}
