/*
 * Builds one of three objects for a playback service from a shared Playback, choosing by kind: 0
 * gives a PendingIntent that opens the package's launch activity, 1 gives an ExoPlayer, and any
 * other value gives a MediaLibrarySession around the playback's player. The session branch reads
 * playback.player and playback.sessionActivity, so whatever provides those must be ready before
 * that branch runs.
 */
package app.playback

import android.app.PendingIntent
import android.content.Context
import android.util.Log
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.garrilia.media.core.playback.Playback

/** Builds one of the playback service's components; [kind] selects which. */
class ComponentFactory(
    @JvmField val playback: Playback,
    @JvmField val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        val playback = this.playback
        when (kind) {
            0 -> {
                return PendingIntent.getActivity(
                    playback, 0,
                    playback.packageManager.getLaunchIntentForPackage(playback.packageName), 67108864
                )
            }
            1 -> {
                val applicationContext = playback.applicationContext
                var factory: DefaultRenderersFactory? = null
                // Prefer an optional codec-enabled factory when it is present.
                try {
                    val created = Class.forName("u6.a").getDeclaredMethod("Codex", Context::class.java)
                        .invoke(null, applicationContext)
                    // A failure in the reflective call is caught and logged below, and a result of
                    // any other type is ignored, so in both cases the stock
                    // DefaultRenderersFactory is built next.
                    if (created is DefaultRenderersFactory) {
                        factory = created
                    }
                } catch (error: Throwable) {
                    Log.e("Delegates", "runCatching: " + error.message)
                }
                if (factory == null) {
                    factory = DefaultRenderersFactory(playback.applicationContext)
                }
                factory.setEnableDecoderFallback(true)
                factory.setExtensionRendererMode(1)
                // Passing true with the audio attributes lets the player manage audio focus
                // itself, and noisy-audio handling pauses playback when output switches, such as
                // when headphones are unplugged.
                return ExoPlayer.Builder(playback).setRenderersFactory(factory)
                    .setAudioAttributes(PlaybackKeys.AUDIO_ATTRIBUTES, true)
                    .setHandleAudioBecomingNoisy(true).build()
            }
            else -> {
                // The cast throws unless sessionActivity already holds a PendingIntent, such as
                // the one kind 0 returns.
                return MediaLibraryService.MediaLibrarySession.Builder(playback, playback.player, playback)
                    .setSessionActivity(playback.sessionActivity.value as PendingIntent).build()
            }
        }
    }
}
