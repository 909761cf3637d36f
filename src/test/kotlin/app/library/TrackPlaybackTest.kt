/*
 * Checks that LoadPlaylistJob turns the library model's focus or selection into a queue in the
 * running playback service. Setup starts the service before building the activity, inserts three
 * tracks, builds the model ordered by title and waits for its three rows. run launches the job on
 * a main scope and returns the snackbar text, waiting for the message to clear so that the next
 * run reads its own. The queue is read back from the service's player as media ids and compared
 * with the model's track ids.
 */
package app.library

import android.content.ContentValues
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.Audio
import app.ui.menu.TitleOrder
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mediastore.MediaStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Play and shuffle from the all-tracks list model, through the remote to the playback service. */
@RunWith(AndroidJUnit4::class)
class TrackPlaybackTest {
    private lateinit var service: Playback
    private lateinit var activity: MainActivity
    private lateinit var model: LibraryViewModel

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Started before the activity is built, so the player exists by the time the job hands it
        // the queue.
        service = TestMedia.startService().get()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (title in listOf("Blue", "Green", "Red"))
            activity.repository.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("title", title); put("album", "A"); put("artist", "Ann"); put("duration", 1000); put("_data", "/music/$title.mp3"); put("mime_type", "audio/mpeg")
            })
        model = LibraryViewModel(SavedStateHandle(), activity.repository, activity.snackbar, activity.remote, activity.preferences)
        model.filter(TitleOrder, true)
        TestMedia.idleUntil { model.data.value.values.flatten().size == 3 }
    }

    @After
    fun tearDown() {
        model.viewModelScope.cancel()
        TestMedia.stopServices()
    }

    @Suppress("UNCHECKED_CAST")
    private fun id(title: String) = (model.data.value.values.flatten() as List<Audio>).first { it.name == title }.id.toString()

    private fun queue() = List(service.player.mediaItemCount) { service.player.getMediaItemAt(it).mediaId }

    /** Runs the job on the main thread and waits for its message, then dismisses it. */
    private fun run(shuffle: Boolean): String {
        val scope = MainScope()
        // The job runs on the main thread; the scope is cancelled once the message has shown and
        // cleared.
        scope.launch { LoadPlaylistJob(model, shuffle).run() }
        TestMedia.idleUntil { activity.snackbar.current != null }
        val message = activity.snackbar.current!!.message.toString()
        activity.snackbar.current!!.dismiss()
        TestMedia.idleUntil { activity.snackbar.current == null }
        scope.cancel()
        return message
    }

    @Test
    fun theListOrTheSelectionIsQueuedFromTheChosenTrack() {
        // A row's track: the whole list is queued, from that track.
        model.focused = id("Green")
        // With Green focused, the whole title-ordered list is queued and playback starts at Green,
        // which is index 1 of 0..2.
        assertEquals("Playing tracks enjoy.", run(false))
        TestMedia.idleUntil { queue().size == 3 }
        assertEquals(listOf(id("Blue"), id("Green"), id("Red")), queue())
        assertEquals(1, service.player.currentMediaItemIndex)

        // A selection: only it, in the order it was selected, shuffled.
        model.focused = ""
        // Red is selected before Blue, and the queue keeps that order rather than the list's.
        model.select(id("Red")); model.select(id("Blue"))
        run(true)
        TestMedia.idleUntil { queue().size == 2 }
        assertEquals(listOf(id("Red"), id("Blue")), queue())
        assertTrue(service.player.shuffleModeEnabled)
        // Playing a selection clears it.
        assertTrue(model.selected.isEmpty())
    }
}
