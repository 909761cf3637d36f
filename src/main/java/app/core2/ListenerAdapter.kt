/*
 * Adapts one object to many unrelated callback interfaces. The constructor fixes an integer kind
 * and an owner object, and most methods cast owner to the type they need, so an instance only
 * serves the callbacks that match how it was built. Owner can be a consent map, a session manager,
 * an analytics bridge, a thread pool, a spring spec, a toolbar, a banner controller, a bitmap
 * cache or a split-install registry. Consent maps round-trip as text through fromString and
 * toString. Session work goes through run or onSessionUpdate, and both can lead to startSession.
 */
package app.core2

import adlog.AdInfoLog
import ads.AdDetails
import ads.AdEventMapper
import ads.BannerAdController
import ads.ReloadBannerTask
import android.app.ActivityManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import anim.FloatSpec
import anim.SpecProvider
import anim.SpringSpec
import calls.ResultCall
import checks.Guard
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.garrilia.media.MainActivity
import coroutines.Launcher
import fragments.FragmentMenuHook
import futures.PendingResult
import helper.ValueNode
import jobs.ErrorRelay
import measurement.AnalyticsBridge
import measurement.ConsentSource
import measurement.ConsentType
import measurement.EventLogger
import measurement.MeasurementHost
import measurement.MeasurementService
import measurement.SessionManager
import memory.BitmapCache
import memory.CacheKey
import memory.CacheValue
import memory.WeakBitmapCache
import menu.MenuCallback
import menu.MenuModel
import splitinstall.ListenerRegistry
import splitinstall.ResultMapper
import splitinstall.StatusListener
import support.DeferredCall
import threads.WorkerThreadFactory
import tunnel.TunnelException
import java.util.EnumMap
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

public class ListenerAdapter : MenuCallback, StatusListener, ResultMapper, BitmapCache, LevelPlayBannerListener, SpecProvider, EventLogger {

    // Selects the behaviour of run() and toString().
    @JvmField
    public val kind: Int

    /**
     * Holds a different type for each kind: an EnumMap of consent sources for kind 7, a
     * ThreadPoolExecutor for kind 3, a SpringSpec for kind 6, a MeasurementHost for kind 8, null
     * for kind 12, or whatever the two-argument constructor was given. Calling a method built for
     * another kind throws ClassCastException.
     */
    @JvmField
    public var owner: Any? = null

    public companion object {
        /**
         * Reads the form that toString writes. The string must start with '1' and be longer than
         * the number of consent types. Otherwise the result is an adapter with an empty consent
         * map, not an error. With two consent types, "1" plus two codes is accepted, but "1A" is
         * too short and falls back. Characters past one per type are ignored, and a code that
         * matches no ConsentSource is stored as UNSET.
         */
        @JvmStatic
        public fun fromString(s: String): ListenerAdapter {
            val consentStatusMap = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // The first character is a version marker, followed by one code per consent type.
            if (s.length > ConsentType.values().size && s[0] == '1') {
                ConsentType.values().forEachIndexed { index, status ->
                    val c = s[index + 1]
                    consentStatusMap[status] = ConsentSource.values().find { it.code == c } ?: ConsentSource.UNSET
                }
                return ListenerAdapter(consentStatusMap)
            } else {
                return ListenerAdapter(7)
            }
        }
    }

    public constructor(owner: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Fills a fresh EnumMap from the argument, so later changes to the caller's map never reach
     * this adapter.
     */
    public constructor(consentStatusMap: EnumMap<ConsentType, ConsentSource>) {
        this.kind = 7
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        this.owner = copy
        copy.putAll(consentStatusMap)
    }

    public constructor(listener: MeasurementHost) {
        this.kind = 8
        Guard.notNull(listener)
        this.owner = listener
    }

    /**
     * Kind 12 keeps owner null. Every other value gets an empty consent map, and fromString relies
     * on this for its fallback.
     */
    public constructor(i: Int) {
        this.kind = i
        this.owner = if (i == 12) null else EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
    }

    /**
     * Builds a pool with no core threads and no upper bound. The SynchronousQueue holds no tasks,
     * so each submission goes to an idle thread or starts a new one from the factory. Threads left
     * idle for 60 seconds exit.
     */
    public constructor(bitmapCache: WorkerThreadFactory) {
        this.kind = 3
        this.owner = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            bitmapCache,
        )
    }

    public constructor(min: Float, max: Float) {
        this.kind = 6
        this.owner = SpringSpec(min, max, 0.01f)
    }

    override fun toString(): String {
        when (this.kind) {
            7 -> {
                // Writes the marker '1' and then one code per ConsentType in enum order. A type
                // with no entry writes UNSET's code, so fromString can always read the result
                // back.
                val s = StringBuilder("1")
                for (status in ConsentType.values()) {
                    val b = this.owner
                    val source = (b as EnumMap<ConsentType, ConsentSource>)[status] ?: ConsentSource.UNSET
                    s.append(source.code)
                }
                return s.toString()
            }
            else -> return super.toString()
        }
    }

    override fun onCode(i: Int) {
    }

