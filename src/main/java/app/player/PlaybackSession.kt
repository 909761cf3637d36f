/*
 * Declares what a screen model provides in order to play its own tracks: the member flow, a
 * message queue and the shared playback controller. It also adds the colour used for error
 * messages.
 */
package app.player

import androidx.compose.ui.graphics.Color
import app.banner.MutexStateHolder
import app.media.Member
import kotlinx.coroutines.flow.Flow

/**
 * A screen's model that plays its own items through [remote]: [members] are the playlist's tracks it
 * shows, [mutex] its message queue.
 */
interface PlaybackSession {
    val members: Flow<List<Member>>
    val mutex: MutexStateHolder
    val remote: PlaybackController
}

/** The accent of error messages. */
val Color.Companion.ErrorAccent: Color get() = Color(0xFFD32F2F)
