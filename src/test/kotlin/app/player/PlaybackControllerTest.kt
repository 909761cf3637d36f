/*
 * Drives PlaybackController, the remote the activity exposes, against the playback service's real
 * player with short generated WAV items. Tests start playback through play, grow the queue with
 * addItems and enqueue, jump with fetchFromUri, and check the order from the player's queue or
 * from the transitions a listener records. Calls on the remote run on the main thread through
 * onMain, and the waits poll the service player's state.
 */
package app.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.playback.MediaItemFactory
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The screens' remote ([MainActivity.remote]) driving the playback service's real player. */
@RunWith(AndroidJUnit4::class)
class PlaybackControllerTest {
    private lateinit var service: Playback
    private lateinit var remote: PlaybackController

    @Before
    fun setUp() {
        service = TestMedia.startService().get()
        // Created, not shown: while a track plays the mini-player's indicator animates, and Robolectric moves its clock
        // on with every frame, so the 60 s items would play out before the player is read.
        remote = Robolectric.buildActivity(MainActivity::class.java).create().get().remote
    }

    @After
    fun tearDown() = TestMedia.stopServices()

    /**
     * The name serves both for the file and for the item, and the assertions compare it with media
     * ids; 300 ms keeps each item short.
     */
    private fun item(name: String, millis: Int = 300) =
        MediaItemFactory.create(TestMedia.wav("$name.wav", millis), name, "artist", name)

    /** The ids of the items the service's player moves to, in order. */
    private fun transitions(): List<String> {
        // The listener stays on the player for the rest of the test and the list fills as
        // transitions happen, so this is called before playing.
        val seen = mutableListOf<String>()
        service.player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // A null item carries no id and is skipped.
                mediaItem?.let { seen += it.mediaId }
            }
        })
        return seen
    }

    private fun queue() = List(service.player.mediaItemCount) { service.player.getMediaItemAt(it).mediaId }

    @Test
    fun playsItemsInOrderAndReportsEvents() {
        val seen = transitions()
        val events = mutableListOf<Player.Events?>()
        val scope = MainScope()
        // The collector runs on this scope, which is cancelled at the end so it doesn't outlive
        // the test.
        scope.launch { remote.events.collect { events += it } }
        TestMedia.onMain { remote.play(shuffle = false, index = 0, items = listOf(item("a"), item("b"), item("c"))) }
        TestMedia.idleUntil { service.player.playbackState == Player.STATE_ENDED }
        assertEquals(listOf("a", "b", "c"), seen)
        TestMedia.idleUntil { events.any { it?.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) == true } }
        // The flow's first value is null, before any player event arrives.
        assertNull(events.first())
        assertTrue(events.any { it?.contains(Player.EVENT_MEDIA_ITEM_TRANSITION) == true })
        scope.cancel()
    }

    @Test
    fun playsShuffledFromTheChosenItem() {
        val seen = transitions()
        val items = listOf("a", "b", "c", "d", "e").map { item(it) }
        TestMedia.onMain { remote.play(shuffle = true, index = 2, items = items) }
        TestMedia.idleUntil { service.player.playbackState == Player.STATE_ENDED }
        assertTrue(service.player.shuffleModeEnabled)
        // From "c" on, the items follow the player's shuffled order, not the list's.
        val timeline = service.player.currentTimeline
        // Walks the timeline's shuffled order from window 2, which is c, until getNextWindowIndex
        // gives a negative index at the end.
        val shuffled = generateSequence(2) { timeline.getNextWindowIndex(it, Player.REPEAT_MODE_OFF, true).takeIf { i -> i >= 0 } }
        // Maps each window index to its letter: index 0 is a, index 4 is e.
        assertEquals(shuffled.map { "abcde"[it].toString() }.toList(), seen)
    }

    @Test
    fun addsToTheQueuePlaysNextAndFindsItemsByUri() {
        val c = item("c")
        TestMedia.onMain {
            // a runs 60 s so it stays current while the queue changes, and pausing keeps it there.
            remote.play(shuffle = false, index = 0, items = listOf(item("a", 60_000), item("b")))
            remote.setPlaying(false)
            // Without an index c is appended: a, b, c.
            remote.addItems(arrayOf(c))
            // nextMediaItemIndex is 1 while a is current, so d goes before b: a, d, b, c.
            remote.addItems(arrayOf(item("d")), remote.controller!!.nextMediaItemIndex)
        }
        TestMedia.idleUntil { service.player.mediaItemCount == 4 }
        assertEquals(listOf("a", "d", "b", "c"), queue())
        assertEquals("d", remote.nextItem?.mediaId)

        // fetchFromUri finds c by its file URI and moves to it at index 3; a URI that is not in
        // the queue gives false and leaves the index as it was.
        assertTrue(TestMedia.onMain { remote.fetchFromUri(c.localConfiguration!!.uri) })
        TestMedia.idleUntil { service.player.currentMediaItemIndex == 3 }
        assertFalse(TestMedia.onMain { remote.fetchFromUri(TestMedia.wav("other.wav", 100)) })
        assertEquals(3, service.player.currentMediaItemIndex)
    }

    @Test
    fun enqueuedItemsBecomeCurrentAndPlay() {
        TestMedia.onMain {
            remote.play(shuffle = false, index = 0, items = listOf(item("a", 60_000), item("b")))
            // x lands right after the current item and becomes current, so the queue reads a, x,
            // b.
            remote.enqueue(item("x", 60_000))
            remote.setPlaying(true)
        }
        TestMedia.idleUntil { service.player.isPlaying && service.player.currentMediaItem?.mediaId == "x" }
        assertEquals(listOf("a", "x", "b"), queue())
        // The remote's isPlaying agrees with the service player.
        assertTrue(remote.isPlaying)
    }
}
