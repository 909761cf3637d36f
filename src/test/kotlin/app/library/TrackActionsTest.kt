/*
 * Drives the library model's delete, share and add-to-queue actions against a media store of three
 * tracks. Setup inserts Blue, Green and Red, builds a LibraryViewModel from the activity's
 * repository, snackbar, remote and preferences, and orders it by title. It then waits until all
 * three rows are loaded, and the id helper reads ids back from that loaded data. Each action
 * reports through the activity's snackbar, which message() waits for and clears so that the next
 * action's text is not mistaken for it. Deletes go through the system's IntentSender request,
 * which answerDeleteRequest plays out by hand.
 */
package app.library

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.Audio
import app.rollout.MediaUtils
import app.ui.menu.TitleOrder
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import kotlinx.coroutines.cancel
import mediastore.DeleteRequestActivity
import mediastore.MediaStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import prefs.set
import settings.Settings

/** The all-tracks list's actions on a track or on the selection: delete, share, add to queue. */
@RunWith(AndroidJUnit4::class)
class TrackActionsTest {
    private lateinit var activity: MainActivity
    private lateinit var model: LibraryViewModel
    /**
     * Set only by the queue test, so tearDown stops the services only when one was started.
     */
    private var service: Playback? = null

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (title in listOf("Blue", "Green", "Red"))
            activity.repository.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("title", title); put("album", "A"); put("artist", "Ann"); put("duration", 1000)
                put("_data", "/music/$title.mp3"); put("mime_type", "audio/mpeg")
            })
        model = LibraryViewModel(SavedStateHandle(), activity.repository, activity.snackbar, activity.remote, activity.preferences)
        model.filter(TitleOrder, true)
        // The model loads asynchronously, and the ids the tests use come from this data, so setup
        // waits for all three rows.
        TestMedia.idleUntil { model.data.value.values.flatten().size == 3 }
    }

    @After
    fun tearDown() {
        // Cancels the coroutines of this hand-built model so that its work ends with the test.
        model.viewModelScope.cancel()
        if (service != null) TestMedia.stopServices()
    }

    @Suppress("UNCHECKED_CAST")
    private fun id(title: String) = (model.data.value.values.flatten() as List<Audio>).first { it.name == title }.id

    /** Waits for the next message, dismisses it and returns its text. */
    private fun message(): String {
        TestMedia.idleUntil { activity.snackbar.current != null }
        val message = activity.snackbar.current!!
        message.dismiss()
        // Waiting until the message is gone keeps the next call from reading this same message
        // again.
        TestMedia.idleUntil { activity.snackbar.current == null }
        return message.message.toString()
    }

    /**
     * The lookup runs on the main thread, and a null result means the row is no longer in the
     * store.
     */
    private fun exists(id: Long) = TestMedia.onMain { MediaUtils.querySongById(activity.contentResolver, id) } != null

    /**
     * Holds the last request already answered, so the next answer waits for a new request rather
     * than replaying the old one.
     */
    private var answered: ShadowActivity.IntentSenderRequest? = null

    /** Answers the system's delete request the way the user does, with [button]; returns the request's result. */
    private fun answerDeleteRequest(button: Int): Int {
        val shadow = shadowOf(activity)
        // Waits for a request other than the one answered last, because lastIntentSenderRequest
        // keeps returning the old one until a new one is made.
        TestMedia.idleUntil { shadow.lastIntentSenderRequest.let { it != null && it != answered } }
        val request = shadow.lastIntentSenderRequest
        answered = request
        // Sending the request starts the confirmation screen, which is taken from the
        // application's started activities and built with that same intent.
        request.send()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DeleteRequestActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(DeleteRequestActivity::class.java, started).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val result = shadowOf(screen).resultCode
        // What the system does on the screen's finish: the result goes back to the asking activity.
        activity.activityResultRegistry.dispatchResult(request.requestCode, result, null)
        return result
    }

    @Test
    fun deleteAsksTheSystemAndRemovesTheTrackFromTheDevice() {
        val green = id("Green")
        // focused holds the id as a string; a non-empty focus names the track to act on, and an
        // empty one falls back to the selection.
        model.focused = green.toString()
        model.delete(activity)
        assertEquals(Activity.RESULT_OK, answerDeleteRequest(DialogInterface.BUTTON_POSITIVE))
        assertEquals("Deleted 1 of 1 files.", message())
        assertTrue(!exists(green))
        // The model's list follows the store, so it reloads to two rows once Green is gone.
        TestMedia.idleUntil { model.data.value.values.flatten().size == 2 }

        // Denied: nothing goes, and the message says so.
        val red = id("Red")
        model.focused = red.toString()
        model.delete(activity)
        assertEquals(Activity.RESULT_CANCELED, answerDeleteRequest(DialogInterface.BUTTON_NEGATIVE))
        assertEquals("Deleting was cancelled.", message())
        assertTrue(exists(red))

        // With the confirmation turned off, a track the app may delete goes without asking.
        activity.preferences[Settings.CONFIRM_DELETE] = false
        val blue = id("Blue")
        model.focused = blue.toString()
        model.delete(activity)
        assertEquals("Deleted 1 of 1 files.", message())
        assertTrue(!exists(blue))
        assertEquals(answered, shadowOf(activity).lastIntentSenderRequest)

        // No track and no selection: nothing is asked.
        model.focused = ""
        // An empty focus with an empty selection gives only the message.
        model.delete(activity)
        assertEquals("No item selected.", message())
    }

    @Test
    fun selectAllThenShareSendsEveryFileThroughTheChooser() {
        // Selecting all puts the ids in list order: Blue, Green, Red.
        model.selectAll(true)
        assertEquals(listOf("Blue", "Green", "Red").map { id(it).toString() }, model.selected.toList())
        model.share(activity)
        val shadow = shadowOf(activity)
        TestMedia.idleUntil { shadow.peekNextStartedActivity() != null }
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals("audio/*", send.type)
        // Each stream uri's path is compared as a file path, so it matches the _data values
        // inserted in setup.
        val files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.map { java.io.File(it.path!!).path }
        assertEquals(listOf("/music/Blue.mp3", "/music/Green.mp3", "/music/Red.mp3"), files)
        // Sharing clears the selection, which is why the second share has nothing to send.
        assertTrue(model.selected.isEmpty())

        // With nothing selected the share says so and starts nothing.
        model.share(activity)
        assertEquals("No item selected.", message())
        assertNull(shadow.peekNextStartedActivity())
    }

    @Test
    fun addToQueueAppendsToTheQueue() {
        // The queue lives in the playback service's player, so the service must be running for the
        // added tracks to land.
        service = TestMedia.startService().get()
        val player = service!!.player
        // Reads the player's queue as media ids, which are the track ids as strings.
        fun queue() = List(player.mediaItemCount) { player.getMediaItemAt(it).mediaId }

        model.focused = id("Blue").toString()
        model.addToQueue()
        assertEquals("1 of 1 tracks added to the queue.", message())
        model.focused = id("Green").toString()
        model.addToQueue()
        // This only clears the message; the wording was already checked for Blue.
        message()
        TestMedia.idleUntil { queue().size == 2 }
        assertEquals(listOf(id("Blue"), id("Green")).map { it.toString() }, queue())
        // The queue holds a track once (its panel keys the rows by uri).
        model.focused = ""
        model.select(id("Red").toString()); model.select(id("Blue").toString())
        model.addToQueue()
        // Red and Blue are asked for, but Blue is already queued, so 1 of 2 is added and the queue
        // grows from 2 to 3.
        assertEquals("1 of 2 tracks added to the queue.", message())
        TestMedia.idleUntil { queue().size == 3 }
        assertEquals(listOf("Blue", "Green", "Red").map { id(it).toString() }, queue())
    }
}
