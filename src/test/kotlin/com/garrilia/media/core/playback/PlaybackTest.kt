/*
 * Exercises the playback service directly through TestMedia. Each test starts the service, plays a
 * generated WAV, and checks what the service does on its own: its position bookmark and saved
 * queue, its sleep timer, what it restores when made again, and whether it stops when the task is
 * removed. A service made again after TestMedia.stop reads back what the previous one stored, and
 * tearDown destroys whatever is left.
 */
package com.garrilia.media.core.playback

import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.playback.MediaItemFactory
import app.playback.PlaybackKeys
import app.player.PlaybackController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import prefs.set
import prefs.value

/** The service's own parts: the position bookmark, the sleep timer, what it keeps across a restart. */
@RunWith(AndroidJUnit4::class)
class PlaybackTest {

    @After
    fun tearDown() = TestMedia.stopServices()

    /**
     * Sets a single item that is millis long, starts it at from, and waits until the player has
     * played at least once. The listener latches that, so a start followed at once by an end still
     * counts.
     */
    private fun Playback.play(millis: Int, from: Long = 0) {
        // Robolectric's audio track may play the file out between two looks, so the start is caught as it comes.
        var started = false
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                started = started || isPlaying
            }
        })
        player.setMediaItem(MediaItemFactory.create(TestMedia.wav("long.wav", millis), "long", "artist"), from)
        player.prepare()
        player.play()
        TestMedia.idleUntil { started }
    }

    @Test
    fun keepsThePositionBookmarkWhilePlayingAndRestoresAPausedSeek() {
        val first = TestMedia.startService()
        val service = first.get()
        // Started at 20,000 ms of a 60,000 ms item, the stored bookmark is at least the start
        // position.
        service.play(60_000, from = 20_000)
        assertTrue(service.preferences.value(PlaybackKeys.BOOKMARK) >= 20_000)
        // The one-item queue is written to the playlist database under Playback.QUEUE_ID. The wait
        // makes sure that write has happened before the service is stopped.
        TestMedia.idleUntil { runBlocking { service.playlists.getMembers(Playback.QUEUE_ID).size } == 1 }

        // Paused, a seek is kept at once: the service made again starts there.
        service.player.pause()
        service.player.seekTo(5_000)
        TestMedia.stop(first)
        // The service built after stop restores the stored position of 5,000 ms, which is the
        // paused seek.
        assertEquals(5_000L, TestMedia.startService().get().player.currentPosition)
    }

    @Test
    fun sleepTimerPausesAtItsTime() {
        val service = TestMedia.startService().get()
        val remote = PlaybackController(ApplicationProvider.getApplicationContext())
        // Robolectric's audio track plays as fast as it is fed: the item repeats, so that playback goes on.
        service.player.repeatMode = Player.REPEAT_MODE_ONE
        service.play(1_000)

        // setSleepTime goes through the remote on the main thread. A time an hour ahead must not
        // pause playback after a five-second jump.
        TestMedia.onMain { remote.setSleepTime(System.currentTimeMillis() + 3_600_000) }
        TestMedia.jump(5_000)
        assertTrue(service.player.playWhenReady)

        // This time has already passed, so the next timer check pauses the player.
        TestMedia.onMain { remote.setSleepTime(System.currentTimeMillis() - 1) }
        TestMedia.jump(5_000)
        // Only one second of real time is allowed, since the pause must follow soon after the
        // jump.
        TestMedia.idleUntil(1_000) { !service.player.playWhenReady }
        // The timer is spent: it is cleared, and the remote sees that.
        assertEquals(-1L, service.sleepTime)
        // The remote sees -1 only once the change reaches it through the looper, so the test waits
        // for it.
        TestMedia.idleUntil { remote.sleepTime == -1L }
    }

    @Test
    fun restoresTheQueueShuffleAndRepeatAfterARestart() {
        val first = TestMedia.startService()
        val player = first.get().player
        player.shuffleModeEnabled = true
        player.repeatMode = Player.REPEAT_MODE_ALL
        // Two one-second WAV items, a.wav then b.wav.
        player.setMediaItems(listOf("a.wav", "b.wav").map { MediaItemFactory.create(TestMedia.wav(it, 1_000), it, "artist") })
        // The queue is saved in the playlist database as its items change.
        TestMedia.idleUntil { runBlocking { first.get().playlists.getMembers(Playback.QUEUE_ID).size } == 2 }
        TestMedia.stop(first)
        // A saved index outside the queue is not applied.
        first.get().preferences[PlaybackKeys.INDEX] = 7

        val service = TestMedia.startService().get()
        TestMedia.idleUntil { service.player.mediaItemCount == 2 }
        // The last path segment of each restored uri gives the file names, in their saved order.
        assertEquals(listOf("a.wav", "b.wav"), List(2) { service.player.getMediaItemAt(it).localConfiguration?.uri?.lastPathSegment })
        assertEquals(Player.REPEAT_MODE_ALL, service.player.repeatMode)
        assertTrue(service.player.shuffleModeEnabled)
        // The queue comes back without being prepared, so the player stays idle.
        assertEquals(Player.STATE_IDLE, service.player.playbackState)
    }

    @Test
    fun stopsWithTheTaskOnlyWhenTheUserAskedForIt() {
        val controller = TestMedia.startService()
        val service = controller.get()
        service.play(60_000)
        // With the default preference, removing the task leaves playback running.
        service.onTaskRemoved(null)
        assertTrue(service.player.isPlaying)

        // Once STOP_WHEN_REMOVED is set, the same call stops the player, which returns to idle.
        service.preferences[PlaybackKeys.STOP_WHEN_REMOVED] = true
        service.onTaskRemoved(null)
        assertEquals(Player.STATE_IDLE, service.player.playbackState)
    }
}
