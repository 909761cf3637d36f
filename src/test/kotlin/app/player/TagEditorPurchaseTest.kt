package app.player

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TagEditorPurchaseTest {
    /** Snapshot writes made outside a composition post their apply notice to the main looper: run it before the looper is reset. */
    @After
    fun idle() = ShadowLooper.idleMainLooper()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun unpaidTheSaveIsRefusedWithTheBuyMessage() {
        val path = writeTaggedMp3(folder)
        val before = File(path).readBytes()
        val activity = rule.activity
        rule.runOnUiThread {
            val vm = tagEditor(path, activity.snackbar)
            vm.titleState.value = TextFieldValue("New title")
            assertFalse(vm.save(activity))
        }
        assertArrayEquals(before, File(path).readBytes())
        val message = activity.snackbar.current
        assertEquals(activity.getString(R.string.tag_editor_msg_pro_required), message?.message.toString())
        assertEquals(activity.getString(R.string.tag_editor_screen_buy_now_action), message?.subtitle.toString())
    }
}
