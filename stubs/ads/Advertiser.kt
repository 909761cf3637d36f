/*
 * Stand-in for the ad SDK the app names (ironSource LevelPlay), which is not served. It never loads or shows
 * an ad, banner or rewarded, and never reports a reward: the app's code around it (hiding the banner slot,
 * its reward handler) stays as it is.
 */
package ads

import android.util.Log

class Advertiser {

    /** Called with the reward's name and amount when a rewarded ad was watched to its end; never called here. */
    var onRewarded: ((String, Int) -> Unit)? = null

    /** Whether a rewarded ad is loaded and can be shown: never here. */
    val isRewardedAdAvailable: Boolean get() = false

    /** Shows the rewarded ad if one is loaded: none ever is, so nothing shows and no reward follows. */
    fun showRewardedAd() {
        Log.i("Advertiser", "no rewarded ad available")
    }
}
