/*
 * Drives the tag editor screen over a real tagged MP3 in a temporary folder, first unpaid and then
 * paid. The model is built on the main thread and set as the activity's content, the title is
 * edited through its text field, and Save is tapped both times. Unpaid, the file's bytes must stay
 * as they were and the snackbar must show the pro-required message. Once the paid flag is set, the
 * same tap must write the new title into the ID3v2 tag.
 */
package app.ui.screen

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.player.tagEditor
import app.player.writeTaggedMp3
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import com.mpatric.mp3agic.Mp3File
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith

/** The tag editor screen as the navigation shows it (index 3: ProjectScreen.Content over the tag editor's view model). */
@RunWith(AndroidJUnit4::class)
class ProjectScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun showsTheTagsAndUnpaidOffersTheBuyActionAndDoesNotSave() {
        val path = writeTaggedMp3(folder)
        // The whole file is read before any tap, so the unpaid save can be checked byte for byte
        // and not just by its title.
        val before = File(path).readBytes()
        // Blank content replaces the start screen, and the looper is idled, before the editor's
        // content goes in.
        rule.activity.setContent { }
        rule.waitForIdle()
        rule.runOnUiThread {
            // The model is made on the main thread along with the content that uses it. It shares
            // the activity's snackbar, so the test can read the message it posts.
            val model = tagEditor(path, rule.activity.snackbar)
            rule.activity.setContent { ProjectScreen.Content(model) }
        }
        rule.onNodeWithText("Old title").assertExists()
        rule.onNodeWithText("Old artist").assertExists()
        rule.onNodeWithText("Jazz").assertExists()
        // The replaced title stays in the field, so the paid save at the end writes it.
        rule.onNodeWithText("Old title").performTextReplacement("New title")
        rule.onNodeWithText(rule.activity.getString(R.string.tag_editor_screen_buy_now_action)).assertExists()
        rule.onNodeWithContentDescription("Save").performClick()
        rule.waitForIdle()
        assertArrayEquals(before, File(path).readBytes())
        assertEquals(rule.activity.getString(R.string.tag_editor_msg_pro_required), rule.activity.snackbar.current?.message.toString())

        // Paid by the test's own call: the buy action goes and the save writes the file.
        rule.activity.billingManager.setPaidForTest("tag_editor_pro")
        rule.waitForIdle()
        rule.onNodeWithText(rule.activity.getString(R.string.tag_editor_screen_buy_now_action)).assertDoesNotExist()
        rule.onNodeWithContentDescription("Save").performClick()
        rule.waitForIdle()
        assertEquals("New title", Mp3File(path).id3v2Tag.title)
    }
}
