/*
 * Feeds vertical pre-scroll deltas to SliderNestedScroll over two float states. One is the
 * measured bar height, which stays NaN until the bar is measured. The other is the offset the
 * connection writes.
 */
package app.banner

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.ext.junit.runners.AndroidJUnit4

/** The bottom bar's offset follows the content's scroll within the bar's height. */
@RunWith(AndroidJUnit4::class)
class SliderNestedScrollTest {
    private val height = mutableFloatStateOf(Float.NaN)
    private val offset = mutableFloatStateOf(0f)
    private val connection = SliderNestedScroll(height, offset)

    private fun scroll(dy: Float) = connection.onPreScroll(Offset(0f, dy), NestedScrollSource.UserInput)

    @Test
    fun scrollMovesTheBarWithinItsHeightAndConsumesNothing() {
        height.floatValue = 100f
        // Scrolling up by 12.4 gives an offset of 12. Offset.Zero means the whole scroll still
        // goes to the content.
        assertEquals(Offset.Zero, scroll(-12.4f))
        assertEquals(12f, offset.floatValue)
        // Scrolling up 500 clamps at the height of 100. Scrolling down 30 from there gives 70, and
        // scrolling down 500 clamps at 0.
        scroll(-500f)
        assertEquals(100f, offset.floatValue)
        scroll(30f)
        assertEquals(70f, offset.floatValue)
        scroll(500f)
        assertEquals(0f, offset.floatValue)
    }

    @Test
    fun scrollIsIgnoredUntilTheBarIsMeasured() {
        scroll(-50f)
        assertEquals(0f, offset.floatValue)
    }
}
