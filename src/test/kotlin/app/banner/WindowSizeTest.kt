/*
 * Builds WindowSize values from a width and height packed into one Long with packFloats, then
 * checks their size classes and offsetBy.
 */
package app.banner

import androidx.compose.ui.util.packFloats
import org.junit.Assert.assertEquals
import org.junit.Test

class WindowSizeTest {
    private fun size(width: Float, height: Float) = WindowSize(packFloats(width, height))

    @Test
    fun classesHaveInclusiveUpperBounds() {
        // Each bound belongs to the lower class: 500 is Compact but 500.1 is Medium, and 900 is
        // Large but 900.1 is xLarge.
        assertEquals(WindowSizeClass.Compact, size(500f, 100f).widthClass)
        assertEquals(WindowSizeClass.Medium, size(500.1f, 100f).widthClass)
        assertEquals(WindowSizeClass.Medium, size(700f, 100f).widthClass)
        assertEquals(WindowSizeClass.Large, size(900f, 100f).widthClass)
        assertEquals(WindowSizeClass.xLarge, size(900.1f, 100f).widthClass)
        assertEquals(WindowSizeClass.Compact, size(1000f, 500f).heightClass)
        assertEquals(WindowSizeClass.xLarge, size(100f, 1000f).heightClass)
    }

    @Test
    fun offsetTakesTheBarOrRailAway() {
        // offsetBy subtracts the bar or the rail: 800 - 56 = 744 in height, and 900 - 80 = 820 in
        // width.
        assertEquals(size(400f, 744f), size(400f, 800f).offsetBy(height = 56f))
        assertEquals(size(820f, 600f), size(900f, 600f).offsetBy(width = 80f))
    }

    @Test(expected = IllegalArgumentException::class)
    fun negativeWidthIsRejected() {
        // Only reading widthClass is needed for the negative width to throw.
        size(-1f, 100f).widthClass
    }
}
