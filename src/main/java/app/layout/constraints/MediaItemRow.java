/*
 * Draws MiniPlayer.Content for the current media item. It reads the item, progress and playing
 * flag from the shared Compose state holders and passes them on with the PlaybackController.
 * Nothing is drawn while the item state holds null. A remembered interaction source and a click
 * handler that navigates to ProfileScreen.ROUTE are attached through MiniPlayer.clickable.
 * PlaybackIndicatorContent creates a new instance of this as its container's content on each pass.
 */
package app.layout.constraints;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.media3.common.MediaItem;
import androidx.navigation.NavController;
import app.player.PlaybackController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaItemRow implements Function2 {
	public final PlaybackController presenter;
	public final MutableState mediaItemState;
	public final MutableFloatState progressState;
	public final MutableState isPlayingState;
	public final NavController navigator;

	public MediaItemRow(PlaybackController presenter, MutableState mediaItemState, MutableFloatState progressState, MutableState isPlayingState, NavController navigator) {
		this.presenter = presenter;
		this.mediaItemState = mediaItemState;
		this.progressState = progressState;
		this.isPlayingState = isPlayingState;
		this.navigator = navigator;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		final Composer composer = (Composer) first;
		// Skipped only when the flags masked with 0xB equal 2, meaning nothing changed, and the
		// composer allows skipping.
		if ((((Number) second).intValue() & 0xB) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// Reading the states here subscribes this scope to them. A new item, progress value or
			// playing flag therefore recomposes the row.
			final MediaItem value = (MediaItem) mediaItemState.getValue();
			if (value != null) {
				final MutableFloatState progress = progressState;
				final float progressValue = progress.getFloatValue();
				final boolean booleanValue = (Boolean) isPlayingState.getValue();
				final Modifier modifier = Modifier.Companion;
				composer.startReplaceGroup(2128483066);
				// The interaction source is created only on first composition and stored with
				// updateRememberedValue. Later passes reuse it, so press state survives
				// recomposition.
				Object cached = composer.rememberedValue();
				if (cached == Composer.Companion.getEmpty()) {
					cached = InteractionSourceKt.MutableInteractionSource();
					composer.updateRememberedValue(cached);
				}
				final MutableInteractionSource interactionSource = (MutableInteractionSource) cached;
				composer.endReplaceGroup();
				// Clicks go to the navigator: they open the player screen.
				final Modifier modifierOrdered = MiniPlayer.clickable(modifier, interactionSource, () -> { navigator.navigate(ProfileScreen.ROUTE, null, null); return Unit.INSTANCE; });
				// The trailing 8 is the changed-flags word passed to Content.
				MiniPlayer.Content(value, progressValue, booleanValue, presenter, modifierOrdered, composer, 8);
			}
		}
		return Unit.INSTANCE;
	}
}
