/*
 * Composes the store screen and checks its three product cards, a purchase that cannot start, and
 * the change a paid product makes. With no billing connection, Buy logs a refusal and the activity
 * stays not ad-free. Marking disable_ads paid through billingManager turns its card to Purchased
 * and leaves two Buy buttons.
 */
package app.store.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** The store screen as the navigation shows it (index 0, route_about_us). */
@RunWith(AndroidJUnit4::class)
class SplashScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun listsTheProductsUnpaidAndABuyReachesBilling() {
        rule.activity.setContent { SplashScreen.Content() }
        rule.onNodeWithText("Codec pack").assertExists()
        rule.onNodeWithText("Tag editor pro").assertExists()
        rule.onNodeWithText("Remove ads").assertExists()
        val buy = rule.onAllNodesWithText("Buy")
        // One Buy button for each unpaid product.
        buy.assertCountEquals(3)
        // The last card is "disable_ads" (the order billing lists the products in).
        buy[2].performClick()
        // The billing log records why the purchase could not start.
        assertTrue(ShadowLog.getLogsForTag("Paymaster").any { it.msg == "billing unavailable: disable_ads not bought" })
        assertFalse(rule.activity.isAdFree())

        // Marks the product paid directly, with no purchase flow.
        rule.activity.billingManager.setPaidForTest("disable_ads")
        rule.waitForIdle()
        rule.onNodeWithText("Purchased").assertExists()
        // Only the two unpaid products still offer Buy.
        assertEquals(2, rule.onAllNodesWithText("Buy").fetchSemanticsNodes().size)
    }
}
