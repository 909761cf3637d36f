package app.layout.constraints;

import androidx.media3.common.MediaItem;

/**
 * Mini-player row that draws nothing while no media item is set.
 */
public final class MediaItemRow implements T7.e_2 {
	public final F6.n_2 presenter;
	public final W.Z_2 mediaItemState;
	public final W.d0_2 progressState;
	public final W.Z_2 isPlayingState;
	public final r2.z_2 navigator;

	public MediaItemRow(F6.n_2 presenter, W.Z_2 mediaItemState, W.d0_2 progressState, W.Z_2 isPlayingState, r2.z_2 navigator) {
		this.presenter = presenter;
		this.mediaItemState = mediaItemState;
		this.progressState = progressState;
		this.isPlayingState = isPlayingState;
		this.navigator = navigator;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		final W.r_2 composer = (W.r_2) first;
		if ((((Number) second).intValue() & 0xB) == 2 && composer.A()) {
			composer.Q();
		} else {
			final e1.b_2 density = (e1.b_2) composer.k(I0.t0_2.f);
			final int[] switchMapping = MiniPlayer.switchMapping;
			final MediaItem value = (MediaItem) mediaItemState.getValue();
			if (value != null) {
				final W.d0_2 progress = progressState;
				final float progressValue = progress.f();
				final boolean booleanValue = (Boolean) isPlayingState.getValue();
				final i0.m_2 modifier = i0.m_2.a;
				composer.W(2128483066);
				Object cached = composer.L();
				// The interaction source is created once and then kept in the slot table.
				if (cached == W.n_2.a) {
					cached = app.main.B_2.b(composer);
				}
				final D.l_2 interactionSource = (D.l_2) cached;
				composer.r(false);
				// Clicks go to the navigator, while the second modifier uses density and progress
				// together with the presenter.
				final i0.p_2 modifierOrdered = B.a0_2.a(androidx.compose.foundation.a_2.c(modifier, interactionSource, null, false, null, new M6.e_2(navigator, 13), 28), B.a0_2.b(new B6.c_2(density, presenter, progress, 5), composer), false, null, false, null, false, 252);
				// The progress and playing values are read on each composition, so changes to them
				// recompose this row.
				MiniPlayer.Content(value, progressValue, booleanValue, presenter, modifierOrdered, composer, 8);
			}
		}
		return H7.o_2.a;
	}
}
