/*
 * Hosts the Compose UI and is the hub its screens reach through: preferences as observable state,
 * the playback remote, purchases, ads and the in-app review. Purchase results land in one Compose
 * state that the product queries derive from, and each result re-applies the banner's visibility.
 * Launch intents and new intents with ACTION_VIEW send their Uri to MediaItemLoader. A lifecycle
 * observer registered in the constructor starts the review prompt job when the activity is
 * created.
 */
package com.garrilia.media

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.banner.BannerAdSink
import app.banner.MutexStateHolder
import androidx.lifecycle.lifecycleScope
import app.main.ContentRenderer
import app.player.AudioRepository
import app.main.MediaItemLoader
import app.player.PlaybackController
import kotlinx.coroutines.launch
import prefs.PreferenceKey
import prefs.value
import ads.Advertiser
import android.util.Log
import android.view.View
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.main.PurchaseConstants
import app.main.ReviewPromptJob
import billing.Paymaster
import billing.shouldBeProcessed
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import prefs.set

/** The launcher activity: its content is the app's [ContentRenderer]. */
class MainActivity : ComponentActivity(), BannerAdSink {

    /** The in-app message queue that the app's screens and jobs report through. */
    val snackbar = MutexStateHolder(this)

    /**
     * Read through the application each time, so the activity and the playback service share one
     * SharedPreferences object.
     */
    val preferences: SharedPreferences get() = (application as Audiofy).preferences

    /** The value of [key] as state that follows every change of the stored value. */
    @Composable
    fun <T> observeAsState(key: PreferenceKey<T>): State<T> {
        // Keyed on key, so a different key gets a fresh state seeded from storage.
        val state = remember(key) { mutableStateOf(preferences.value(key)) }
        // The listener lives in the effect's closure while the caller stays composed, and is
        // unregistered when it leaves or the key changes.
        DisposableEffect(key) {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, name ->
                if (name == key.name) state.value = prefs.value(key)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            onDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
        return state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ContentRenderer(this, 1).Render() }
    }

    /** The repository the app's screens share: the application's one. */
    val repository: AudioRepository get() = (application as Audiofy).repository

    // ---- playback ----

    private val remoteConnection = lazy { PlaybackController(this) }

    /** The remote of the playback service. */
    val remote: PlaybackController by remoteConnection

    /** An audio file that another app opened with this activity plays. */
    private fun playViewIntent(intent: Intent?) {
        // Only ACTION_VIEW intents that carry data play; a null intent or another action does
        // nothing.
        val uri = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data ?: return
        lifecycleScope.launch { MediaItemLoader(this@MainActivity, uri).load() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A saved state means the activity is being recreated, so the launch intent it already
        // played is not played again.
        if (savedInstanceState == null) playViewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent delivered to the running activity plays too.
        playViewIntent(intent)
    }

    override fun onDestroy() {
        // Reading remote would create the controller just to release it, so it is released only
        // when already made.
        if (remoteConnection.isInitialized()) remote.release()
        super.onDestroy()
    }

    // ---- Purchases, ads, app review and update ----

    /** The purchases billing reported; composition that reads it follows each change. */
    private val purchases = mutableStateOf<List<Purchase>>(emptyList())

    /** Billing (a stand-in here: it answers unpaid) for the store's products, listed as app/store/ui/StoreScreens.kt lists them. */
    val billingManager by lazy {
        // A result other than OK, or a null list, leaves the known purchases as they were.
        Paymaster(this, listOf("buy_codex", "tag_editor_pro", "disable_ads")) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                // Replacing the list updates every derived product state. setAdVisible then
                // re-applies the stored request, so buying "disable_ads" hides the banner at once.
                purchases.value = list
                setAdVisible(adVisible)
            }
        }
    }

    /** Ads (a stand-in here: it shows none and grants no reward); a reward extends the ad-free time. */
    val advertiser by lazy {
        Advertiser().apply {
            // Extends from the later of the stored end and now, so rewards stack. With 5 hours
            // left, a reward adds a day on top of them; an end already past restarts from now.
            onRewarded = { _, _ ->
                val from = maxOf(preferences.value(PurchaseConstants.adFreeReward), System.currentTimeMillis())
                preferences[PurchaseConstants.adFreeReward] = from + PurchaseConstants.oneDay.inWholeMilliseconds
            }
        }
    }

    /** Download progress of an in-app update: a fraction, -1 while the size is unknown, NaN when none runs. */
    val inAppUpdateProgress = mutableFloatStateOf(Float.NaN)

    /** The banner view the ad SDK gave, shown while [adVisible] unless ad-free. */
    private var bannerAd: View? = null
    /**
     * Remembers the last request so that a billing result can re-apply it.
     */
    private var adVisible = true

    /** The purchase of product [id], or null while it is not bought. */
    fun observeProductInfo(id: String): State<Purchase?> = derivedStateOf { purchases.value.find { id in it.products } }

    /** Whether product [id] is paid: bought and not pending. */
    fun isPurchased(id: String): Boolean = observeProductInfo(id).value?.shouldBeProcessed() == true

    /** Whether ads are off: "disable_ads" bought, or ad-free time from a rewarded ad still running. */
    fun isAdFree(): Boolean =
        isPurchased("disable_ads") || preferences.value(PurchaseConstants.adFreeReward) > System.currentTimeMillis()

    /** Starts the store's purchase of product [id]. */
    fun purchase(id: String) {
        // The billing manager is lazy, so the first purchase request also creates it if nothing
        // touched it before.
        billingManager.launchBillingFlow(this, id)
    }

    /** Shows or hides the banner ad (always hidden while ad-free). */
    fun setAdVisible(visible: Boolean) {
        adVisible = visible
        // With no banner yet, only the request is stored; setBannerAd applies it later.
        bannerAd?.visibility = if (visible && !isAdFree()) View.VISIBLE else View.GONE
    }

    override fun setBannerAd(view: View) {
        bannerAd = view
        // A new banner starts visible unless the app is ad-free.
        setAdVisible(true)
    }

    /** Asks Play for its in-app review; without a store the request fails and is logged. */
    fun launchReview() {
        // Runs in lifecycleScope, so leaving the activity cancels a pending request; runCatching
        // keeps any failure from crashing the activity.
        lifecycleScope.launch {
            runCatching {
                val manager = ReviewManagerFactory.create(this@MainActivity)
                manager.launchReviewFlow(this@MainActivity, manager.requestReview())
            }.onFailure { Log.e("MainActivity", "launchReview: " + it.message) }
        }
    }

    // ---- player screen ----

    /**
     * The player's controls (app/layout/constraints/ControlActions.java) call this after each command. Nothing in
     * the tree tells what the activity did then, so it does nothing here.
     */
    fun onPlaybackStateChanged() {}

    /**
     * Registered in the constructor so the observer is in place before the lifecycle reaches
     * CREATED, which is when the job starts.
     */
    init {
        // At start: the review prompt, when due.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // ReviewPromptJob is itself the coroutine body, passed as the launch's block.
                lifecycleScope.launch(block = ReviewPromptJob(this@MainActivity))
            }
        })
    }
}