    /**
     * Kind 2 registers an ErrorRelay under the split-install error key. Every other kind treats
     * owner as a SessionManager and marks a session as pending when the stored session has timed
     * out. A session starts right away only when the process importance is 100, Android's
     * foreground value. Otherwise the pending flag stays set, and the next onSessionUpdate call
     * acts on it.
     */
    override fun run() {
        when (this.kind) {
            2 -> {
                val controller = this.owner as ListenerRegistry
                controller.register("split-install-errors", ErrorRelay(controller))
            }
            else -> {
                val controller = this.owner as SessionManager
                controller.ensureWorkerThread()

                val store = controller.getStore()

                if (store.isSessionTimedOut(System.currentTimeMillis())) {
                    controller.getStore().pendingSession.setValue(true)
                    val crashState = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(crashState)
                    if (crashState.importance == 100) {
                        controller.getLog().verbose.write("Detected application was in foreground")
                        startSession(System.currentTimeMillis())
                    }
                }
            }
        }
    }

    /**
     * Ignores index and returns the same kind-6 SpringSpec for every position.
     */
    override fun get(index: Int): FloatSpec {
        return this.owner as SpringSpec
    }

    /**
     * Runs a ResultCall over the result and the ValueNode in owner, synchronously. Unchecked
     * exceptions pass through unchanged. Checked exceptions are wrapped in TunnelException, which
     * callers must unwrap to reach the cause.
     */
    override fun map(result: PendingResult): PendingResult {
        val call = ResultCall(result, this.owner as ValueNode)
        val flag = TunnelException.flag
        val value: Any?
        try {
            value = call.call()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            throw TunnelException(
                "TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.",
                e
            )
        }
        return value as PendingResult
    }

    /**
     * The timeout check runs before lastActivityTime is overwritten with this timestamp. A timeout
     * marks a session as pending and resets the measurement identity. A pending flag left by an
     * earlier call or by run also triggers startSession here. startSession clears the flag only
     * when analytics is enabled.
     */
    public fun onSessionUpdate(timestamp: Long, isForeground: Boolean) {
        val controller = this.owner as SessionManager
        controller.ensureWorkerThread()
        controller.ensureInitialized()
        if (controller.getStore().isSessionTimedOut(timestamp)) {
            controller.getStore().pendingSession.setValue(true)
            val analytics = controller.service as MeasurementService
            analytics.getIdentity().reset()
        }

        controller.getStore().lastActivityTime.set(timestamp)

        if (controller.getStore().pendingSession.getValue()) {
            this.startSession(timestamp)
        }
    }

    /**
     * Maps each code to a source: -10 to manifest, -20 and 0 both to API, -30 to TCF and 30 to
     * initialization. Any other code, for example 10, stores UNSET.
     */
    public fun setConsentFromCode(consentType: ConsentType, code: Int) {
        val status = when (code) {
            -10 ->
                ConsentSource.MANIFEST
            -20 ->
                ConsentSource.API
            -30 ->
                ConsentSource.TCF
            30 ->
                ConsentSource.INITIALIZATION
            0 ->
                ConsentSource.API
            else ->
                ConsentSource.UNSET
        }

        (this.owner as EnumMap<ConsentType, ConsentSource>).put(consentType, status)
    }

    public fun setConsentStatus(consentType: ConsentType, status: ConsentSource) {
        (this.owner as EnumMap<ConsentType, ConsentSource>).put(consentType, status)
    }

