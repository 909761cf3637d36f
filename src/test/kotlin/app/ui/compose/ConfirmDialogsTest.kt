/*
 * Composes each dialog on its own on the activity and records every value its callback gives in
 * answers. The delete dialog reports true for Confirm and false for Dismiss, and the rename dialog
 * reports the edited text for Confirm and null for Dismiss. The dialog is composed
 * unconditionally, so it is still there after the first button is clicked, and both answers come
 * from the same dialog.
 */
package app.ui.compose

import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The confirm-delete and rename dialogs a list screen opens for its selection. */
@RunWith(AndroidJUnit4::class)
class ConfirmDialogsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Values passed to the dialog callbacks, in click order. JUnit makes a new instance for each
     * test, so each test starts with an empty list.
     */
    private val answers = mutableListOf<Any?>()

    /**
     * setContent runs on the UI thread, and the dialog replaces whatever the activity showed.
     */
    private fun deleteDialog() = rule.runOnUiThread {
        rule.activity.setContent {
            showDeleteDialog("Delete 2 tracks?", icon = Icons.Outlined.Delete) { answers += it }
        }
    }

    private fun renameDialog() = rule.runOnUiThread {
        rule.activity.setContent {
            // Starts with Rock, so the result shows that the field's text is replaced rather than
            // appended to.
            EditDialog(
                title = "Rename", shape = RoundedCornerShape(4), initialValue = "Rock", label = "Name",
                containerColor = Color.White, contentColor = Color.Black, icon = Icons.Outlined.Edit,
            ) { answers += it }
        }
    }

    @Test
    fun deleteAsksAndReportsTheAnswer() {
        deleteDialog()
        rule.onNodeWithText("Delete 2 tracks?").assertExists()
        rule.onNodeWithText("Confirm").performClick()
        rule.onNodeWithText("Dismiss").performClick()
        rule.waitForIdle()
        assertEquals(listOf<Any?>(true, false), answers)
    }

    @Test
    fun renameReportsTheNewNameOrNullWhenDismissed() {
        renameDialog()
        // onNode requires exactly one match, so the text field must be the only node with a
        // set-text action.
        rule.onNode(hasSetTextAction()).performTextReplacement("Jazz")
        rule.onNodeWithText("Confirm").performClick()
        rule.onNodeWithText("Dismiss").performClick()
        rule.waitForIdle()
        assertEquals(listOf<Any?>("Jazz", null), answers)
    }
}
