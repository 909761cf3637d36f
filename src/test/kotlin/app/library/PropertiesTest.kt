/*
 * Checks the Properties dialog against a media store holding one track. Setup registers the test
 * MediaStore provider under the "media" authority and inserts the track. The test then sets the
 * composable as the activity's content with the track's path, which must match the inserted _data
 * value. It waits for the looked-up values to appear, checks each shown field and presses Dismiss.
 */
package app.library

import android.content.ContentValues
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.MainActivity
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A track's Properties action: the dialog shows what the media library knows of the file. */
@RunWith(AndroidJUnit4::class)
class PropertiesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun library() {
        // Registered before the insert below, so the resolver has a provider answering the "media"
        // authority.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        rule.activity.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // The duration is in milliseconds: 185_000 ms is 185 s, which is 3 min 5 s and is
            // shown below as 03:05.
            put("title", "Blue"); put("album", "Colours"); put("artist", "Ann"); put("duration", 185_000)
            put("_data", "/music/blue.mp3"); put("mime_type", "audio/mpeg"); put("_size", 2_048)
        })
    }

    @Test
    fun theTracksPropertiesAreShownUntilDismissed() {
        var dismissed = 0
        rule.runOnUiThread {
            rule.activity.setContent { Properties(true, "/music/blue.mp3") { dismissed++ } }
        }
        // The values arrive after a query, so the test waits, for up to 10 s, for the album text
        // before checking the rest.
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Colours")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Properties").assertExists()
        rule.onNodeWithText("Ann").assertExists()
        rule.onNodeWithText("03:05").assertExists()
        rule.onNodeWithText("/music/blue.mp3").assertExists()
        rule.onNodeWithText("audio/mpeg").assertExists()
        // The click goes through the semantics action, and the counter shows that the dismiss
        // callback ran exactly once.
        rule.onNodeWithText("Dismiss").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals(1, dismissed)
    }
}
