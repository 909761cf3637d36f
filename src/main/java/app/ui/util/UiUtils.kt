/*
 * Collects UI helpers. Several take a composer, compute an Int bitmask from the caller's `changed`
 * bits, skip their body when every tracked argument checks clean and A() allows it, and otherwise
 * emit a layout node or child calls before handing the object from t() a holder of their
 * arguments. Icon getters build vector images once and keep them in companion fields.
 * getCachedComposition picks the cache key for a Lottie load task; loadComposition suspends on
 * that task, and rememberFontAssets starts one with the default key. The remaining helpers bridge
 * Play services Tasks into coroutines, format durations and log lines, and build an option set
 * whose byte strings are sorted, cleared of shadowed longer options and encoded by the recursive
 * writeTrie into a flat int array.
 */
package app.ui.util

import A.i_2
import A2.f_2
import A3.d_2
import A3.q_2
import B.Y_2
import B0.G_2
import B6.K_2
import B8.g_2
import B8.j_2
import B8.x_2
import E.d0_2
import E.v0_2
import E3.u_2
import E6.y_2
import L.s0_2
import O6.U0_2
import Q.B_2
import Q.S
import Q.U
import Q.a2_2
import Q.b2_2
import Q.m3_2
import Q.n3_2
import Q.o3_2
import Q0.I_2
import T7.c_2
import U6.s_2
import U6.t_2
import W.T
import W.V0_2
import W.Z_2
import W.h0_2
import W.r_2
import X0.A_2
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.ExtractedText
import android.widget.EdgeEffect
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.O_2
import androidx.lifecycle.V_2
import b8.h_2
import com.google.android.gms.tasks.Task
import com.garrilia.player.R
import d8.P_2
import f0.o_2
import g8.f0_2
import i0.m_2
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.core2.s1_2
import app.core2.u1_2
import app.core2.v1_2
import v0.e_2
import app.main.F_2
import z.X_2

/**
 * Subclasses supply client construction by overriding buildClientWithCallbacks; everything in the
 * companion is static and needs no instance.
 */
abstract class UiUtils {

    /**
     * Forwards every argument unchanged to buildClientWithCallbacks, so a subclass can override
     * either method; if it overrides neither, this call ends in the exception below.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: v1_2,
        serverOptions: Any?,
        connectionCallbacks: k4.e_2,
        onConnectionFailedListener: k4.f_2
    ): k4.b_2 = buildClientWithCallbacks(
        context = context,
        looper = looper,
        clientSettings = clientSettings,
        serverOptions = serverOptions,
        connectionCallbacks = connectionCallbacks,
        onConnectionFailedListener = onConnectionFailedListener
    )

    open fun buildClientWithCallbacks(
        context: Context,
        looper: Looper,
        clientSettings: v1_2,
        serverOptions: Any?,
        connectionCallbacks: k4.e_2,
        onConnectionFailedListener: k4.f_2
    ): k4.b_2 {
        // Default body: any subclass that relies on buildClient without overriding one of the two
        // methods fails here at runtime.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {
        /**
         * The seven nullable icon fields start null; getEditIcon, getHideImageIcon and
         * getPlaylistPlayIcon each fill one on first use and return it afterwards. The first,
         * second, sixth and seventh are not touched by the code here.
         */
        @JvmField
        var firstIconCache: e_2? = null

        @JvmField
        var secondIconCache: e_2? = null

        @JvmField
        var editIcon: e_2? = null

        @JvmField
        var hideImageIcon: e_2? = null

        @JvmField
        var playlistPlayIcon: e_2? = null

        @JvmField
        var sixthIconCache: e_2? = null

        @JvmField
        var seventhIconCache: e_2? = null

        /**
         * Wraps the initializer in H7.l_2; the initializer is passed through unchanged.
         */
        @JvmStatic
        fun <T> newSafeLazy(initializer: T7.a_2<T>): l_2<T> =
            H7.l_2(initializer)

        /** Builds a saver from a [save] function and a [restore] function. */
        @JvmStatic
        fun createAnimationState(save: T7.e_2<*, *, *>, restore: c_2<*, *>): o_2 =
            o_2(B_2(save, 7), restore, 0)

        /**
         * Returns the cached load task for [spec]. The default cache key is replaced by one
         * that depends on the raw resource and the current night mode.
         */
        @JvmStatic
        fun getCachedComposition(
            context: Context,
            spec: E3.p_2,
            cacheKey: String?
        ): q_2 =
            if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                // The caller's raw resource is kept but the default key is discarded, so day and
                // night loads of the same resource never share a cache entry.
                val rawRes = spec.a
                val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                val isNightMode = nightMode == Configuration.UI_MODE_NIGHT_YES
                // Example: a raw resource value of 42 in night mode gives "rawRes_night_42"; the
                // same resource in day mode gives "rawRes_day_42".
                val themeCacheKey = "rawRes" + (if (isNightMode) "_night_" else "_day_") + rawRes

