/*
 * Holds the arguments of one Controls.mediaItemContent call and repeats that call when invoked, so
 * a restarted composition gets the same media item, speed, enabled flag, remote and modifier.
 */
package app.layout.constraints

import androidx.media3.common.MediaItem
import playback.Remote
import runtime.ComposeRuntime
import runtime.Composer
import ui.Modifier

class MediaItemContent(
    val mediaItem: MediaItem,
    val speed: Float,
    val enabled: Boolean,
    val remote: Remote,
    val modifier: Modifier,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Bit 1 is set in the stored flags, not in the flags passed to invoke, before
        // updateChangedFlags rewrites them.
        val updated = ComposeRuntime.updateChangedFlags(changed or 1)
        Controls.mediaItemContent(mediaItem, speed, enabled, remote, modifier, composer, updated)
    }
}
