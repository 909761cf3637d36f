/*
 * Checks that the font-scale setting reaches the composed text. The activity starts on the
 * permission screen, and fontScale reads the density its title was laid out with through the
 * GetTextLayoutResult semantics action. Each preference is set on the activity's thread, and
 * waiting for idle lets the content recompose before the scale is read again.
 */
package app.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.Audiofy
import com.garrilia.media.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import prefs.set
import settings.Settings

@RunWith(AndroidJUnit4::class)
class ContentRendererTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The font scale the title's text was laid out with. */
    private fun fontScale(): Float {
        val results = mutableListOf<TextLayoutResult>()
        // The action fills the list with the title's layout result, and single fails if there is
        // none or more than one.
        rule.onNodeWithText("Permission required").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(results) }
        return results.single().layoutInput.density.fontScale
    }

    @Test
    fun theUsersFontScaleSizesTheText() {
        val app = ApplicationProvider.getApplicationContext<Audiofy>()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            assertEquals(1f, fontScale())
            scenario.onActivity { app.preferences[Settings.FONT_SCALE] = 1.5f }
            rule.waitForIdle()
            assertEquals(1.5f, fontScale())
            // -1 gives the system's scale back.
            scenario.onActivity { app.preferences[Settings.FONT_SCALE] = -1f }
            rule.waitForIdle()
            assertEquals(1f, fontScale())
        }
    }
}
