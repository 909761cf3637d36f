/*
 * Turns one player control into a no-argument callback. The kind given to the constructor picks
 * the action: 0 toggles shuffle, 1 and 3 are seek commands, 2 is play/pause, and any other value
 * steps the repeat mode. Each branch acts on the PlayerViewModel's playback controller and then
 * calls onPlaybackStateChanged on the activity.
 */
package app.layout.constraints;

import androidx.media3.session.MediaController;

import com.garrilia.media.MainActivity;

import androidx.compose.runtime.MutableState;
import app.commands.PlayerCommands;
import app.player.PlaybackController;
import app.player.PlayerViewModel;
import app.banner.BannerAdSink;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ControlActions implements Function0 {
	/**
	 * Selects the branch that invoke takes. It is fixed for the life of the object.
	 */
	public final int kind;
	public final PlayerViewModel state;
	/**
	 * Declared as BannerAdSink, but every branch casts it to MainActivity, so any other
	 * implementation throws ClassCastException when invoked.
	 */
	public final BannerAdSink activity;

	public ControlActions(PlayerViewModel state, BannerAdSink activity, int kind) {
		this.kind = kind;
		this.state = state;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				PlayerViewModel viewModel = this.state;
				MutableState isShuffle = viewModel.isShuffleEnabled;
				// The new flag is the inverse of the UI state, not of the controller, so the
				// toggle starts from what the screen currently shows.
				boolean enabled = true ^ ((Boolean) isShuffle.getValue()).booleanValue();
				PlaybackController mediaController = (PlaybackController) viewModel.remote;
				MediaController controller = mediaController.mediaController();
				if (controller != null) {
					controller.setShuffleModeEnabled(enabled);
				}
				// The state is then read back from the controller instead of being set to enabled.
				// With no controller it becomes false. Example: state false and controller absent
				// gives enabled true, nothing is sent, and the state stays false.
				MediaController current = mediaController.mediaController();
				isShuffle.setValue(current != null ? current.getShuffleModeEnabled() : false);
				((MainActivity)activity).onPlaybackStateChanged();
				return Unit.INSTANCE;
			}
			case 1: {
				PlayerViewModel viewModel = this.state;
				PlayerCommands.seekTo(viewModel, 0L, -2, 1);
				((MainActivity)this.activity).onPlaybackStateChanged();
				return Unit.INSTANCE;
			}
			case 2: {
				PlayerViewModel viewModel = this.state;
				// Starting playback goes through setPlaying even without a connected
				// MediaController. Pausing needs one and is skipped otherwise, though the activity
				// is still notified.
				boolean play = !viewModel.isPlaying();
				PlaybackController mediaController = viewModel.remote;
				if (play) {
					((PlaybackController)mediaController).setPlaying(true);
				} else {
					MediaController controller = ((PlaybackController)mediaController).mediaController();
					if (controller != null) {
						controller.pause();
					}
				}
				((MainActivity)this.activity).onPlaybackStateChanged();
				return Unit.INSTANCE;
			}
			case 3: {
				PlayerViewModel viewModel = this.state;
				PlayerCommands.seekTo(viewModel, 0L, -3, 1);
				((MainActivity)this.activity).onPlaybackStateChanged();
				return Unit.INSTANCE;
			}
			default: {
				PlayerViewModel viewModel = this.state;
				PlaybackController mediaController = viewModel.remote;
				MediaController controller = ((PlaybackController)mediaController).mediaController();
				if (controller != null) {
					// Without a connected controller the repeat mode is left unchanged, but the
					// activity is still notified.
					int repeatMode = controller.getRepeatMode();
					// Cycles off -> one -> all -> off
					int nextRepeatMode;
					if (repeatMode == 0) {
						nextRepeatMode = 1;
					} else if (repeatMode == 1) {
						nextRepeatMode = 2;
					} else if (repeatMode == 2) {
						nextRepeatMode = 0;
					} else {
						// A mode outside 0 to 2 throws here, so the activity is not notified in
						// that case.
						throw new IllegalStateException("repeat mode " + repeatMode);
					}
					controller.setRepeatMode(nextRepeatMode);
					controller.getRepeatMode();
				}
				((MainActivity)this.activity).onPlaybackStateChanged();
				return Unit.INSTANCE;
			}
		}
	}
}
