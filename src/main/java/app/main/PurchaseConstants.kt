/*
 * Holds the durations and preference keys the reward and review logic reads; both keys default to
 * 0 when nothing is stored.
 */
package app.main

import prefs.PreferenceKey
import kotlin.time.Duration.Companion.days

/** Lengths and stored keys of the ad-free reward and the review prompt. */
object PurchaseConstants {
    /** How long one rewarded ad keeps the app ad-free. */
    val oneDay = 1.days

    /** When the ad-free time earned from rewarded ads ends (epoch millis; 0: none earned). */
    val adFreeReward = PreferenceKey("ad_free_reward_end", 0L)

    /** When the review prompt was last asked for (epoch millis); unset until the first time. */
    val lastReviewTime = PreferenceKey("last_review_time", 0L)

    /**
     * Equals 259,200,000 milliseconds; the L on the last factor makes the whole product a Long.
     */
    const val threeDaysMillis = 3 * 24 * 60 * 60 * 1000L
    const val fiveDaysMillis = 5 * 24 * 60 * 60 * 1000L
}
