/*
 * Composes a WaveSlider over the range 0 to 200, starting at 30, and drives it through the
 * SetProgress semantics action while recording each value passed to onValueChange. A value inside
 * the range is reported as given, while one past the end is reported clamped to the range's end,
 * so 500 arrives as 200.
 */
package app.slider

import androidx.activity.compose.setContent
import androidx.compose.material.SliderDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The player's seek bar: the wave slider reports the position a user sets, within its range. */
@RunWith(AndroidJUnit4::class)
class WaveSliderTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun settingThePositionReportsItWithinTheRange() {
        // Every value the slider reports, in order.
        val positions = mutableListOf<Float>()
        // The wave moves on every frame, so the clock is stepped by hand.
        rule.mainClock.autoAdvance = false
        rule.runOnUiThread {
            rule.activity.setContent {
                WaveSlider(
                    value = 30f, onValueChange = { positions += it }, modifier = Modifier,
                    valueRange = 0f..200f, colors = SliderDefaults.colors(),
                    waveLength = 20.dp, waveHeight = 6.dp, incremental = false,
                )
            }
        }
        rule.waitForIdle()
        // With the clock stopped, one frame is stepped by hand so the slider is composed and laid
        // out before it is looked up.
        rule.mainClock.advanceTimeByFrame()
        // The slider is found by its SetProgress action, which is also how the values are set.
        val slider = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(120f) }
        // 500 lies past the range, so the slider reports 200.
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(500f) }
        assertEquals(listOf(120f, 200f), positions)
    }
}
