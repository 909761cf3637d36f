/*
 * Wraps one of several unrelated helpers in a single callback object. The constructor fixes kind,
 * and owner, payload and extra hold different things for each kind. These are styled attributes
 * with their context (0), layout or solver measurement state (1 and 5), navigation parameters (2),
 * deep-link request fields (3), a chain of values for printing (4), or a connectivity monitor (6).
 * Methods cast the fields to the types they expect, so each works only on an instance of the
 * matching kind. Kind 6 registers a network callback on construction, and shutdown unregisters it.
 */
package app.core2

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import callbacks.NetworkState
import canvas.DrawTarget
import colors.ColorResources
import draw.NavComponent
import fonts.FontResources
import helper.ValueNode
import icons.CompositeIcons
import layout.LayoutContainer
import layout.LayoutWidget
import layoutmeasure.Measurement
import layoutmeasurer.LayoutMeasurer
import netcallback.ConnectivityCallback
import observer.Callback
import scope.ScopeAdapter
import solver.SolverContainer
import solver.SolverWidget
import solvermeasure.SolverMeasurement
import solvermeasurer.SolverMeasurer
import state.DrawState
import units.RequestPolicy
import units.Source
import java.util.ArrayList
import java.util.Arrays

public class WrapperHolder : Callback {

    // Selects the text produced by toString().
    @JvmField
    public var kind: Int

    /**
     * Fixed at construction. Depending on kind, it is a Context, a ConnectivityManager, a Uri, a
     * name string, an ArrayList or a ScopeAdapter.
     */
    @JvmField
    public val owner: Any?

    @JvmField
    public var payload: Any? = null

    /**
     * A mutable slot whose content depends on kind. It can be a TypedValue that getFont creates
     * lazily, the NavComponent whose params the navigation accessors read and write, a layout or
     * solver container, a connectivity callback, or a deep-link MIME type.
     */
    @JvmField
    public var extra: Any? = null

    public constructor(kind: Int, owner: Any?, payload: String?, extra: String?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.extra = extra
    }

    public companion object {
        /**
         * Wraps the context's styled attributes for the given set and styles. The TypedArray
         * should be released with recycleAttributes once reading is done, and it must not be read
         * after that.
         */
        @JvmStatic
        public fun obtain(context: Context, attrs: AttributeSet?, ints: IntArray, defStyleAttr: Int, defStyleRes: Int): WrapperHolder {
            return WrapperHolder(context, context.obtainStyledAttributes(attrs, ints, defStyleAttr, defStyleRes))
        }

        /**
         * Recomputes connectivity across all current networks: the result is online if any one
         * network has internet. A network whose capabilities cannot be read counts as offline.
         * Example: with networks A and B, a callback for A with z false and B reporting internet,
         * the result is still true.
         */
        @JvmStatic
        public fun updateInternetState(this_: WrapperHolder, network: Network?, z: Boolean) {
            val networks = (this_.owner as ConnectivityManager).allNetworks
            // The network reported by the callback uses the given state instead of its capabilities.
            val isInternetConnected = networks.any { aNetwork ->
                val hasInternet = if (aNetwork == network) {
                    z
                } else {
                    val nCapabilities = (this_.owner as ConnectivityManager).getNetworkCapabilities(aNetwork)
                    (nCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: return@any false)
                }
                hasInternet
            }
            val state = this_.payload as NetworkState
            // The result is stored only while the state's loader is still referenced. Once the
            // loader is gone, the state is shut down instead. Both steps happen under the state's
            // lock.
            synchronized(state) {
                if (state.loaderRef.get() != null) {
                    state.isOnline = isInternetConnected
                } else {
                    state.shutdown()
                }
            }
        }
    }

    /**
     * For kind 2, the component goes in extra, and all timestamp, source, config and
     * request-policy accessors reach its params from there.
     */
    public constructor(dl: NavComponent) {
        this.kind = 2
        this.extra = dl
        this.owner = ScopeAdapter(this, 12)
    }

    /**
     * Only a non-zero resource id yields a drawable, loaded through the shared ResourceCache while
     * its lock is held. Unlike getDrawable, there is no fallback to the TypedArray, so inline
     * values give null.
     */
    public fun getCachedDrawable(id: Int): Drawable? {
        val arr = this.payload as TypedArray
        if (arr.hasValue(id)) {
            val res = arr.getResourceId(id, 0)
            if (res != 0) {
                val cache = ResourceCache.get()
                val context = this.owner as Context
                return synchronized(cache) {
                    cache.manager.getDrawable(context, res, true)
                }
            }
        }
        return null
    }