    /**
     * Returns true only when the service has no app id and its log accepts level 3. A non-empty
     * app id always gives false.
     */
    public fun isSessionValid(): Boolean {
        val controller = this.owner as MeasurementService
        if (TextUtils.isEmpty(controller.appId)) {
            val logger = controller.log
            MeasurementService.requireInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    /**
     * A null or empty origin drops the event. If the service is present, the event name is written
     * to its error log. Otherwise the event is not logged here but posted to the bridge's
     * scheduler as a DeferredCall, which holds this adapter and the event data.
     */
    override fun logEvent(origin: String?, name: String?, params: Bundle?) {
        val controller = this.owner as AnalyticsBridge
        if (TextUtils.isEmpty(origin)) {
            val appInstance: MeasurementService? = controller.service
            if (appInstance != null) {
                val logger = appInstance.log
                MeasurementService.requireInitialized(logger)
                logger.error.writeValue(name, "AppId not known when logging event")
            }
        } else {
            controller.getScheduler().post(DeferredCall(this, origin, name, params, 8))
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    /**
     * Refreshes fragment menus only while no overflow menu is showing, and also when the menu view
     * has no presenter. Each menu provider is cast to FragmentMenuHook, so a provider of another
     * type throws.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = this.owner as Toolbar
        val presenter = toolbar.mMenuView.mPresenter
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (provider in toolbar.mMenuHostHelper.mMenuProviders) {
                (provider as FragmentMenuHook).manager.prepareMenu()
            }
        }
    }

    /**
     * Runs in this order: forward a loaded event, record the ad info in AdInfoLog, tell the
     * listener the banner loaded, then show the cached banner layout. A null listener skips only
     * the two notifications, so tracking and showing still happen. Null ad info becomes null
     * details.
     */
    override fun onAdLoaded(ail: AdInfo?) {
        Objects.toString(ail)
        val l2 = this.owner as BannerAdController
        val e = l2.listener
        if (e != null) {
            val flag = AdEventMapper.flag
            val details = if (ail != null) AdDetails(ail) else null
            (e as MainActivity).onAdEvent("ad_event_loaded", details)
        }

        if (ail != null) {
            AdInfoLog.track(ail)
        }

        val e2 = l2.listener
        if (e2 != null) {
            (e2 as MainActivity).onBannerLoaded(ail)
        }

        val bannerLayout = l2._cachedBannerLayout
        bannerLayout.visibility = View.VISIBLE
    }

    /**
     * Hides the banner and launches a ReloadBannerTask in the controller's scope to try again.
     */
    override fun onAdLoadFailed(error: IronSourceError?) {
        Objects.toString(error)
        val l2 = this.owner as BannerAdController
        val s = l2._cachedBannerLayout
        s.visibility = View.GONE
        Launcher.launch(l2.scope, null, null, ReloadBannerTask(l2, null), 3)
    }

    /**
     * This callback and the next three share one pattern. Each forwards its own event name with
     * AdDetails built from the info, or null details when the info is null. Each does nothing when
     * no listener is set.
     */
    override fun onAdClicked(info: AdInfo?) {
        Objects.toString(info)
        val e = (this.owner as BannerAdController).listener
        if (e != null) {
            val flag = AdEventMapper.flag
            val details = if (info != null) AdDetails(info) else null
            (e as MainActivity).onAdEvent("ad_event_clicked", details)
        }
    }

    override fun onAdLeftApplication(info: AdInfo?) {
        Objects.toString(info)
        val e = (this.owner as BannerAdController).listener
        if (e != null) {
            val flag = AdEventMapper.flag
            val details = if (info != null) AdDetails(info) else null
            (e as MainActivity).onAdEvent("ad_event_application_lost_focus", details)
        }
    }

    override fun onAdScreenDismissed(info: AdInfo?) {
        Objects.toString(info)
        val e = (this.owner as BannerAdController).listener
        if (e != null) {
            val flag = AdEventMapper.flag
            val details = if (info != null) AdDetails(info) else null
            (e as MainActivity).onAdEvent("ad_event_closed", details)
        }
    }

    override fun onAdScreenPresented(info: AdInfo?) {
        Objects.toString(info)
        val ctx = (this.owner as BannerAdController).listener
        if (ctx != null) {
            val flag = AdEventMapper.flag
            val details = if (info != null) AdDetails(info) else null
            (ctx as MainActivity).onAdEvent("ad_event_presented", details)
        }
    }

    /**
     * Returns early while analytics is disabled, which leaves any pending flag set. Otherwise it
     * records the activity time, sets the "_sid" user property, stores the id, clears the pending
     * flag and logs a "_s" event carrying the same id, all with origin "auto". The log line uses
     * elapsedRealtime rather than the timestamp.
     */
    public fun startSession(timestamp: Long) {
        val controller = this.owner as SessionManager
        controller.ensureWorkerThread()
        val analytics = controller.service as MeasurementService
        if (!analytics.isEnabled()) {
            return
        }

        controller.getStore().lastActivityTime.set(timestamp)

        val startTime = SystemClock.elapsedRealtime()

        controller.getLog().verbose.writeValue(startTime, "Session started, time")
        // The session id is the start time in seconds.
        val sessionId = timestamp / 1000L

        // The division above truncates, so a timestamp of 12_345_678 ms gives session id 12_345.
        controller.getEvents()
            .setUserProperty(
                timestamp,
                sessionId,
                "auto",
            "_sid"
            )
        controller.getStore().sessionId.set(sessionId)
        controller.getStore().pendingSession.setValue(false)
        val analyticsData = Bundle()

        analyticsData.putLong("_sid", sessionId)

        controller.getEvents()
            .logEventAt(
                timestamp,
                analyticsData,
                "auto",
                "_s"
            )

            // On every started session, a non-empty stored first referrer is also logged as a
            // "_ssr" event under "_ffr".
            val referrerFirstToken = controller.getStore().firstReferrer.get()
            if (!TextUtils.isEmpty(referrerFirstToken)) {
                val refData = Bundle()
                refData.putString("_ffr", referrerFirstToken)
                controller.getEvents().logEventAt(timestamp, refData, "auto", "_ssr")
            }
    }


    /**
     * Stores the bitmap in the WeakBitmapCache owner, together with the size that B_2.D computes
     * for it.
     */
    override fun setEntry(key: CacheKey, bitmap: Bitmap, obj: Map<*, *>?) {
        val size = com.google.android.gms.internal.play_billing.B_2.D(bitmap)
        (this.owner as WeakBitmapCache).put(key, bitmap, obj, size)
    }

    override fun getEntry(key: CacheKey): CacheValue? {
        return null
    }

}