                // The task builder receives a WeakReference to the context plus its application
                // context, so the cached task does not hold the calling context strongly.
                d_2.a(themeCacheKey, A3.b_2(WeakReference(context), context.applicationContext, rawRes, themeCacheKey), null)
            } else {
                // Any key other than the default, including null, is used exactly as given.
                val rawRes = spec.a
                d_2.a(cacheKey, A3.b_2(WeakReference(context), context.applicationContext, rawRes, cacheKey), null)
            }

        /**
         * Returns a [x_2] with the given byte strings as options.
         */
        @JvmName("of")
        @JvmStatic
        fun ofByteStrings(vararg byteStrings: j_2): x_2 {
            // No options: an empty array with the two-int trie [0, -1] is returned, and writeTrie
            // is never called, because it requires a non-empty range.
            if (byteStrings.isEmpty()) {
                val empty = arrayOf<j_2>()
                return x_2(empty, intArrayOf(0, -1))
            }
            // Sorting a copy places every option directly after any shorter option that is its
            // prefix, which the prefix pass below depends on.
            val list = I7.l_2.s0(byteStrings)
            if (list.size > 1) list.sort()
            // Collection that maps a sorted index to an unsorted index
            val indexMap = ArrayList<Int>(list.size).apply {
                // Filled with -1 first so that each sorted slot exists before the original indexes
                // are written into it.
                repeat(list.size) { _ -> add(-1) }
            }
            // Each input option writes its original index into the slot e0 returns for it in the
            // sorted list; the trie later emits these original indexes.
            byteStrings.forEachIndexed { i, byteString ->
                indexMap[I7.o_2.e0(list, byteString)] = i
            }

            // Checked after sorting, so the first sorted option is the one that would be empty.
            require(list[0].d() > 0) { "the empty byte string is not a supported option" }

            // Drops longer options that start with an earlier option of lower index.
            run {
                // For each kept option, scans the following sorted options while they pass the l()
                // test against it. A match of equal d() is a duplicate and fails; a longer match
                // is removed when its original index is higher, because the earlier option would
                // always be chosen first. Example: inputs "a" (0) and "ab" (1) keep only "a";
                // inputs "ab" (0) and "a" (1) keep both.
                var prefixIndex = 0
                while (prefixIndex < list.size) {
                    val prefix = list[prefixIndex]
                    val nextIndex = prefixIndex + 1
                    var candidateIndex = nextIndex
                    while (candidateIndex < list.size) {
                        val byteString = list[candidateIndex]

                        // The first candidate that fails ends the inner loop; sorted order means
                        // no later option can match this prefix.
                        if (!byteString.l(0, prefix, prefix.d())) {
                            break
                        }
                        require(byteString.d() != prefix.d()) { "duplicate option: $byteString" }

                        // Removing shifts the next candidate into candidateIndex, so the index is
                        // advanced only when the candidate is kept.
                        if (indexMap[candidateIndex] > indexMap[prefixIndex]) {
                            list.removeAt(candidateIndex)
                            indexMap.removeAt(candidateIndex)
                        } else {
                            ++candidateIndex
                        }
                    }
                    // Advances past the current prefix; candidates removed above are already gone
                    // from both lists, so they are never used as prefixes.
                    prefixIndex = nextIndex
                }
            }
            // writeTrie fills this buffer with ints through a0, starting at offset 0 with the
            // whole surviving range.
            val trieBytes = g_2()
            writeTrie(0L, trieBytes, 0, list, 0, list.size, indexMap)
            // The array length is b / 4, one slot per four units of b, and each slot is filled by
            // readInt in write order.
            val trie = IntArray((trieBytes.b / 4L).toInt())
            for (i in trie.indices) {
                trie[i] = trieBytes.readInt()
            }

            // The returned array keeps the caller's original order, including options dropped from
            // the trie, so the indexes stored in the trie point into it.
            val result = byteStrings.copyOf()
            return x_2(result, trie)
        }

        /** Pulls the edge effect; below API 31 the whole [deltaDistance] counts as consumed. */
        @JvmStatic
        fun EdgeEffect.pullEdgeDistance(deltaDistance: Float, displacement: Float): Float {
            // From API 31 the result comes from Q1.e_2.c, which decides how much of deltaDistance
            // was used.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Q1.e_2.c(
                    this,
                    deltaDistance,
                    displacement,
                )
            } else {
                Q1.d_2.a(
                    this,
                    deltaDistance,
                    displacement,
                )
                // Earlier versions call Q1.d_2.a for its effect and report the whole deltaDistance
                // as consumed, whatever it returns.
                return deltaDistance
            }
        }

        /**
         * Remembers the load result for [spec] under the default cache key and starts loading it,
         * taking fonts from the "fonts/" assets folder.
         */
        @JvmStatic
        fun rememberFontAssets(spec: E3.p_2, composer: r_2): E3.o_2 {
            composer.X(-1248473602)
            val onRetry = Y_2(3, null, 3)
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            composer.X(1388713922)
            // The holder is created again whenever f(spec) reports true or the slot holds W.n_2.a,
            // and stored with g0 so later passes reuse it.
            val specChanged = composer.f(spec)
            var holderState = composer.L()
            val empty = W.n_2.a
            if (specChanged || holderState === empty) {
                holderState = W.e_2.Q(E3.o_2(), T.f)
                composer.g0(holderState)
            }
            val holder = holderState as Z_2
            composer.r(false)
            composer.X(1388714213)
            // The task slot is refreshed under the same rule, checked against both the spec and
            // the default key.
            val keysChanged = composer.f(spec) or composer.f("__LottieInternalDefaultCacheKey__")
            var cached = composer.L()
            if (keysChanged || cached === empty) {
                cached = getCachedComposition(context, spec, "__LottieInternalDefaultCacheKey__")
                composer.g0(cached)
            }
            composer.r(false)
            // Passes spec and the default key together with a u_2 that carries the holder,
            // "fonts/" and ".ttf"; the u_2 is what writes load results into the holder.
            W.e_2.g(
                spec,
                "__LottieInternalDefaultCacheKey__",
                u_2(onRetry, context, spec, null, "fonts/", ".ttf", "__LottieInternalDefaultCacheKey__", holder, null),
                composer
            )
            // Returns whatever the holder holds during this pass, which is the freshly created
            // E3.o_2 until u_2 has stored something else.
            val value = holder.value as E3.o_2
            composer.r(false)
            return value
        }

        @JvmStatic
        fun postOnMainThread(runnable: Runnable) {
            // A zero delay still queues the runnable, so it runs on a later main-loop turn even
            // when called from the main thread, never inline.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
        }

        /**
         * Sets the tooltip text of a view.
         *
         * From API 26 the platform tooltip is used; on earlier versions the tooltip is emulated.
         */
        @JvmStatic
        fun View.setTooltipText(tooltipText: CharSequence?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                s1_2.a(this, tooltipText)
            } else {
                // Below API 26 an emulated tooltip pending for this same view is cleared first, so
                // stale text is never shown after the change.
                val pending = u1_2.k
                if (pending != null && pending.a === this) {
                    u1_2.b(null)
                }

                // TextUtils.isEmpty treats null like "", so both remove the tooltip: a showing one
                // anchored here is dismissed with a(), and the long-click and hover listeners are
                // removed.
                if (TextUtils.isEmpty(tooltipText)) {
                    val showing = u1_2.l
                    if (showing != null && showing.a === this) {
                        showing.a()
                    }
                    setOnLongClickListener(null)
                    isLongClickable = false
                    setOnHoverListener(null)
                } else {
                    // Any non-empty text builds a u1_2 for this view, which sets up the emulated
                    // tooltip.
                    u1_2(this, tooltipText)
                }
            }
        }

        @JvmStatic
        fun A_2.toExtractedText(): ExtractedText {
            val value = ExtractedText()
            val text = a.a
            value.text = text
            value.startOffset = 0
            value.partialEndOffset = text.length
            value.partialStartOffset = -1 // -1 reports the full text
            val selection = b
            // Selection start and end come from I_2.e and I_2.d applied to the selection value b.
            value.selectionStart = I_2.e(selection)
            value.selectionEnd = I_2.d(selection)
            // The single-line flag is set only when h0 reports false for the newline character on
            // the text.
            value.flags = if (!h_2.h0(a.a, '\n')) {
                ExtractedText.FLAG_SINGLE_LINE
            } else {
                0
            }
            return value
        }

        /** Shows the loaded image of [composition]; nothing is drawn until it has loaded. */
        @JvmStatic
        fun LottieContent(
            composition: A.q_2,
            onAction: T7.a_2<*>,
            modifier: i0.p_2?,
            dynamicProperties: f_2,
            composer: r_2,
            changed: Int,
        ) {
            composer.Y(645832757)
            // Bits 1–2 track composition: when the caller left them 0, f(composition) picks 4 or
            // 2; otherwise the caller's bits stand. Bits 4–5 do the same for onAction with 32 or
            // 16, and 0x180 is set without any check.
            var dirty = if ((changed and 6) == 0) (if (composer.f(composition)) 4 else 2) or changed else changed
            dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.h(onAction)) 32 else 16) else dirty) or 0x180
            // Bits 10–11 track dynamicProperties, set to 2048 or 1024 only when the caller left
            // them clear.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(dynamicProperties)) 2048 else 1024)
            }
            // 0x493 selects bits 0, 1, 4, 7 and 10; equality with 1170 (0x492) needs bit 0 clear
            // and every tracked group at its lower value (2, 16, 128, 1024). Only then, and when
            // A() is true, is the body skipped and the passed modifier kept.
            val appliedModifier: i0.p_2?
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.Q()
                appliedModifier = modifier
            } else {
                val defaultModifier = m_2.a
                // Until the composition state is an A.o_2, nothing is emitted. The holder is
                // recorded with a final argument of 0 and the passed modifier replaced by m_2.a,
                // and the function returns before the shared holder step at the end.
                val state = composition.a.value as A.p_2
                if (state !is A.o_2) {
                    composer.t()?.let {
                        it.d = A.a_2(composition, onAction, defaultModifier, dynamicProperties, changed, 0)
                    }
                    return
                }
                val stateChanged = composer.f(state)
                var painter = composer.L()
                // The painter built from the state is kept in the slot and rebuilt only when
                // f(state) is true or the slot is empty.
                if (stateChanged || painter === W.n_2.a) {
                    painter = i_2(s4.e_2.S(state.a))
                    composer.g0(painter)
                }
                // Masking with 0x1ff0 forwards bits 4–12 (onAction, the forced 0x180 group and
                // dynamicProperties) and drops the composition bits, which the child does not
                // receive.
                A.x_2.d(painter as i_2, onAction, defaultModifier, dynamicProperties, composer, dirty and 0x1ff0)
                appliedModifier = defaultModifier
            }
            // This path records the holder with a final argument of 1; the other path above uses
            // 0.
            composer.t()?.let {
                it.d = A.a_2(composition, onAction, appliedModifier, dynamicProperties, changed, 1)
            }
        }

        /** A box that shows [content] under [LottieContent], optionally handling pointer input. */
        @JvmStatic
        fun LottieAnimationColumn(
            composition: A.q_2,
            onAction: T7.a_2<*>,
            dynamicProperties: f_2,
            modifier: i0.p_2?,
            pointerInputEnabled: Boolean,
            content: e0.a_2,
            composer: r_2,
            changed: Int,
        ) {
            composer.Y(-84584070)
            // Same scheme as LottieContent with more groups: composition in bits 1–2, onAction
            // 4–5, dynamicProperties 7–8, 0xc00 forced, pointerInputEnabled 13–14 (16384 or 8192)
            // and content 16–17 (131072 or 65536).
            var dirty = if ((changed and 6) == 0) (if (composer.f(composition)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onAction)) 32 else 16)
            }
            dirty = (if ((changed and 0x180) == 0) dirty or (if (composer.h(dynamicProperties)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(pointerInputEnabled)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.h(content)) 131072 else 65536)
            }
            // The skip test follows LottieContent's: 74898 is 0x12492, so each tracked group must
            // sit at its lower value and bit 0 must be clear.
            val appliedModifier: i0.p_2?
            if ((dirty and 0x12493) == 74898 && composer.A()) {
                composer.Q()
                appliedModifier = modifier
            } else {
                val defaultModifier = m_2.a
                // Pointer input is attached only when enabled; G_2.a receives the base modifier,
                // A.h_2.a and an A.f_2 built from the composition.
                val boxModifier = if (pointerInputEnabled) {
                    G_2.a(defaultModifier, A.h_2.a, A.f_2(composition, null))
                } else {
                    defaultModifier
                }
                val measurePolicy = E.p_2.e(i0.b_2.a, true)
                val compositeKeyHash = composer.P_3
                val localMap = composer.m()
                val materialized = i0.a_2.d(composer, boxModifier)
                val nodeFactory = H0.j_2.b
                // Emitting a node requires the composer's a field to be a W.f_2; otherwise K() is
                // called and a NullPointerException is thrown before any node is started.
                if (composer.a !is W.f_2) {
                    W.e_2.K()
                    throw NullPointerException()
                }
                composer.a0()
                // When the composer's O flag is set, a new node is created from the factory;
                // otherwise j0() runs instead.
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                W.e_2.Z(H0.j_2.g, composer, measurePolicy)
                W.e_2.Z(H0.j_2.f, composer, localMap)
                val setCompositeKeyHash = H0.j_2.i
                // The hash step runs when O is set or when the value from L() differs from the
                // current composite key hash.
                if (composer.O || composer.L() != compositeKeyHash) {
                    e6.d_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                W.e_2.Z(H0.j_2.d, composer, materialized)
                // Shifting by 15 and masking with 0xe moves the content bits from 16–17 down to
                // 1–2. Example: 131072 shr 15 = 4.
                content.invoke(composer, (dirty shr 15) and 0xe)
                // content is invoked first and LottieContent second, inside the same node. The
                // mask 0x7e keeps the composition and onAction bits, and shl 3 with 0x1c00 moves
                // dynamicProperties from bits 7–9 to 10–12, the slot LottieContent reads. Example:
                // 256 shl 3 = 2048.
                LottieContent(
                    composition, onAction, null, dynamicProperties, composer,
                    (dirty and 0x7e) or ((dirty shl 3) and 0x1c00)
                )
                composer.r(true)
                appliedModifier = defaultModifier
            }
            composer.t()?.let {
                it.d = A.b_2(composition, onAction, dynamicProperties, appliedModifier, pointerInputEnabled, content, changed)
            }
        }

        /** Draws [brush] as an image inside a layout sized by its modifier. */
        @JvmStatic
        fun DrawBrushBackground(
            brush: u0.b_2,
            modifier: i0.p_2,
            alignment: i0.c_2?,
            contentScale: F0.k,
            alpha: Float,
            colorFilter: p0.l_2?,
            composer: r_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.Y(1142754848)
            var dirty = if ((changed and 6) == 0) (if (composer.h(brush)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(null)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            // Bits 3, 5 and 6 of defaults mark alignment, alpha and colorFilter as left out. A
            // left-out argument gets its dirty group forced on (0xc00, 0x30000, 0x180000) instead
            // of being checked.
            val defaultAlignment = defaults and 8
            var usedAlignment = alignment
            if (defaultAlignment != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(alignment)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(contentScale)) 16384 else 8192)
            }
            val defaultAlpha = defaults and 0x20
            var usedAlpha = alpha
            if (defaultAlpha != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.c(alpha)) 131072 else 65536)
            }
            val defaultColorFilter = defaults and 0x40
            var usedColorFilter = colorFilter
            if (defaultColorFilter != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.f(colorFilter)) 1048576 else 524288)
            }
            // 599186 is 0x92492: every tracked group must be at its lower value and bit 0 clear
            // for the body to be skipped.
            if ((dirty and 0x92493) == 599186 && composer.A()) {
                composer.Q()
            } else {
                val defaultModifier = m_2.a
                // Default values replace the arguments only here, in the non-skipped branch:
                // i0.b_2.e for alignment, 1.0f for alpha and null for the color filter. When
                // skipped, the used values stay as passed.
                if (defaultAlignment != 0) {
                    usedAlignment = i0.b_2.e
                }
                if (defaultAlpha != 0) {
                    usedAlpha = 1.0f
                }
                if (defaultColorFilter != 0) {
                    usedColorFilter = null
                }
                composer.W(1040398089)
                composer.r(false)
                val paintModifier = androidx.compose.ui.draw.a_2.d(
                    V7.a_2.o(modifier.j(defaultModifier)), brush, usedAlignment, contentScale, usedAlpha, usedColorFilter, 2
                )
                val measurePolicy = X_2.a
                val compositeKeyHash = composer.P_3
                val materialized = i0.a_2.d(composer, paintModifier)
                val localMap = composer.m()
                val nodeFactory = H0.j_2.b
                if (composer.a !is W.f_2) {
                    W.e_2.K()
                    throw NullPointerException()
                }
                composer.a0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                W.e_2.Z(H0.j_2.g, composer, measurePolicy)
                W.e_2.Z(H0.j_2.f, composer, localMap)
                W.e_2.Z(H0.j_2.d, composer, materialized)
                val setCompositeKeyHash = H0.j_2.i
                if (composer.O || composer.L() != compositeKeyHash) {
                    e6.d_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                composer.r(true)
            }
            // The holder receives the used values together with the original defaults mask, so
            // defaulted arguments are applied again on the next run.
            composer.t()?.let {
                it.d = z.Y_2(brush, modifier, usedAlignment, contentScale, usedAlpha, usedColorFilter, changed, defaults)
            }
        }

        /** Lays out [content] with [title] and [actions]; the insets argument is replaced by a default unless defaults are skipped. */
        @JvmStatic
        fun SectionContent(
            content: e0.a_2,
            modifier: i0.p_2,
            title: T7.e_2<*, *, *>,
            actions: T7.f_2<*, *, *, *>,
            cardColors: v0_2?,
            shape: s_2,
            behavior: H3.f_2,
            composer: r_2,
            changed: Int,
        ) {
            composer.Y(-758197906)
            var dirty = if ((changed and 0xe) == 0) (if (composer.h(content)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.h(title)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.h(actions)) 2048 else 1024)
            }
            // cardColors is never checked: its bits 13–15 are always forced to 0x2000.
            if ((changed and 0xe000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.f(shape)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.f(behavior)) 1048576 else 524288)
            }
            // The mask 0x2db6db covers the low two bits of each three-bit group; equality with
            // 599186 plus a true A() skips the body and keeps the passed insets.
            val usedInsets: v0_2?
            if ((dirty and 0x2db6db) == 599186 && composer.A()) {
                composer.Q()
                usedInsets = cardColors
            } else {
                composer.S()
                val contentDirty: Int
                // Bit 0 of changed combined with a false z() keeps the caller's value; otherwise
                // default insets are built from E.b_2.f with the sides 0x10 or E.c_2.g. Either way
                // the 0xe000 group is cleared afterwards.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.Q()
                    usedInsets = cardColors
                    contentDirty = dirty and 0xe000.inv()
                } else {
                    composer.X(947664648)
                    val insetsHolder = E.b_2.f(composer)
                    val sides = 0x10 or E.c_2.g
                    val defaultInsets = d0_2(insetsHolder.g, sides)
                    composer.r(false)
                    contentDirty = dirty and 0xe000.inv()
                    usedInsets = defaultInsets
                }
                composer.s()
                val spacing = shape.g
                val paddedModifier = V7.a_2.o(modifier)
                val body = e0.b_2.b(composer, 375272191, s0_2(shape, title, actions, content, 1))
                // shr 6 followed by and 0xe000 moves behavior's bits 19–21 into 13–15, the only
                // bits forwarded besides the fixed 0x30000. Example: 1048576 shr 6 = 16384.
                U6.g_2.a(
                    spacing, shape.h, usedInsets, paddedModifier, behavior, body, composer,
                    ((contentDirty shr 6) and 0xe000) or 0x30000
                )
            }
            composer.t()?.let {
                it.d = t_2(content, modifier, title, actions, usedInsets, shape, behavior, changed)
            }
        }

        /** A clickable card showing the item's name and when it was last modified. */
        @JvmStatic
        fun ModifiedLabel(
            item: y_2,
            onClick: T7.a_2<*>,
            modifier: i0.p_2?,
            composer: r_2,
            changed: Int,
        ) {
            composer.Y(-80647236)
            // item uses bits 1–2 (4 or 2), onClick bits 4–5 (32 or 16), and 0x180 is forced for
            // the modifier.
            val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(item)) 4 else 2) else changed
            val fullDirty = (if ((changed and 0x70) == 0) dirty or (if (composer.h(onClick)) 32 else 16) else dirty) or 0x180
            // Skipped only when bits 1, 4 and 7 are set and bits 0, 3 and 9 clear (0x2db masked to
            // 146) and A() is true.
            val appliedModifier: i0.p_2?
            if ((fullDirty and 0x2db) == 146 && composer.A()) {
                composer.Q()
                appliedModifier = modifier
            } else {
                val defaultModifier = m_2.a
                // The card is made clickable with onClick, padded by 10 and 6, and combined with
                // an l() modifier given 110 and 80, before being joined with the base modifier.
                val cardModifier = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.d(
                            V7.a_2.n(defaultModifier, (composer.k(b2_2.a) as a2_2).b),
                            false, null, onClick, 7
                        ),
                        10f, 6f
                    ).j(androidx.compose.foundation.layout.c_2.l(defaultModifier, 110f, 80f, 0.0f, 0.0f, 12))
                ).j(defaultModifier)
                val measurePolicy = E.u_2.a(E.i_2.c, i0.b_2.l, composer, 0)
                val compositeKeyHash = composer.P_3
                val localMap = composer.m()
                val materialized = i0.a_2.d(composer, cardModifier)
                val nodeFactory = H0.j_2.b
                if (composer.a !is W.f_2) {
                    W.e_2.K()
                    throw NullPointerException()
                }
                composer.a0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                W.e_2.Z(H0.j_2.g, composer, measurePolicy)
                W.e_2.Z(H0.j_2.f, composer, localMap)
                val setCompositeKeyHash = H0.j_2.i
                if (composer.O || composer.L() != compositeKeyHash) {
                    e6.d_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                W.e_2.Z(H0.j_2.d, composer, materialized)

                val cardShape = K.f_2.a(20)
                val surfaceModifier = androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.c_2.l(defaultModifier, 0.0f, 0.0f, 70f, 0.0f, 11), 1.0f
                )
                val elevation = y6.a_2.a
                val colorSchemeLocal = U.a
                val scheme = composer.k(colorSchemeLocal) as S
                composer.W(1734706867)
                // When j() is true on the scheme, the background is p0.t_2.d unchanged; otherwise
                // it is the same color at alpha 0.025.
                val background = if (scheme.j()) p0.t_2.d else p0.t_2.b(p0.t_2.d, 0.025f)
                composer.r(false)
                val schemeForTint = composer.k(colorSchemeLocal) as S
                composer.W(164510693)
                val tintBase: Long
                val tintAlpha: Float
                // A light gray at 70% alpha on dark schemes and black at 60% on light.
                if (!schemeForTint.j()) {
                    tintBase = p0.L_2.d(4289638080L)
                    tintAlpha = 0.7f
                } else {
                    tintBase = p0.t_2.b
                    tintAlpha = 0.6f
                }
                val tint = p0.t_2.b(tintBase, tintAlpha)
                composer.r(false)
                X6.l_2.a(
                    surfaceModifier, cardShape, 0L, 0L, null, elevation, null, background, tint,
                    J6.b_2.a, composer, 805502982, 92
                )

                val title = item.a
                val titleModifier = androidx.compose.foundation.layout.a_2.n(defaultModifier, 0.0f, y6.b_2.b, 0.0f, 0.0f, 13)
                val typographyLocal = o3_2.b
                val titleStyle = (composer.k(typographyLocal) as n3_2).l
                composer.X(-2062983537)
                val textColor = p0.t_2.h
                val unspecified = e1.n_2.c
                composer.X(-1966200441)
                val onTitleLayout = J6.d_2.c
                composer.X(-1248554710)
                m3_2.b(
                    title, titleModifier, textColor, unspecified, null, null, null, unspecified, null, null,
                    unspecified, 2, true, 2, 1, onTitleLayout, titleStyle, composer, 48, 3120, 0
                )
                composer.r(false)
                composer.r(false)
                composer.r(false)

                // The current time is read on every pass that reaches here; skipped passes keep
                // the text from the last run.
                val currentTimeMillis = System.currentTimeMillis()
                // Passing DAY_IN_MILLIS as the minimum resolution means the span is reported in
                // whole days at the finest, and FORMAT_ABBREV_RELATIVE shortens it.
                val relativeTime = DateUtils.getRelativeTimeSpanString(
                    item.e, currentTimeMillis, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
                )
                // The span is cast to String before "Modified - " is prepended.
                val modified = "Modified - " + (relativeTime as String)
                val subtitleStyle = F_2.g(composer.k(typographyLocal) as n3_2)
                composer.X(-2062983537)
                composer.X(-1966200441)
                val onSubtitleLayout = J6.d_2.d
                composer.X(-1248554710)
                m3_2.b(
                    modified, defaultModifier, textColor, unspecified, null, null, null, unspecified, null, null,
                    unspecified, 2, true, 1, 1, onSubtitleLayout, subtitleStyle, composer, 0, 48, 0
                )
                composer.r(false)
                e6.d_2.u(composer, false, false, true)
                appliedModifier = defaultModifier
            }
            composer.t()?.let {
                it.d = K_2(item, onClick, appliedModifier, changed, 3)
            }
        }

        /** A dialog titled "Properties" that lists [list] and offers a dismiss button. */
        @JvmStatic
        fun PropertiesDialog(
            list: List<*>,
            onDismiss: c_2<*, *>,
            composer: r_2,
            changed: Int,
        ) {
            composer.Y(-1533822371)
            composer.W(639086692)
            // Bits 7–9 of changed describe onDismiss. Example: 0x100 (256) is true at once through
            // the second test. 0 gives 384 after xor, so f(onDismiss) decides. 0x80 (128) gives
            // exactly 256, which fails both tests, so the cached action is reused.
            val onDismissChanged =
                (((changed and 0x380) xor 0x180) > 256 && composer.f(onDismiss)) || (changed and 0x180) == 256
            var dismissAction = composer.L()
            // The dismiss action wraps onDismiss in J6.c_2 and is rebuilt only when that test is
            // true or the slot is empty.
            if (onDismissChanged || dismissAction === W.n_2.a) {
                dismissAction = J6.c_2(0, onDismiss)
                composer.g0(dismissAction)
            }
            val dismiss = dismissAction as T7.a_2<*>
            composer.r(false)
            val icon = O3.l_2.u()
            val dismissLabel = x5.b_2.B(R.string.dismiss, composer)
            val dismissButton = H7.h_2(dismissLabel, dismiss)
            val colorSchemeLocal = U.a
            val scheme = composer.k(colorSchemeLocal) as S
            composer.W(-228733537)
            val baseColor: Long
            val alpha: Float
            // When j() is true the dialog background is t_2.b at 0.04 alpha, otherwise t_2.d at
            // 0.01.
            if (scheme.j()) {
                baseColor = p0.t_2.b
                alpha = 0.04f
            } else {
                baseColor = p0.t_2.d
                alpha = 0.01f
            }
            val backgroundColor = p0.t_2.b(baseColor, alpha)
            composer.r(false)
            V6.o_2.c(
                "Properties", dismiss, null, icon, null, null, backgroundColor,
                (composer.k(colorSchemeLocal) as S).e(), 0.0f, null, null, dismissButton,
                e0.b_2.d(-1838182917, J6.f_2(0, onDismiss, list), composer),
                composer, 6, 384, 1844
            )
            composer.t()?.let {
                it.d = I6.t_2(changed, 1, list, onDismiss)
            }
        }

        /**
         * Creates a state that starts with a value produced by blocking on this flow and is then
         * updated from it within the lifecycle scope of [owner].
         */
        @JvmStatic
        fun g8.g_2<*>.toLifecycleState(owner: V_2): h0_2 {
            // The first value is produced by d8.G_2.F with L7.j_2.a before the state exists, so
            // the caller waits for it.
            val initial = U0_2(this, null)
            val lifecycleState = W.e_2.Q(d8.G_2.F(L7.j_2.a, initial), T.f)
            val update = G6.b_2(lifecycleState, null)
            // Later values are sent to the state by G6.b_2 through g8.w_2, started in the scope
            // O_2.k derives from the owner.
            f0_2.r(g8.w_2(this, update, 2), O_2.k(owner))
            // The state is returned at once, while updates keep arriving from that scope.
            return lifecycleState
        }

        /** Writes a fine-level log line for the given task and queue. */
        @JvmStatic
        fun logFormatted(
            level: r8.a_2,
            tag: r8.c_2,
            messagePart: String,
        ) {
            // Example: messagePart "run" is left-aligned and padded to 22 characters ("run" plus
            // 19 spaces) between the tag's b and ": " plus the level's a, so the level text starts
            // in the same column for any part of up to 22 characters.
            r8.d_2.j.fine(tag.b + " " + String.format("%-22s", messagePart) + ": " + level.a)
        }

        /**
         * Loads the composition for [spec] and then its images and fonts from the assets on the
         * IO dispatcher.
         */
        @JvmStatic
        suspend fun loadComposition(
            context: Context,
            spec: E3.p_2,
            imageAssetsFolder: String?,
            fontAssetsFolder: String?,
            fontFileExtension: String?,
            cacheKey: String?,
        ): A3.a_2 {
            // Uses the same key rules as getCachedComposition, so the default key is rewritten per
            // resource and night mode.
            val task = getCachedComposition(context, spec, cacheKey)
            // Suspends until the task reports a result or a failure.
            val composition = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val cancellable = d8.k(1, L5.v0_2.R(continuation))
                cancellable.u()
                task.b(E3.q_2(cancellable, 0))
                task.a(E3.q_2(cancellable, 1))
                cancellable.t()
            } as A3.a_2
            // The image step runs only when d is non-empty and is awaited on P_2.b before the font
            // step starts.
            if (!composition.d.isEmpty()) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    d8.G_2.L(continuation, P_2.b, E3.s_2(composition, context, imageAssetsFolder, null))
                }
            }
            // The font step runs likewise only when f is non-empty, using the folder and file
            // extension the caller passed in.
            if (!composition.f.isEmpty()) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    d8.G_2.L(
                        continuation, P_2.b,
                        E3.r_2(composition, context, fontAssetsFolder, fontFileExtension, null)
                    )
                }
            }
            // The same composition object is returned after both optional steps have finished.
            return composition
        }

        /**
         * Awaits a Play services Task, returning its result or throwing its exception or a
         * CancellationException.
         */
        @JvmStatic
        suspend fun <T> Task<T>.awaitTask(): T? {
            // fast path
            if (isComplete) {
                // An exception is checked before cancellation, so a completed task that has both
                // throws its own exception.
                val e = exception
                if (e != null) throw e
                // A task cancelled without an exception becomes a CancellationException that names
                // the task.
                if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
                return result
            }

            // On the slow path a complete listener is registered with the executor n8.a_2.a and
            // the coroutine waits on it; h5.f_2 carries the outcome to the cancellable.
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val cancellable = d8.k(1, L5.v0_2.R(continuation))
                cancellable.u()
                addOnCompleteListener(n8.a_2.a, h5.f_2(cancellable))
                cancellable.t()
            }
        }

        /** Formats a duration given in nanoseconds, right-aligned in six characters. */
        @JvmStatic
        fun formatDuration(ns: Long): String {
            // Rounds half away from zero in each unit. Switching at 999_500 keeps rounding from
            // giving "1000 µs": 999_499 → (999_499 + 500) / 1000 = 999 µs, while 999_500 →
            // (999_500 + 500_000) / 1_000_000 = 1 ms. Negative values mirror this: -1_500 →
            // (-1_500 - 500) / 1000 = -2 µs.
            val formatted = when {
                // Seconds carry a trailing space so the unit always takes two characters, like
                // "ms" and "µs".
                ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0L -> "${(ns - 500) / 1_000} \u00b5s"
                ns < 999_500L -> "${(ns + 500) / 1_000} \u00b5s"
                ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            // Padded on the left to six characters. Example: "1 µs" becomes "  1 µs"; longer text
            // is not cut.
            return String.format("%6s", formatted)
        }

        @JvmStatic
        fun EdgeEffect.getEdgeDistance(): Float {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Q1.e_2.b(this)
            } else {
                // Before API 31 the distance is always reported as 0.
                0f
            }
        }

        @JvmStatic
        fun getEditIcon(): e_2 {
            // Returns the stored icon once built, so the path below runs only while editIcon is
            // null.
            editIcon?.let { return it }
            // The four 24.0f values and the trailing arguments are passed as-is; the name string
            // labels the icon.
            val builder = v0.d_2("Outlined.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = p0.T(p0.t_2.b)
            val path = V0_2(4, false)
            path.m(14.06f, 9.02f)
            path.l(0.92f, 0.92f)
            path.k(5.92f, 19.0f)
            path.k(5.0f, 19.0f)
            path.s(-0.92f)
            path.l(9.06f, -9.06f)
            path.m(17.66f, 3.0f)
            path.h(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
            path.l(-1.83f, 1.83f)
            path.l(3.75f, 3.75f)
            path.l(1.83f, -1.83f)
            path.h(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            path.l(-2.34f, -2.34f)
            path.h(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
            // P.w_2.t receives the same path together with the four coordinates given.
            P.w_2.t(path, 14.06f, 6.19f, 3.0f, 17.25f)
            path.k(3.0f, 21.0f)
            path.j(3.75f)
            path.k(17.81f, 9.94f)
            path.l(-3.75f, -3.75f)
            path.f()
            // The finished nodes in path.a are added with the fill and alpha 1.0f before b()
            // builds the image.
            v0.d_2.a(builder, path.a, fill, 1.0f, 1.0f)
            return builder.b()
                .also { editIcon = it }
        }

        @JvmStatic
        fun getHideImageIcon(): e_2 {
            // Built only while hideImageIcon is null; two separate paths, each with its own fill,
            // are added to the same builder in order.
            hideImageIcon?.let { return it }
            val builder = v0.d_2("Outlined.HideImage", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = p0.t_2.b
            val fill = p0.T(black)
            val path = V0_2(4, false)
            path.m(19.0f, 5.0f)
            path.s(11.17f)
            path.l(2.0f, 2.0f)
            path.r(5.0f)
            path.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.i(5.83f)
            path.l(2.0f, 2.0f)
            path.i(19.0f)
            path.f()
            v0.d_2.a(builder, path.a, fill, 1.0f, 1.0f)
            val secondFill = p0.T(black)
            val secondPath = P.w_2.f(2.81f, 2.81f, 1.39f, 4.22f)
            secondPath.k(3.0f, 5.83f)
            secondPath.r(19.0f)
            secondPath.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            secondPath.j(13.17f)
            secondPath.l(1.61f, 1.61f)
            secondPath.l(1.41f, -1.41f)
            secondPath.k(2.81f, 2.81f)
            secondPath.f()
            secondPath.m(5.0f, 19.0f)
            secondPath.r(7.83f)
            secondPath.l(7.07f, 7.07f)
            secondPath.k(11.25f, 16.0f)
            secondPath.k(9.0f, 13.0f)
            secondPath.l(-3.0f, 4.0f)
            secondPath.j(8.17f)
            secondPath.l(2.0f, 2.0f)
            secondPath.i(5.0f)
            secondPath.f()
            v0.d_2.a(builder, secondPath.a, secondFill, 1.0f, 1.0f)
            return builder.b().also {
                hideImageIcon = it
            }
        }

        /**
         * Built once like the other icons; afterwards the stored playlistPlayIcon is returned.
         */
        @JvmStatic
        fun getPlaylistPlayIcon(): e_2 {
            playlistPlayIcon?.let { return it }
            val builder = v0.d_2("Outlined.PlaylistPlay", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = p0.t_2.b
            val close = v0.i_2.c
            val firstFill = p0.T(black)
            // Three node lists share one pattern, starting at y 10, 6 and 14 with lengths 11, 11
            // and 7, and a fourth has three points starting at 16, 13; each ends with the shared
            // close node c.
            val firstLine = arrayListOf(
                v0.m_2(3.0f, 10.0f),
                v0.s_2(11.0f),
                v0.y_2(2.0f),
                v0.s_2(-11.0f),
                close,
            )
            v0.d_2.a(builder, firstLine, firstFill, 1.0f, 1.0f)
            val secondFill = p0.T(black)
            val secondLine = arrayListOf(
                v0.m_2(3.0f, 6.0f),
                v0.s_2(11.0f),
                v0.y_2(2.0f),
                v0.s_2(-11.0f),
                close,
            )
            v0.d_2.a(builder, secondLine, secondFill, 1.0f, 1.0f)
            val thirdFill = p0.T(black)
            val thirdLine = arrayListOf(
                v0.m_2(3.0f, 14.0f),
                v0.s_2(7.0f),
                v0.y_2(2.0f),
                v0.s_2(-7.0f),
                close,
            )
            v0.d_2.a(builder, thirdLine, thirdFill, 1.0f, 1.0f)
            val triangleFill = p0.T(black)
            val triangle = arrayListOf(
                v0.m_2(16.0f, 13.0f),
                v0.t_2(0.0f, 8.0f),
                v0.t_2(6.0f, -4.0f),
                close,
            )
            v0.d_2.a(builder, triangle, triangleFill, 1.0f, 1.0f)
            return builder.b().also {
                playlistPlayIcon = it
            }
        }

        /**
         * Creates a dynamic proxy with UiUtils's class loader and casts it to clazz.
         */
        @JvmStatic
        fun <T> createProxy(clazz: Class<T>?, handler: InvocationHandler?): T? {
            return if (handler == null) {
                // A null handler returns null without looking at clazz; with a non-null handler, a
                // null clazz fails at the !! operator.
                null
            } else clazz!!.cast(
                Proxy.newProxyInstance(
                    UiUtils::class.java.classLoader,
                    arrayOf<Class<*>?>(clazz),
                    handler
                )
            )
        }

        @JvmStatic
        fun tagFor(name: String): String {
            val rawTag = "TRuntime.$name"
            // Tags get the "TRuntime." prefix (9 characters). Before API 26 the result is cut to
            // 23 characters, so names up to 14 characters survive whole: "TRuntime.Scheduler" (18)
            // is kept, a 20-character name loses its last 6.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return if (rawTag.length > 23) rawTag.substring(0, 23) else rawTag
            }
            return rawTag
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, args: Any?) {
            // Asks isLoggable with the derived tag, not the raw name, so the tag limits above
            // apply.
            if (Log.isLoggable(tagFor(tag), Log.DEBUG)) {
                String.format(format, args)
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String, t: Exception) {
            // The derived tag is used both to check ERROR and to write the line, so both see the
            // same truncated text.
            val tagSafe = tagFor(tag)
            if (Log.isLoggable(tagSafe, Log.ERROR)) {
                Log.e(tagSafe, message, t)
            }
        }

        @JvmStatic
        fun isFeatureEnabled(name: String): Boolean {
            N2.u_2.a
            val features = Collections.unmodifiableSet(N2.c_2.c)
            // Every feature whose a equals the name is collected; more than one may match.
            val matching = HashSet<Any?>()
            for (feature in features) {
                if ((feature as N2.c_2).a == name) {
                    matching.add(feature)
                }
            }
            // A name with no match throws instead of returning false, so callers must pass a known
            // name.
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature $name")
            }
            // True as soon as any match reports a() or b(); false only when every match reports
            // both false.
            for (feature in matching) {
                val internalFeature = feature as N2.c_2
                if (internalFeature.a() || internalFeature.b()) {
                    return true
                }
            }
            return false
        }

        /**
         * Builds an H7.p_2 holding the initializer in a, with b starting at H7.n_2.a.
         */
        @JvmStatic
        fun <T> newLazyHolder(init: T7.a_2<T>): H7.e_2<T> =
            H7.p_2<T>().also {
                it.a = init
                it.b = H7.n_2.a
            }

        @JvmStatic
        fun areEqual(one: Int, two: Int) = one == two

        /**
         * Zero passes; a negative value fails with a message like "count (-1) must be >= 0".
         */
        @JvmStatic
        fun checkNonNegative(number: Long, name: String) {
            if (number < 0L) {
                throw IllegalArgumentException("$name ($number) must be >= 0")
            }
        }

        /**
         * Writes the trie node for `byteStrings[fromIndex until toIndex]` at [byteStringOffset]
         * into [node]; child nodes are placed after it, starting at [nodeOffset].
         */
        @JvmStatic
        fun writeTrie(
            nodeOffset: Long,
            node: g_2,
            byteStringOffset: Int,
            byteStrings: ArrayList<j_2>,
            fromIndex: Int,
            toIndex: Int,
            indexes: ArrayList<Int>,
        ) {
            // The range must be non-empty, and every option in it must be at least
            // byteStringOffset long, measured by d().
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(byteStrings[i].d() >= byteStringOffset)
            }

            var startIndex = fromIndex
            var from = byteStrings[startIndex]
            val to = byteStrings[toIndex - 1]
            // Stays -1 unless an option ends exactly at this byte; it is written into the node
            // header either way.
            var selectChoiceWithUnmatchedPrefix = -1

            // An option that ends exactly here is selected when no further byte matches.
            if (byteStringOffset == from.d()) {
                // Only the first option of a sorted range can be this short. Its original index
                // becomes the node's fallback choice and it leaves the range.
                selectChoiceWithUnmatchedPrefix = indexes[startIndex]
                startIndex++
                from = byteStrings[startIndex]
            }

            // Compares the first and last options at this byte; sorted order means they differ
            // only if some adjacent pair differs.
            if (from.i(byteStringOffset) != to.i(byteStringOffset)) {
                // The options differ at this byte: write a select node with one entry per distinct byte.
                var selectChoiceCount = 1
                for (i in startIndex + 1 until toIndex) {
                    if (byteStrings[i - 1].i(byteStringOffset) != byteStrings[i].i(byteStringOffset)) {
                        selectChoiceCount++
                    }
                }

                // The children start after this node in the whole trie: b / 4 ints already in this
                // buffer, plus its base offset, plus 2 header ints, plus one byte and one target
                // per choice. Example: a root select node with 2 choices at offset 0 in an empty
                // buffer gives 0 + 0 + 2 + 4 = 6.
                val childNodesOffset = node.b / 4L + nodeOffset + 2 + selectChoiceCount * 2
                // Select node layout: choice count, fallback index, the distinct bytes in
                // ascending order, then one target per byte in the same order.
                node.a0(selectChoiceCount)
                node.a0(selectChoiceWithUnmatchedPrefix)
                for (i in startIndex until toIndex) {
                    val rangeByte = byteStrings[i].i(byteStringOffset)
                    if (i == startIndex || rangeByte != byteStrings[i - 1].i(byteStringOffset)) {
                        // Bytes are stored unsigned, 0 to 255, by masking with 0xff.
                        node.a0(rangeByte.toInt() and 0xff)
                    }
                }

                // Child nodes go into a separate buffer and are appended after this node's
                // targets, matching childNodesOffset.
                val childNodes = g_2()
                var rangeStart = startIndex
                while (rangeStart < toIndex) {
                    val rangeByte = byteStrings[rangeStart].i(byteStringOffset)
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (rangeByte != byteStrings[i].i(byteStringOffset)) {
                            rangeEnd = i
                            break
                        }
                    }

                    // A range holding one option that ends at this byte stores its original index,
                    // which is never negative.
                    if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].d()) {
                        // The single option in this range ends with this byte.
                        node.a0(indexes[rangeStart])
                    } else {
                        // Any other range stores the negated start of its child node, so every
                        // target is either an index of at least 0 or a negative trie offset;
                        // childNodesOffset is at least 3, so the two cannot collide.
                        node.a0((childNodes.b / 4L + childNodesOffset).toInt() * -1)
                        writeTrie(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                    }
                    rangeStart = rangeEnd
                }

                // Appending the children only after all targets are written keeps the offsets
                // computed above correct.
                node.W(childNodes)
            } else {
                // All options share the next bytes: write a scan node for the common prefix.
                var prefixLength = 0
                // Counts the bytes the first and last options share from this offset, stopping at
                // the shorter length or the first difference.
                val limit = Math.min(from.d(), to.d())
                for (i in byteStringOffset until limit) {
                    if (from.i(i) != to.i(i)) {
                        break
                    }
                    prefixLength++
                }

                // Scan node layout: the negated prefix length, the fallback index, the prefix
                // bytes, then one target. Example: options "ab" (0) and "ac" (1) give [-1, -1, 97,
                // -4] here, because childNodesOffset is 0 + 0 + 2 + 1 + 1 = 4. The child at 4 is
                // the select node [2, -1, 98, 99, 0, 1], making a 10-int trie.
                val childNodesOffset = node.b / 4L + nodeOffset + 2 + prefixLength + 1L
                // The negative first value marks a scan node; select nodes start with their
                // positive choice count.
                node.a0(-prefixLength)
                node.a0(selectChoiceWithUnmatchedPrefix)
                val prefixLimit = prefixLength + byteStringOffset
                for (i in byteStringOffset until prefixLimit) {
                    node.a0(from.i(i).toInt() and 0xff)
                }

                // When one option remains, it must end right after the shared prefix, and its
                // index becomes the single target.
                if (startIndex + 1 == toIndex) {
                    check(prefixLimit == byteStrings[startIndex].d())
                    node.a0(indexes[startIndex])
                } else {
                    val childNodes = g_2()
                    // Otherwise the target is the negated start of the child, which continues at
                    // prefixLimit for the same range of options.
                    node.a0((childNodes.b / 4L + childNodesOffset).toInt() * -1)
                    writeTrie(childNodesOffset, childNodes, prefixLimit, byteStrings, startIndex, toIndex, indexes)
                    // The child buffer is appended right after the single target, where
                    // childNodesOffset points.
                    node.W(childNodes)
                }
            }
        }
    }
}