    public fun getState(): DrawState? {
        return this.payload as DrawState?
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. Otherwise
     * the TypedValue in extra, created on first use, is passed to loadFont on every call.
     */
    public fun getFont(res: Int, index: Int, fontCallback: FontLoadCallback?): Typeface? {
        val arr = this.payload as TypedArray
        val id = arr.getResourceId(res, 0)
        if (id == 0) {
            return null
        }
        if (this.extra == null) {
            this.extra = TypedValue()
        }
        val value = this.extra as TypedValue
        val res2 = FontResources.tempValue
        val ctx = this.owner as Context
        if (ctx.isRestricted) {
            return null
        }
        return FontResources.loadFont(ctx, id, value, index, fontCallback, true, false)
    }

    /**
     * Uses CompositeIcons for a non-zero resource id. Otherwise the TypedArray resolves the value
     * itself, which gives null for an unset attribute.
     */
    public fun getDrawable(id: Int): Drawable? {
        val arr = this.payload as TypedArray
        if (arr.hasValue(id)) {
            val res = arr.getResourceId(id, 0)
            if (res != 0) {
                return CompositeIcons.getDrawable(this.owner as Context, res)
            }
        }
        return arr.getDrawable(id)
    }

    override fun toString(): String {
        val target = this.owner
        when (this.kind) {
            // Prints each of uri, action and mimetype only when it is non-null. With only an
            // action of "VIEW", the text is "NavDeepLinkRequest{ action=VIEW }".
            3 -> {
                val sb = StringBuilder()
                sb.append("NavDeepLinkRequest{")
                if (target != null) {
                    sb.append(" uri=")
                    sb.append((target as Uri).toString())
                }
                val action = this.payload
                if (action != null) {
                    sb.append(" action=")
                    sb.append(action as String)
                }
                val type = this.extra
                if (type != null) {
                    sb.append(" mimetype=")
                    sb.append(type as String)
                }
                sb.append(" }")
                return sb.toString()
            }
            // Prints the name and then each value after the head node, separated by commas. Values
            // 1 and "a" under "Foo" give "Foo{1, a}", and no values give "Foo{}".
            4 -> {
                val sb = StringBuilder(32)
                sb.append(target as String)
                sb.append('{')
                var s = ""
                var bundle = (this.payload as ValueNode).next as ValueNode?
                while (bundle != null) {
                    val currentLoopKey = bundle.value
                    sb.append(s)
                    // Arrays are printed element by element, without the outer brackets.
                    sb.append(if (currentLoopKey?.javaClass?.isArray == true) {
                        // Wrapping the value in arrayOf lets deepToString handle primitive arrays
                        // too. An IntArray of 1 and 2 yields "[[1, 2]]", and trimming one
                        // character from each end leaves "[1, 2]".
                        val r = Arrays.deepToString(arrayOf(currentLoopKey))
                        r.subSequence(1, r.length - 1)
                    } else {
                        currentLoopKey
                    })
                    bundle = bundle.next as ValueNode?
                    s = ", "
                }
                sb.append('}')
                return sb.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Unregisters the callback that the kind-6 constructor registered.
     */
    override fun shutdown() {
        (this.owner as ConnectivityManager).unregisterNetworkCallback(this.extra as ConnectivityCallback)
    }

    public constructor(context: Context, attrs: TypedArray) {
        this.kind = 0
        this.owner = context
        this.payload = attrs
    }

    public fun getConfig(): DrawTarget? {
        return (this.extra as NavComponent).params.config
    }

    public fun getRequestPolicy(): RequestPolicy {
        return (this.extra as NavComponent).params.requestPolicy
    }

    /**
     * Loads the shared Measurement with the child's behaviours and current size, has probe measure
     * it, and copies the measured size and baseline back. An axis with behaviour 3 is sent as
     * behaviour 1 instead when the child's dimension ratio is positive and that axis's resolved
     * default is 4. Every call reuses the same Measurement, so its results are valid only until
     * the next call. The return value is needsSolverPass, which starts false and is true only if
     * probe set it.
     */
    public fun measureChild(v: Int, probe: LayoutMeasurer, child: LayoutWidget): Boolean {
        val m0wrapBehaviors = child.dimensionBehaviors
        val m0wrapBehavior0 = m0wrapBehaviors[0]
        val measOutput = this.payload as Measurement
        measOutput.horizontalBehavior = m0wrapBehavior0
        measOutput.verticalBehavior = m0wrapBehaviors[1]
        measOutput.horizontalDimension = child.getWidth()
        measOutput.verticalDimension = child.getHeight()
        measOutput.needsSolverPass = false
        measOutput.measureStrategy = v
        val m0widgetIsMatchParent0 = measOutput.horizontalBehavior == 3
        val m0widgetIsMatchParent1 = measOutput.verticalBehavior == 3
        val m0matchConstraintDefaultWidth = child.dimensionRatio
        val measureSecondPass = m0matchConstraintDefaultWidth > 0.0f
        val m0matchConstraintDefaultHeight = child.resolvedMatchConstraintDefault
        var b = false
        if (m0widgetIsMatchParent0 && measureSecondPass && m0matchConstraintDefaultHeight[0] == 4) {
            measOutput.horizontalBehavior = 1
        }
        if (m0widgetIsMatchParent1 && measureSecondPass && m0matchConstraintDefaultHeight[1] == 4) {
            measOutput.verticalBehavior = 1
        }

        probe.measure(child, measOutput)

        child.setWidth(measOutput.measuredWidth)
        child.setHeight(measOutput.measuredHeight)
        child.hasBaseline = measOutput.measuredHasBaseline
        child.baselineDistance = measOutput.measuredBaseline
        // hasBaseline was just copied from the measurement, but it is overwritten here by
        // measuredBaseline > 0. A baseline of 0 therefore leaves it false even when
        // measuredHasBaseline was true.
        if (measOutput.measuredBaseline > 0) {
            b = true
        }
        child.hasBaseline = b
        // Cleared so that one call's strategy does not remain in the shared object.
        measOutput.measureStrategy = 0
        val baselineChanged = measOutput.needsSolverPass
        return baselineChanged
    }

    public fun setState(payload: DrawState) {
        this.payload = payload
    }

    public fun setSource(error: Source) {
        (this.extra as NavComponent).params.source = error
    }

    public fun getSource(): Source {
        return (this.extra as NavComponent).params.source
    }

    public fun recycleAttributes() {
        (this.payload as TypedArray).recycle()
    }

    /**
     * For kind 4, payload and extra start as the same fresh ValueNode, which serves as the head.
     * toString prints only the nodes after it.
     */
    public constructor(state: String) {
        this.kind = 4
        val node = ValueNode(11, false)
        this.payload = node
        this.extra = node
        this.owner = state
    }

    public fun setRequestPolicy(requestPolicy: RequestPolicy) {
        (this.extra as NavComponent).params.requestPolicy = requestPolicy
    }

    /**
     * The list in owner is filled by collectMeasurable, and the Measurement in payload is reused
     * by measureChild.
     */
    public constructor(dl: LayoutContainer) {
        this.kind = 1
        this.owner = ArrayList<Any>()
        this.payload = Measurement()
        this.extra = dl
    }

    /**
     * Rebuilds the list from scratch with each child that has behaviour 3 on either axis, then
     * flags the container's dependency graph for a rebuild. An empty container leaves an empty
     * list.
     */
    public fun collectMeasurable(w: LayoutContainer) {
        val wrapper = this.owner as ArrayList<Any>
        wrapper.clear()
        val childrenSize = w.children.size
        for (index in 0 until childrenSize) {
            val currentMeasurable = w.children[index] as LayoutWidget
            val m0wrapBehaviors = currentMeasurable.dimensionBehaviors
            if (m0wrapBehaviors[0] == 3 || m0wrapBehaviors[1] == 3) {
                wrapper.add(currentMeasurable)
            }
        }
        w.dependencyGraph.needsRebuild = true
    }

    public fun setConfig(config: DrawTarget?) {
        (this.extra as NavComponent).params.config = config
    }

    /**
     * Registers a callback for networks with internet capability as soon as the object is built.
     * The callback stays registered until shutdown is called.
     */
    public constructor(context: ConnectivityManager, callback: NetworkState) {
        this.kind = 6
        this.owner = context
        this.payload = callback
        val callbackWrapper = ConnectivityCallback(this, 1)
        this.extra = callbackWrapper
        context.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callbackWrapper,
        )
    }

    /**
     * Builds a kind-3 request from the intent's data URI, action and MIME type, any of which may
     * be null.
     */
    public constructor(intent: Intent) : this(3, intent.data, intent.action, intent.type)

    /**
     * Asks the system afresh on each call. The result is true if any network reports internet
     * capability, and false when there are no networks.
     */
    override fun hasInternet(): Boolean {
        return (this.owner as ConnectivityManager).allNetworks.any { network ->
            (this.owner as ConnectivityManager)
                .getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    ?: return@any false
        }
    }

    public fun setTimestamp(timestamp: Long) {
        val navLifetime = (this.extra as NavComponent).params
        navLifetime.timestamp = timestamp
    }

    public fun getTimestamp(): Long {
        return (this.extra as NavComponent).params.timestamp
    }

    public constructor(dl: SolverContainer) {
        this.kind = 5
        this.owner = ArrayList<Any>()
        this.payload = SolverMeasurement()
        this.extra = dl
    }

    /**
     * Resizes the widget to startX by startY with its minimum sizes cleared to 0, then restores
     * the minimums with negatives raised to 0. A minWidth of -5 comes back as 0, and 40 as 40.
     * Layout then runs on the container stored in extra, not on w.
     */
    public fun layoutWidget(w: SolverContainer, startX: Int, startY: Int) {
        val minWidth = w.minWidth
        val minHeight = w.minHeight
        w.minWidth = 0
        w.minHeight = 0
        w.setWidth(startX)
        w.setHeight(startY)
        if (minWidth < 0) {
            w.minWidth = 0
        } else {
            w.minWidth = minWidth
        }
        if (minHeight < 0) {
            w.minHeight = 0
        } else {
            w.minHeight = minHeight
        }
        (this.extra as SolverContainer).layout()
    }

    /**
     * Resolves a resource id through ColorResources first. When there is no id or that lookup
     * returns null, the TypedArray resolves the value itself.
     */
    public fun getColorStateList(res: Int): ColorStateList? {
        val arr = this.payload as TypedArray
        if (arr.hasValue(res)) {
            val id = arr.getResourceId(res, 0)
            if (id != 0) {
                val list = ColorResources.getColorStateList(this.owner as Context, id)
                if (list != null) {
                    return list
                }
            }
        }
        
        return arr.getColorStateList(res)
    }

    /**
     * Follows the same sequence as measureChild but for solver widgets, with the strategy given as
     * a Boolean and reset to false after measuring.
     */
    public fun measureConstraint(v: SolverMeasurer, constraint: SolverWidget, measureStrategy: Boolean): Boolean {
        val m0wrapBehaviors = constraint.dimensionBehaviors
        val m0wrapBehavior0 = m0wrapBehaviors[0]
        val measOutput = this.payload as SolverMeasurement
        measOutput.horizontalBehavior = m0wrapBehavior0
        measOutput.verticalBehavior = m0wrapBehaviors[1]
        measOutput.horizontalDimension = constraint.getWidth()
        measOutput.verticalDimension = constraint.getHeight()
        measOutput.needsSolverPass = false
        measOutput.measureStrategy = measureStrategy
        val m0widgetIsMatchParent0 = measOutput.horizontalBehavior == 3
        val m0widgetIsMatchParent1 = measOutput.verticalBehavior == 3
        val m0matchConstraintDefaultWidth = constraint.dimensionRatio
        val measureSecondPass = m0matchConstraintDefaultWidth > 0.0f
        val m0matchConstraintDefaultHeight = constraint.resolvedMatchConstraintDefault
        var b = false
        if (m0widgetIsMatchParent0 && measureSecondPass && m0matchConstraintDefaultHeight[0] == 4) {
            measOutput.horizontalBehavior = 1
        }
        if (m0widgetIsMatchParent1 && measureSecondPass && m0matchConstraintDefaultHeight[1] == 4) {
            measOutput.verticalBehavior = 1
        }

        v.measure(constraint, measOutput)
        constraint.setWidth(measOutput.measuredWidth)
        constraint.setHeight(measOutput.measuredHeight)
        constraint.hasBaseline = measOutput.measuredHasBaseline
        constraint.baselineDistance = measOutput.measuredBaseline
        if (measOutput.measuredBaseline > 0) {
            b = true
        }
        constraint.hasBaseline = b
        measOutput.measureStrategy = false
        val baselineChanged = measOutput.needsSolverPass
        return baselineChanged
    }

    /**
     * Handles size and minimum sizes the same way as layoutWidget, with sizeB as the width and
     * sizeC as the height. sizeA is stored as the pass of the container in extra before its layout
     * runs.
     */
    public fun layoutBlock(v: LayoutContainer, sizeA: Int, sizeB: Int, sizeC: Int) {
        val minWidth = v.minWidth
        val minHeight = v.minHeight
        v.minWidth = 0
        v.minHeight = 0
        v.setWidth(sizeB)
        v.setHeight(sizeC)
        if (minWidth < 0) {
            v.minWidth = 0
        } else {
            v.minWidth = minWidth
        }
        if (minHeight < 0) {
            v.minHeight = 0
        } else {
            v.minHeight = minHeight
        }
        val dl = this.extra as LayoutContainer
        dl.pass = sizeA
        dl.layout()
    }
}
