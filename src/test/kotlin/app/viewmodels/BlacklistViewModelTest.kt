/*
 * Checks the excluded-folder list against the app's preferences. Values are written under the key
 * the folder screen uses, read through the model, and removed with unblock, which reports whether
 * anything was taken out.
 */
package app.viewmodels

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.playback2.PlaylistScreenContent
import com.garrilia.media.Audiofy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import prefs.set
import prefs.value

/** The excluded folders: stored where the folder screen adds them, listed, and removed one at a time. */
@RunWith(AndroidJUnit4::class)
class BlacklistViewModelTest {
    private val preferences = ApplicationProvider.getApplicationContext<Audiofy>().preferences

    @Test
    fun listsTheExcludedFoldersAndRemovesOne() {
        preferences[PlaylistScreenContent.defaultKeys] = setOf("/music/podcasts", "/music/ringtones")
        val model = BlacklistViewModel(preferences)
        assertEquals(setOf("/music/podcasts", "/music/ringtones"), model.values.value)

        // unblock returns true and writes the smaller set back to the preference store, and the
        // model's values show that set.
        assertTrue(model.unblock("/music/podcasts"))
        assertEquals(setOf("/music/ringtones"), preferences.value(PlaylistScreenContent.defaultKeys))
        assertEquals(setOf("/music/ringtones"), model.values.value)
    }

    @Test
    fun removingAFolderThatIsNotExcludedChangesNothing() {
        val model = BlacklistViewModel(preferences)
        // Robolectric makes a new application for each test, so the set written by the other test
        // is gone and the list starts empty.
        assertEquals(emptySet<String>(), model.values.value)
        assertFalse(model.unblock("/music"))

        // This value is written after the model was made, and the model's values still follow it.
        preferences[PlaylistScreenContent.defaultKeys] = setOf("/music/podcasts")
        // Only an exact entry is removed: "/music" is a prefix of the stored path but not an
        // entry, so nothing changes.
        assertFalse(model.unblock("/music"))
        assertEquals(setOf("/music/podcasts"), model.values.value)
    }
}
