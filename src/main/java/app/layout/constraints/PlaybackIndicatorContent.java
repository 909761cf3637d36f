/*
 * Builds the content passed to W6.c_2.a. R.raw.playback_indicator is loaded through D8.b_2.F and
 * handed to J2.w_2.b along with the playing flag. A MediaItemRow wrapped as a composable lambda is
 * added alongside it. The visible flag, toggle callback and color given at construction pass
 * straight through. The shared state holders, controller and navigator go into the row, so both
 * read the same state.
 */
package app.layout.constraints;

import com.garrilia.player.R;

public final class PlaybackIndicatorContent implements T7.e_2 {
	public final boolean visible;
	public final T7.a_2 onToggle;
	public final long color;
	public final W.Z_2 isPlayingState;
	public final F6.n_2 presenter;
	public final W.Z_2 mediaItemState;
	public final W.d0_2 progressState;
	public final r2.z_2 navigator;

	public PlaybackIndicatorContent(boolean visible, T7.a_2 onToggle, long color, W.Z_2 isPlayingState, F6.n_2 presenter, W.Z_2 mediaItemState, W.d0_2 progressState, r2.z_2 navigator) {
		this.visible = visible;
		this.onToggle = onToggle;
		this.color = color;
		this.isPlayingState = isPlayingState;
		this.presenter = presenter;
		this.mediaItemState = mediaItemState;
		this.progressState = progressState;
		this.navigator = navigator;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		final W.r_2 composer = (W.r_2) first;
		if ((((Number) second).intValue() & 0xB) == 2 && composer.A()) {
			composer.Q();
		} else {
			final i0.m_2 modifier = i0.m_2.a;
			final i0.p_2 boxModifier = androidx.compose.foundation.layout.c_2.f(modifier, 24);
			// Reading the playing state here ties this content's recomposition to it. The value is
			// the third argument of J2.w_2.b.
			final boolean booleanValue = (Boolean) isPlayingState.getValue();
			composer.W(-914708557);
			final F0.P_2 contentScale = F0.j_2.b;
			final i0.g_2 alignment = i0.b_2.e;
			final A3.a_2 composition = (A3.a_2) D8.b_2.F(new E3.p_2(R.raw.playback_indicator), composer).getValue();
			J2.w_2.b(composition, a.a_2.H(androidx.compose.foundation.layout.c_2.i(modifier, 24), 1.0F).j(boxModifier), booleanValue, true, 1.0f, Integer.MAX_VALUE, false, false, false, 1, false, false, alignment, contentScale, true, false, null, false, 1, composer, 1572872, 134221824, 0, 655360);
			composer.r(false);
			final long tint = p0.L_2.d(4279111183L);
			final long timeValue = R6.a_2.l;
			final int indexValue = p0.t_2.i;
			// The border color is p0.t_2.b or p0.t_2.d, picked by j() on the value read through
			// Q.U.a. 0.12F is then applied to that color, and the border width is 1.
			final z.u_2 border = w8.k.a(p0.t_2.b(((Q.S) composer.k(Q.U.a)).j() ? p0.t_2.b : p0.t_2.d, 0.12F), 1);
			final K.e_2 shape = MiniPlayer.shape;
			final W.Z_2 isPlaying = isPlayingState;
			final r2.z_2 navigator = this.navigator;
			final F6.n_2 presenter = this.presenter;
			final W.Z_2 mediaItemState = this.mediaItemState;
			final W.d0_2 progressState = this.progressState;
			// e0.b_2.d wraps the row under a fixed key. A new MediaItemRow is built on each pass,
			// always with the same holders.
			final e0.a_2 content = e0.b_2.d(-1289463084, new MediaItemRow(presenter, mediaItemState, progressState, isPlaying, navigator), composer);
			W6.c_2.a(visible, onToggle, null, color, 0f, tint, timeValue, shape, border, null, content, composer, 12779520, 6, 532);
		}
		return H7.o_2.a;
	}
}
