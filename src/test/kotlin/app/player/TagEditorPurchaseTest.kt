/*
 * Checks that the tag editor writes nothing to a file while the tag-editor purchase is missing.
 * One test drives the editor's view model on the UI thread and reads the refusal from the
 * activity's snackbar. The other reaches the editor the way a user does, from a track row's menu
 * in the Audios list, after inserting a MediaStore row that points at the tagged file. Both
 * compare the file's bytes before and after, so any write at all fails them, not only a changed
 * title.
 */
package app.player

import android.content.ContentValues
import android.provider.MediaStore
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.permissions.PermissionRequest
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import java.io.File
import mediastore.MediaStoreProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class TagEditorPurchaseTest {
    /** Snapshot writes made outside a composition post their apply notice to the main looper: run it before the looper is reset. */
    @After
    fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Launches MainActivity, whose snackbar, strings and library screen the tests use.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Holds the MP3 that writeTaggedMp3 creates, fresh for each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun unpaidTheSaveIsRefusedWithTheBuyMessage() {
        val path = writeTaggedMp3(folder)
        // The whole file is kept, so the byte comparison below catches a rewrite of the audio as
        // well as of the tag.
        val before = File(path).readBytes()
        val activity = rule.activity
        // The editor's field states are Compose snapshot state and save posts to the activity's
        // snackbar, so both run on the UI thread.
        rule.runOnUiThread {
            val vm = tagEditor(path, activity.snackbar)
            // A changed field gives save something to write, so the refusal has to come from the
            // missing purchase.
            vm.titleState.value = TextFieldValue("New title")
            // save returns false when it refuses to write.
            assertFalse(vm.save(activity))
        }
        assertArrayEquals(before, File(path).readBytes())
        // current is the message save posted: its message reads as the pro-required text and its
        // subtitle as the buy-now action.
        val message = activity.snackbar.current
        assertEquals(activity.getString(R.string.tag_editor_msg_pro_required), message?.message.toString())
        assertEquals(activity.getString(R.string.tag_editor_screen_buy_now_action), message?.subtitle.toString())
    }

    @Test
    fun aTracksEditActionOpensTheEditorOnItsTagsAndUnpaidSaveLeavesTheFile() {
        val path = writeTaggedMp3(folder)
        val before = File(path).readBytes()
        // Registers MediaStoreProvider under the media authority, so the insert below and the
        // library screen query the same rows.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        rule.activity.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("title", "Old title"); put("album", "Old album"); put("artist", "Old artist"); put("duration", 1000)
            put("_data", path); put("mime_type", "audio/mpeg")
        })
        // The storage permission is granted beforehand, so the request that Allow starts comes
        // back granted.
        shadowOf(rule.activity.application).grantPermissions(PermissionRequest.STORAGE)
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        rule.onNode(hasText("Audios") and hasClickAction()).performClick()
        // The list loads asynchronously, so this waits up to ten seconds for the inserted row to
        // appear.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Old title").fetchSemanticsNodes().isNotEmpty() }
        // The row's buttons: the like toggle, then the menu.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasText("Old title"))).onLast().performClick()
        rule.onNodeWithText(rule.activity.getString(R.string.edit)).performClick()
        // The composer is not in the MediaStore row, so seeing it shows the editor read the file's
        // own tag.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Old composer").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Jazz").assertExists()
        // Save with no purchase: the file must stay the same byte for byte.
        rule.onNodeWithContentDescription("Save").performClick()
        rule.waitForIdle()
        assertArrayEquals(before, File(path).readBytes())
    }
}
