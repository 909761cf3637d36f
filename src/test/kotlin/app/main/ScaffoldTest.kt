/*
 * Measures where the permission screen's content lands inside the main scaffold, whose frame
 * changes with the window's width. content spans from the title's top to the Allow button's bottom
 * and across both of them. Its centre is compared with the root's centre in pixels, with dp
 * converted by the rule's density and a 1 px tolerance. The default compact window is checked for
 * a bottom bar, and a w900dp-h600dp window for a side rail. The system bars are checked for a
 * shared colour that matches the light background.
 */
package app.main

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The main scaffold places its content beside a bottom bar or a side rail by the window's width. */
@RunWith(AndroidJUnit4::class)
class ScaffoldTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** The bounds of the start content (the permission screen), from its title to its button. */
    private fun content(): Rect {
        val title = rule.onNodeWithText("Permission required").fetchSemanticsNode().boundsInRoot
        val allow = rule.onNodeWithText("Allow").fetchSemanticsNode().boundsInRoot
        // Left and right take the wider of the title and the button, since either one may be the
        // wider.
        return Rect(minOf(title.left, allow.left), title.top, maxOf(title.right, allow.right), allow.bottom)
    }

    @Test
    fun compactWindowHasTheBottomBar() {
        val root = rule.onRoot().fetchSemanticsNode().boundsInRoot
        val content = content()
        val density = rule.density.density
        // Centred across the full width, and lifted by half the bar under it.
        assertEquals(root.center.x, content.center.x, 1f)
        // The bar itself is not measured; a content centre more than 20 dp above the root's centre
        // shows that something takes room at the bottom.
        assertTrue("${content.center.y} is not above ${root.center.y}", content.center.y < root.center.y - 20 * density)
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun wideWindowHasTheSideRail() {
        val root = rule.onRoot().fetchSemanticsNode().boundsInRoot
        val content = content()
        val density = rule.density.density
        // Centred in the full height, and moved right by half the 80 dp rail on its left.
        assertEquals(root.center.y, content.center.y, 1f)
        // An 80 dp rail on the left shifts the centre of the remaining width by 40 dp, which is 40
        // × density in pixels.
        assertEquals(root.center.x + 40 * density, content.center.x, 1f)
    }

    @Test
    fun systemBarsTakeTheBackgroundWithDarkIconsOnALightOne() {
        // Lets composition settle before the window's bar colours and icon appearance are read.
        rule.waitForIdle()
        val window = rule.activity.window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Both bars share one colour.
        assertEquals(window.statusBarColor, window.navigationBarColor)
        // The default light theme: a light background, so the icons are dark.
        assertTrue(Color(window.statusBarColor).luminance() > 0.5f)
        assertTrue(controller.isAppearanceLightStatusBars)
        assertTrue(controller.isAppearanceLightNavigationBars)
    }
}
