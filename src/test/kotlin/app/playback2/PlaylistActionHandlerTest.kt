/*
 * Drives PlaylistActionHandler, the menu callback over a HomeViewModel and a popup state, through
 * one scenario on a two-track playlist. Popup actions store themselves in the state, multi-select
 * and play change the model, and shuffle plays the whole playlist. DeleteConfirmedHandler either
 * only closes the popup or removes the selected track, and an action the handler doesn't serve
 * throws IllegalStateException.
 */
package app.playback2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.Member
import app.media.Playlist
import app.ui.menu.AddToPlaylistAction
import app.ui.menu.MultiSelectAction
import app.ui.menu.PlayAction
import app.ui.menu.ShuffleAction
import app.ui.menu.SHARE
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The menu of a playlist's tracks: which actions open a popup, which act at once, and delete only once confirmed. */
@RunWith(AndroidJUnit4::class)
class PlaylistActionHandlerTest {
    @After
    fun tearDown() = TestMedia.stopServices()

    @Test
    fun actionsOpenTheirPopupOrActAndDeleteWaitsForTheConfirmation() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestMedia.onMain {
            val id = activity.repository.playlists.insert(Playlist("Mix"))
            listOf("a", "b").forEachIndexed { order, name ->
                activity.repository.playlists.insert(Member(id, name, order, "file:///music/$name.wav", name, "artist", null))
            }
        }
        val model = HomeViewModel(SavedStateHandle(mapOf("_key" to "Mix")), activity.repository, activity.snackbar, activity.remote)
        fun shown() = model.data.value.values.flatten().map { (it as Member).title }
        TestMedia.idleUntil { shown() == listOf("a", "b") }
        // The handler writes the action whose popup should open here; null means no popup.
        val popUp = mutableStateOf<Any?>(null)
        // onAction is the handler itself, called like a function with each menu action.
        val onAction = PlaylistActionHandler(model, popUp)

        onAction(AddToPlaylistAction.instance)
        assertEquals(AddToPlaylistAction.instance, popUp.value)

        onAction(MultiSelectAction)
        assertTrue(model.multiSelect)
        // The play assertions read this player's queue, so the service is started before the first
        // play.
        val player = TestMedia.startService().get().player
        model.toggleMember("file:///music/a.wav")
        // Playing ends multi-select mode.
        onAction(PlayAction.instance)
        assertFalse(model.multiSelect)
        // The selection plays (and is cleared); shuffle plays them all, shuffled.
        TestMedia.idleUntil { model.selected.isEmpty() && player.mediaItemCount == 1 }
        onAction(ShuffleAction)
        // Shuffle doesn't use the now-empty selection: both tracks are queued, with the shuffle
        // mode on.
        TestMedia.idleUntil { player.mediaItemCount == 2 && player.shuffleModeEnabled }

        // Declined: the popup closes and nothing goes; confirmed: the selected track leaves the playlist.
        model.toggleMember("file:///music/a.wav")
        // A false answer only closes the popup, and a stays selected for the confirmed call below.
        DeleteConfirmedHandler(model, popUp)(false)
        assertNull(popUp.value)
        DeleteConfirmedHandler(model, popUp)(true)
        TestMedia.idleUntil { shown() == listOf("b") }

        // SHARE has no branch in this handler; the test expects it to throw rather than pass
        // silently.
        val unsupported = runCatching { onAction(SHARE) }.exceptionOrNull()
        assertTrue(unsupported is IllegalStateException)
    }
}
