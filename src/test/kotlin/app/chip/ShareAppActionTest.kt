/*
 * Runs ShareAppAction against a started MainActivity under Robolectric. It reads launched intents
 * from the activity's shadow and billing state from the activity itself. With 4 the action shares
 * the app link. With 0 it is the remove-ads purchase, which buys nothing here. Banner tests check
 * how the paid state and setAdVisible together decide the banner's visibility.
 */
package app.chip

import android.content.Intent
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.StartedMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ShareAppActionTest {
    @get:Rule
    val started = StartedMainActivity()
    /**
     * A getter, so every use reads the rule's current activity.
     */
    private val activity get() = started.activity

    @Test
    fun shareSendsTheAppLinkThroughAChooser() {
        ShareAppAction(activity, 4).invoke()
        // nextStartedActivity returns the next intent the activity started. The share arrives
        // wrapped in a chooser titled with the app name.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Audiofy", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Listen with this player: market://details?id=org.example.audioapp", send.getCharSequenceExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun unpaidStaysUnpaidAndEveryProductIsGated() {
        // The "remove ads" button: the billing stand-in reaches no store, so nothing is bought.
        ShareAppAction(activity, 0).invoke()
        assertFalse(activity.isAdFree())
        for (id in listOf("disable_ads", "tag_editor_pro", "buy_codex")) {
            assertFalse(id, activity.isPurchased(id))
            // No product details ever arrive, so observeProductInfo holds null for all three ids.
            assertNull(id, activity.observeProductInfo(id).value)
        }
        assertTrue(activity.billingManager.details.value.isEmpty())
        val banner = View(activity)
        activity.setBannerAd(banner)
        // While unpaid, the banner starts visible and setAdVisible(false) hides it.
        assertEquals(View.VISIBLE, banner.visibility)
        activity.setAdVisible(false)
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun disableAdsPaidByTheTestHidesTheBanner() {
        val banner = View(activity)
        activity.setBannerAd(banner)
        // setPaidForTest marks one product paid directly. The banner hides at once, and
        // setAdVisible(true) does not bring it back.
        activity.billingManager.setPaidForTest("disable_ads")
        assertTrue(activity.isAdFree())
        assertEquals(View.GONE, banner.visibility)
        activity.setAdVisible(true)
        assertEquals(View.GONE, banner.visibility)
        // Only the product set paid is paid.
        assertFalse(activity.isPurchased("tag_editor_pro"))
    }
}
