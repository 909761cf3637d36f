/*
 * Collects static helpers used across the app. Resource text lookups turn Spanned resources into
 * Q0.f_2 values through toAnnotatedString: the composer-based versions keep the converted value in
 * a composer slot, and the plain versions convert on every call. formatCharSequence serves both
 * formatted-text paths, and currentResources serves the composer-based ones. Other helpers cover
 * ASCII case and zigzag bit tricks, small array rebuilds, waiting for a lifecycle start, drawable
 * tinting, constraint packing, TLS session conversion, and a composer-driven layout of a changing
 * set of keyed items. appContext and instantAppCache form a cache that isInstantApp2 reads and
 * writes under the object's lock.
 */
package app.compose.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import com.garrilia.player.R
import kotlinx.coroutines.suspendCancellableCoroutine
import playback.PlaybackSource
import app.player.PlaybackController
import java.io.IOException
import java.util.Collections
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.resume
import kotlin.reflect.KClass

object ComposeUtils {

    /**
     * Equals Long.MIN_VALUE + 1; fetchFromUri passes it as the second argument to play.
     */
    private const val TIME_UNSET = -9223372036854775807L
    /**
     * Upper cap for finite widths in packConstraints; an Int.MAX_VALUE width bypasses it.
     */
    private const val MAX_CONSTRAINT_VALUE = 262142

    /**
     * Application context that instantAppCache was computed for; isInstantApp2 trusts the cache
     * only when this is the same instance as the caller's application context.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Last result of isInstantApp2, or null when nothing is cached; it is cleared before each
     * recomputation.
     */
    @JvmField
    var instantAppCache: Boolean? = null

    @JvmField
    var cachedValue1: v0.e_2? = null

    @JvmField
    var cachedValue2: v0.e_2? = null

    @JvmField
    var cachedValue3: v0.e_2? = null

    @JvmField
    var cachedValue4: v0.e_2? = null

    @JvmField
    var cachedValue5: v0.e_2? = null

    /**
     * Requires source to be a PlaybackController; any other PlaybackSource makes the cast throw
     * ClassCastException before play is reached.
     */
    @JvmStatic
    suspend fun fetchFromUri(source: PlaybackSource, uri: Uri) =
        (source as PlaybackController).play(uri, TIME_UNSET)

    /**
     * Stores owner under the saved-state registry owner tag id, replacing any earlier value held
     * under that id.
     */
    @JvmStatic
    fun setTreeSavedStateOwner(view: View, owner: D2.h_2) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }

    /**
     * Returns an immutable one-element set; null is accepted as the element.
     */
    @JvmStatic
    fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

    @JvmStatic
    fun runSuspendBlock(block: Function2<Any?, Any?, Any?>, receiver: d8.a_2, completion: d8.a_2) {
        // If building or starting the call throws, completion is resumed with that failure and the
        // throwable is rethrown, so both the continuation and the direct caller see it.
        try {
            i8.a_2.i(L5.v0_2.R(L5.v0_2.l(receiver, block, completion)), Unit, null)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    /**
     * Returns String resources as they are. A Spanned resource is converted once with
     * toAnnotatedString and then reused from the composer slot until id changes. Any other
     * CharSequence type throws IllegalStateException.
     */
    @JvmStatic
    fun getRememberedText(id: Int, composer: W.r_2): CharSequence {
        // Opens the outer X/r(false) pair that is closed just before return; the inner pair wraps
        // only the Spanned branch, so both stay balanced on every path that does not throw.
        composer.X(1923924891)
        var text = currentResources(composer).getText(id)
        if (text !is String) {
            if (text !is Spanned) throw IllegalStateException("$text is some other type of string.")
            composer.X(2041062105)
            val changed = composer.d(id)
            var value = composer.L()
            // Recomputes when d(id) reports a change or when the slot still holds the W.n_2.a
            // marker, which covers the first pass; otherwise the stored value is cast and
            // returned.
            if (changed || value === W.n_2.a) {
                value = toAnnotatedString(text)
                composer.g0(value)
            }
            text = value as Q0.f_2
            composer.r(false)
        }
        composer.r(false)
        return text
    }

    /**
     * Formats the resource text with args through formatCharSequence on every call; only the
     * Spanned-to-Q0.f_2 conversion is remembered, keyed on id and args. With no args the raw
     * resource text is used unchanged.
     */
    @JvmStatic
    fun getRememberedFormattedText(id: Int, args: Array<Any?>, composer: W.r_2): CharSequence {
        composer.X(1283700974)
        val text = currentResources(composer).getText(id)
        var formatted = formatCharSequence(text, *args)
        if (formatted !is String) {
            if (formatted !is Spanned) throw IllegalStateException("$formatted is some other type of string.")
            composer.X(2041062746)
            // `or` does not short-circuit, so f(args) is still called when d(id) already reports a
            // change.
            val changed = composer.d(id) or composer.f(args)
            var value = composer.L()
            if (changed || value === W.n_2.a) {
                value = toAnnotatedString(formatted)
                composer.g0(value)
            }
            formatted = value as Q0.f_2
            composer.r(false)
        }
        composer.r(false)
        return formatted
    }

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /**
     * Copies the plain text, then adds one style per span over that span's start and end, in the
     * order getSpans returns them; overlapping or nested spans each add their own style. Example:
     * "Hi there" with a bold StyleSpan over 0..2 yields that text plus one style carrying V0.y_2.i
     * over 0..2.
     */
    @JvmStatic
    fun toAnnotatedString(spanned: Spanned): Q0.f_2 {
        val builder = Q0.c_2()
        builder.d(spanned.toString())
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val style: Q0.B_2 = when (span) {
                is StyleSpan -> {
                    // Values follow Typeface: 0 normal, 1 bold, 2 italic, 3 bold italic; any other
                    // value throws.
                    when (span.style) {
                        0 -> Q0.B_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                        1 -> Q0.B_2(0L, 0L, V0.y_2.i, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
                        2 -> Q0.B_2(0L, 0L, null, V0.v_2(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527)
                        3 -> Q0.B_2(0L, 0L, V0.y_2.i, V0.v_2(1), null, null, null, 0L, null, null, null, 0L, null, null, 65523)
                        else -> throw IllegalStateException("${span.style} not supported")
                    }
                }
                is TypefaceSpan -> {
                    // Only the four generic family names map to specific values; any other family,
                    // including a null one, falls back to V0.o_2.a.
                    Q0.B_2(0L, 0L, null, null, null, when (span.family) {
                        "sans-serif" -> V0.o_2.b
                        "serif" -> V0.o_2.c
                        "monospace" -> V0.o_2.d
                        "cursive" -> V0.o_2.e
                        else -> V0.o_2.a
                    }, null, 0L, null, null, null, 0L, null, null, 65503)
                }
                is AbsoluteSizeSpan -> Q0.B_2(0L, x5.b_2.q(span.size), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533)
                is RelativeSizeSpan -> Q0.B_2(0L, x5.b_2.y(8589934592L, span.sizeChange), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533)
                is StrikethroughSpan -> Q0.B_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, c1.j_2.d, null, 61439)
                is UnderlineSpan -> Q0.B_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, c1.j_2.c, null, 61439)
                is SuperscriptSpan -> Q0.B_2(0L, 0L, null, null, null, null, null, 0L, c1.a_2(0.5f), null, null, 0L, null, null, 65279)
                is SubscriptSpan -> Q0.B_2(0L, 0L, null, null, null, null, null, 0L, c1.a_2(-0.5f), null, null, 0L, null, null, 65279)
                is ForegroundColorSpan -> Q0.B_2(p0.L_2.c(span.foregroundColor), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                is BackgroundColorSpan -> Q0.B_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, p0.L_2.c(span.backgroundColor), null, null, 63487)
                is URLSpan -> {
                    // The URL is read but not kept. The style gets R6.a_2.a as its first argument
                    // and the same c1.j_2.c value that UnderlineSpan uses.
                    span.url
                    Q0.B_2(R6.a_2.a, 0L, null, null, null, null, null, 0L, null, null, null, 0L, c1.j_2.c, null, 61438)
                }
                else -> Q0.B_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
            }
            // Spans of unrecognized types still arrive here with an all-default style rather than
            // being skipped, because the else branch passes the same arguments as StyleSpan value
            // 0.
            builder.a(style, start, end)
        }
        return builder.h()
    }

    /**
     * Returns value itself when it contains no 'A'..'Z'. Otherwise it copies the string once and
     * converts from the first capital onward. Flipping bit 32 lowers an ASCII capital, so 'C' (67)
     * becomes 'c' (99) and "abC" becomes "abc"; non-ASCII letters such as 'Ä' stay unchanged.
     */
    @JvmStatic
    fun toLowerAscii(value: String): String {
        val length = value.length
        for (start in 0 until length) {
            val ch = value[start]
            if (ch in 'A'..'Z') {
                val chars = value.toCharArray()
                for (index in start until length) {
                    val current = chars[index]
                    if (current in 'A'..'Z') chars[index] = (current.code xor 32).toChar()
                }
                return String(chars)
            }
        }
        return value
    }

    /**
     * Mirror of toLowerAscii: the first 'a'..'z' letter triggers the copy, and the same xor clears
     * bit 32, so "aB1" becomes "AB1".
     */
    @JvmStatic
    fun toUpperAscii(value: String): String {
        val length = value.length
        for (start in 0 until length) {
            val ch = value[start]
            if (ch in 'a'..'z') {
                val chars = value.toCharArray()
                for (index in start until length) {
                    val current = chars[index]
                    if (current in 'a'..'z') chars[index] = (current.code xor 32).toChar()
                }
                return String(chars)
            }
        }
        return value
    }

    /**
     * Zigzag decoding: even inputs give non-negative results and odd inputs give negative ones.
     * Trace for 3: 3 ushr 1 = 1, -(3 and 1) = -1 with all bits set, and 1 xor -1 = -2. So 0, 1, 2,
     * 3 decode to 0, -1, 1, -2.
     */
    @JvmStatic
    fun decodeZigZagInt(value: Int): Int = (value ushr 1) xor -(value and 1)

    /**
     * Same mapping for Long; ushr shifts in a zero, so inputs with the top bit set still decode,
     * e.g. -1 decodes to Long.MIN_VALUE.
     */
    @JvmStatic
    fun decodeZigZagLong(value: Long): Long = (value ushr 1) xor -(value and 1L)

    /**
     * Keeps a visible list derived from state. state.c() is always present, and while state.d's
     * value differs from it, that value is added or swapped in by key. Each visible item's content
     * is built into contentMap, a measure policy from u.d_2 lays them out, and each item is
     * emitted under keyOf(item). When scope.a has not reached its d value and a size transform
     * exists, a size modifier driven by an animation of scope.a is appended to modifier.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun SelectableChipGroup(
        state: v.m0_2,
        modifier: i0.p_2,
        specFactory: (Any?) -> Any?,
        alignment: i0.c_2,
        keyOf: (Any?) -> Any?,
        content: e0.a_2,
        composer: W.r_2,
        changed: Int
    ) {
        composer.Y(-114689412)
        // Each parameter owns a bit group in changed. When the caller left a group at zero, the
        // composer compares that argument and sets the group's changed or unchanged bit in dirty.
        // Function arguments are compared with h and the others with f.
        var dirty = changed
        dirty = dirty or if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) else changed
        if ((changed and 48) == 0) dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        if ((changed and 384) == 0) dirty = dirty or (if (composer.h(specFactory)) 256 else 128)
        if ((changed and 3072) == 0) dirty = dirty or (if (composer.f(alignment)) 2048 else 1024)
        if ((changed and 24576) == 0) dirty = dirty or (if (composer.h(keyOf)) 16384 else 8192)
        if ((changed and 196608) == 0) dirty = dirty or (if (composer.h(content)) 131072 else 65536)
        // The body is skipped, and Q() called instead, only when the mask test on dirty passes and
        // composer.A() returns true; the restart scope at the end is updated in both cases.
        if ((dirty and 74899) == 74898 && composer.A()) {
            composer.Q()
        } else {
            var sizeModifier: i0.p_2 = i0.m_2.a
            val layoutDirection = composer.k(I0.t0_2.l) as e1.l_2
            // True when the state argument was reported as changed; scope, visible and contentMap
            // are then rebuilt instead of reused from their slots.
            val stateChanged = (dirty and 14) == 4
            val empty = W.n_2.a

            var scopeValue = composer.L()
            if (stateChanged || scopeValue === empty) {
                scopeValue = u.i_2(state, alignment)
                composer.g0(scopeValue)
            }
            val scope = scopeValue as u.i_2

            var visibleValue = composer.L()
            if (stateChanged || visibleValue === empty) {
                val list = g0.p_2()
                list.addAll(I7.l_2.r0(arrayOf(state.c())))
                composer.g0(list)
                visibleValue = list
            }
            val visible = visibleValue as g0.p_2

            var mapValue = composer.L()
            if (stateChanged || mapValue === empty) {
                mapValue = s.z_2()
                composer.g0(mapValue)
            }
            val contentMap = mapValue as s.z_2

            // Ensures state.c() is visible: if it is missing, the list is reset to hold only that
            // item.
            if (state.c() !in visible) {
                visible.clear()
                visible.add(state.c())
            }
            val target = state.d
            // When state.c() equals the target value, visible collapses to that single item and
            // alignment is copied into scope.b.
            if (state.c() == target.getValue()) {
                if (visible.size != 1 || visible[0] != state.c()) {
                    visible.clear()
                    visible.add(state.c())
                }
                if (contentMap.e != 1 || contentMap.b(state.c())) contentMap.a()
                scope.b = alignment
            }
            if (state.c() != target.getValue() && !visible.contains(target.getValue())) {
                // Replace the entry sharing the target's key, or append the target.
                val iterator = visible.listIterator()
                var index = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    if (keyOf.invoke(iterator.next()) == keyOf.invoke(target.getValue())) break
                    index++
                }
                if (index == -1) visible.add(target.getValue()) else visible.set(index, target.getValue())
            }

            // Content lambdas are rebuilt for every visible item unless contentMap already holds
            // both the target and state.c(). The map is cleared first, so entries for items no
            // longer visible do not survive a rebuild.
            if (contentMap.b(target.getValue()) && contentMap.b(state.c())) {
                composer.W(915535767)
                composer.r(false)
            } else {
                composer.W(912931457)
                contentMap.a()
                val size = visible.size
                for (position in 0 until size) {
                    val item = visible[position]
                    // Each lambda captures its item together with the shared state, specFactory,
                    // scope, visible list and content, and is stored in contentMap under that
                    // item.
                    contentMap.j(item, e0.b_2.d(885640742, Q.U1_2(state, item, specFactory, scope, visible, content, 1), composer))
                }
                composer.r(false)
            }

            val transitionState = state.f()
            // specFactory(scope) is re-run when either state.f() or scope compares as changed; the
            // two checks are joined with the non-short-circuit or, so both always run.
            val scopeChanged = composer.f(scope)
            val specChanged = composer.f(transitionState) or scopeChanged
            var specValue = composer.L()
            if (specChanged || specValue === empty) {
                specValue = specFactory.invoke(scope) as u.q_2
                composer.g0(specValue)
            }
            val spec = specValue as u.q_2

            val flagChanged = composer.f(scope)
            var flagValue = composer.L()
            if (flagChanged || flagValue === empty) {
                // The flag starts as false and is recreated only when scope compares as changed.
                flagValue = W.e_2.Q(false, W.T.f)
                composer.g0(flagValue)
            }
            val sizeAnimating = flagValue as W.Z_2
            val sizeTransform = W.e_2.V(spec.d, composer)
            val scopeState = scope.a
            // The flag becomes false whenever scope.a's c() equals its d value. Otherwise it
            // becomes true only if sizeTransform holds a non-null value, and it keeps its old
            // value when that value is null.
            if (scopeState.c() == scopeState.d.getValue()) {
                sizeAnimating.setValue(false)
            } else if (sizeTransform.getValue() != null) {
                sizeAnimating.setValue(true)
            }
            if (sizeAnimating.getValue() as Boolean) {
                composer.W(249037309)
                val animation = v.p0_2.a(scope.a, v.s0_2.h, null, composer, 0, 2)
                val animationChanged = composer.f(animation)
                var modifierValue = composer.L()
                if (animationChanged || modifierValue === empty) {
                    // A null transform, or one whose a field is true, passes the base modifier
                    // through V7.a_2.o before the u.h_2 element is appended.
                    val transform = sizeTransform.getValue() as u.Q_2?
                    if (transform == null || transform.a) {
                        sizeModifier = V7.a_2.o(sizeModifier)
                    }
                    modifierValue = sizeModifier.j(u.h_2(scope, animation, sizeTransform))
                    composer.g0(modifierValue)
                }
                // The built modifier is reused from its slot until the animation object changes,
                // so a new sizeTransform value on its own does not rebuild it.
                sizeModifier = modifierValue as i0.p_2
                composer.r(false)
            } else {
                composer.W(249353726)
                composer.r(false)
            }

            val combined = modifier.j(sizeModifier)
            var policyValue = composer.L()
            // Created on the first pass from the scope of that pass; no key is checked, so later
            // passes reuse it.
            if (policyValue === empty) {
                policyValue = u.d_2(scope)
                composer.g0(policyValue)
            }
            val measurePolicy = policyValue as u.d_2
            val compositeKey = composer.P_3
            val localMap = composer.m()
            val materialized = i0.a_2.d(composer, combined)
            val nodeFactory = H0.j_2.b
            if (composer.a !is W.f_2) W.e_2.K()
            composer.a0()
            // When composer.O is true the node comes from nodeFactory through l; otherwise j0 is
            // called. The policy, local map, composite key and materialized modifier are then
            // written in that order.
            if (composer.O) composer.l(nodeFactory) else composer.j0()
            W.e_2.Z(H0.j_2.g, composer, measurePolicy)
            W.e_2.Z(H0.j_2.f, composer, localMap)
            val setCompositeKey = H0.j_2.i
            // The composite key is written only on the composer.O path or when the slot value
            // differs from it.
            if (composer.O || composer.L() != compositeKey) {
                e6.d_2.s(compositeKey, composer, compositeKey, setCompositeKey)
            }
            W.e_2.Z(H0.j_2.d, composer, materialized)
            composer.W(-1491001814)
            val count = visible.size
            for (position in 0 until count) {
                val item = visible[position]
                // Each item's group is keyed by keyOf(item); an item with no entry in contentMap
                // emits an empty group.
                composer.U(1908315325, keyOf.invoke(item))
                val itemContent = contentMap.e(item) as Function2<Any?, Any?, Any?>?
                if (itemContent == null) {
                    composer.W(-971711888)
                } else {
                    composer.W(1908317105)
                    itemContent.invoke(composer, 0)
                }
                composer.r(false)
                composer.r(false)
            }
            composer.r(false)
            composer.r(true)
        }
        val restartScope = composer.t()
        // The restart lambda gets the same arguments and the original changed value, not dirty.
        if (restartScope != null) restartScope.d = I6.P_2(state, modifier, specFactory, alignment, keyOf, content, changed)
    }

    /**
     * Returns a new array two slots longer, with first at index and second at index + 1; the two
     * I7.l_2 calls fill the remaining slots from array. An index above array.size throws, at the
     * latest when second is written.
     */
    @JvmStatic
    fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size + 2)
        I7.l_2.d0(0, index, 6, array, result)
        I7.l_2.Z(index + 2, index, array.size, array, result)
        result[index] = first
        result[index + 1] = second
        return result
    }

    /**
     * Returns an array two slots shorter; an array with fewer than two elements makes arrayOfNulls
     * throw NegativeArraySizeException before any copying.
     */
    @JvmStatic
    fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size - 2)
        I7.l_2.d0(0, index, 6, array, result)
        I7.l_2.Z(index, index + 2, array.size, array, result)
        return result
    }

    /**
     * One-slot form of removePair; an empty array throws NegativeArraySizeException because the
     * new size would be -1.
     */
    @JvmStatic
    fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size - 1)
        I7.l_2.d0(0, index, 6, array, result)
        I7.l_2.Z(index, index + 1, array.size, array, result)
        return result
    }

    /**
     * Returns at once when the state is STARTED or RESUMED; otherwise suspends until an ON_START
     * event arrives. A DESTROYED lifecycle never sends ON_START, so the call then stays suspended
     * until it is cancelled.
     */
    @JvmStatic
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        if (lifecycle.currentState >= Lifecycle.State.STARTED) return
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val startObserver = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_START) continuation.resume(Unit)
                }
                // The observer is recorded before addObserver so that the finally block can remove
                // it, whether the wait ends by resumption, cancellation or an exception.
                observer = startObserver
                lifecycle.addObserver(startObserver)
            }
        } finally {
            observer?.let { lifecycle.removeObserver(it) }
        }
    }

    /**
     * Calls b() on the backing object before reading its i field; a value of zero or less returns
     * the shared J7.i_2.b instead of builder.
     */
    @JvmStatic
    fun clampToZeroIfEmpty(builder: J7.i_2): J7.i_2 {
        val backing = builder.a
        backing.b()
        return if (backing.i <= 0) J7.i_2.b else builder
    }

    /**
     * A null drawable gives null. Without a tint the original drawable is returned, and below API
     * 23 it is mutated first. With a tint the result is the mutated object from O3.l_2.R(source),
     * not source, and mode reaches C1.a_2.i only when it is non-null.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, tint: ColorStateList?, mode: PorterDuff.Mode?): Drawable? {
        val source = drawable ?: return null
        return when {
            tint == null -> {
                if (Build.VERSION.SDK_INT < 23) source.mutate()
                source
            }
            else -> O3.l_2.R(source).mutate().also { if (mode != null) C1.a_2.i(it, mode) }
        }
    }

    @JvmStatic
    fun intsEqual(first: Int, second: Int): Boolean = first == second

    /**
     * Folds case for ASCII letters only. OR-ing 32 and subtracting 'a' gives 0..25 for both
     * 'A'..'Z' and 'a'..'z', and both chars must give the same number. For example, 'A' (65) and
     * 'a' (97) both give 0, while '@' (64) gives -1, so it matches only itself. 'Ä' and 'ä'
     * compare unequal.
     */
    @JvmStatic
    fun contentEqualsIgnoreCase(sequence: CharSequence, text: String): Boolean {
        val length = sequence.length
        if (sequence === text) return true
        if (length != text.length) return false
        for (index in 0 until length) {
            val left = sequence[index]
            val right = text[index]
            if (left == right) continue
            val letter = (left.code or 32).minus('a'.code)
            if (letter in 0..25 && letter == (right.code or 32).minus('a'.code)) continue
            return false
        }
        return true
    }

    // Bit-trick initial guess refined by two Newton iterations.
    @JvmStatic
    fun cubeRootApprox(value: Float): Float {
        val bits = value.toRawBits()
        val guessBits = (bits.toLong() and 8589934591L) / 3 + 709952852
        var estimate = Float.fromBits(guessBits.toInt())
        // Each step subtracts a third of (estimate - value / estimate²), which is zero at the cube
        // root: value 8 with estimate 2 gives 8 / 4 = 2, so the estimate does not change.
        estimate -= 0.33333334f * (estimate - value / (estimate * estimate))
        return estimate - 0.33333334f * (estimate - value / (estimate * estimate))
    }

    /**
     * Derives a width from constraints and width and caps finite widths at MAX_CONSTRAINT_VALUE.
     * It then derives a height cap from that width through B_2.g and passes the four resulting
     * values to B_2.a.
     */
    @JvmStatic
    fun packConstraints(constraints: Long, wrap: Boolean, mode: Int, width: Float): Long {
        // Stays Int.MAX_VALUE unless wrap is set or D8.b_2.r(mode, 2) holds, and
        // e1.a_2.e(constraints) is true as well.
        val maxWidth = if ((wrap || D8.b_2.r(mode, 2)) && e1.a_2.e(constraints)) e1.a_2.i(constraints) else Int.MAX_VALUE
        val resolvedWidth = when {
            // If e1.a_2.k(constraints) already equals maxWidth, width is ignored; otherwise width,
            // after L.b0_2.n, goes through n5.q_2.l together with k and maxWidth.
            e1.a_2.k(constraints) == maxWidth -> maxWidth
            else -> n5.q_2.l(L.b0_2.n(width), e1.a_2.k(constraints), maxWidth)
        }
        val maxHeight = e1.a_2.h(constraints)
        // Always 0, since min(0, 262142) is 0; it is the first value given to B_2.a and the
        // height-cap input when the width is unbounded.
        val minWidth = Math.min(0, MAX_CONSTRAINT_VALUE)
        val clampedWidth = when {
            // Int.MAX_VALUE passes through uncapped; a finite width such as 300000 becomes 262142.
            resolvedWidth == Int.MAX_VALUE -> Int.MAX_VALUE
            else -> Math.min(resolvedWidth, MAX_CONSTRAINT_VALUE)
        }
        val heightLimit = com.google.android.gms.internal.play_billing.B_2.g(if (clampedWidth == Int.MAX_VALUE) minWidth else clampedWidth)
        // An unbounded maxHeight stays Int.MAX_VALUE; otherwise the smaller of heightLimit and
        // maxHeight is used.
        val clampedHeight = when {
            maxHeight == Int.MAX_VALUE -> Int.MAX_VALUE
            else -> Math.min(heightLimit, maxHeight)
        }
        return com.google.android.gms.internal.play_billing.B_2.a(minWidth, clampedWidth, Math.min(heightLimit, 0), clampedHeight)
    }

    /**
     * With no args the text is returned unchanged, so format specifiers stay literal. A String
     * goes through String.format with the default locale. A Spanned is turned into HTML, formatted
     * as text and parsed back, so its spans pass through the HTML. Other CharSequence types throw.
     */
    @JvmStatic
    fun formatCharSequence(text: CharSequence, vararg args: Any?): CharSequence {
        if (args.isEmpty()) return text
        return when (text) {
            is String -> String.format(text, *args)
            is Spanned -> {
                val html = when {
                    // API 24 and above use the I1.c_2 calls with flag arguments; older versions
                    // use the deprecated Html methods, which take no flags.
                    Build.VERSION.SDK_INT >= 24 -> I1.c_2.c(text, 1)
                    else -> @Suppress("DEPRECATION") Html.toHtml(text)
                }
                val formatted = String.format(html, *args)
                if (Build.VERSION.SDK_INT >= 24) I1.c_2.a(formatted, 63) else @Suppress("DEPRECATION") Html.fromHtml(formatted)
            }
            else -> throw IllegalStateException("$text type of CharSequence is  not supported")
        }
    }

    /**
     * Resolves through a chain of a8.j_2 calls that use D2.i_2.c and D2.i_2.d, then casts the
     * result; a null result stays null.
     */
    @JvmStatic
    fun findSavedStateOwner(view: View): D2.h_2? {
        return a8.j_2.U(a8.j_2.W(a8.j_2.V(view, D2.i_2.c), D2.i_2.d)) as D2.h_2?
    }

    /**
     * Checks the cipher suite before the protocol, so a session that fails both reports the cipher
     * suite. Missing values throw IllegalStateException, while a NULL cipher suite or a NONE
     * protocol throws IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun handshakeFromSession(session: SSLSession): o8.m_2 {
        val cipherSuiteName = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
        if (cipherSuiteName == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteName == "SSL_NULL_WITH_NULL_NULL") {
            throw IOException("cipherSuite == $cipherSuiteName")
        }
        val cipher = o8.i_2.b.c(cipherSuiteName)
        val protocol = session.protocol ?: throw IllegalStateException("tlsVersion == null")
        if ("NONE" == protocol) throw IOException("tlsVersion == NONE")
        val tlsVersion = x5.b_2.j(protocol)
        // An unverified peer raises SSLPeerUnverifiedException, which is handled like a null array
        // and yields I7.v_2.a; local certificates get only the null fallback.
        val peerCertificates = try {
            session.peerCertificates?.let { p8.b_2.l(*it) } ?: I7.v_2.a
        } catch (e: SSLPeerUnverifiedException) {
            I7.v_2.a
        }
        val localCertificates = session.localCertificates?.let { p8.b_2.l(*it) } ?: I7.v_2.a
        return o8.m_2(tlsVersion, cipher, localCertificates, R3.a_2(peerCertificates, 18))
    }

    /**
     * Follows baseContext links while the context is a ContextWrapper. Application itself extends
     * ContextWrapper, so it is checked inside the loop. Reaching a context that is not a wrapper
     * ends the search with IllegalStateException.
     */
    @JvmStatic
    fun findApplication(context: Context): Application {
        var current = context
        while (current is ContextWrapper) {
            if (current is Application) return current
            current = current.baseContext
        }
        throw IllegalStateException("Could not find an Application in the given context: $context")
    }

    /**
     * For Int::class this gives the primitive int class, whereas toWrapperClass gives
     * java.lang.Integer; for non-primitive types both return the same class.
     */
    @JvmStatic
    fun toJavaClass(type: KClass<*>): Class<*> = type.java

    @JvmStatic
    fun toWrapperClass(type: KClass<*>): Class<*> = type.javaObjectType

    /**
     * Uncached form of getRememberedText: a Spanned resource is converted on every call.
     */
    @JvmStatic
    fun getResourceText(resources: Resources, id: Int): CharSequence {
        val text = resources.getText(id)
        return when (text) {
            is String -> text
            is Spanned -> toAnnotatedString(text)
            else -> throw IllegalStateException("$text is some other type of string.")
        }
    }

    /**
     * Uncached form of getRememberedFormattedText, converting a Spanned result on every call.
     */
    @JvmStatic
    fun getFormattedResourceText(resources: Resources, id: Int, vararg args: Any?): CharSequence {
        val formatted = formatCharSequence(resources.getText(id), *args)
        return when (formatted) {
            is String -> formatted
            is Spanned -> toAnnotatedString(formatted)
            else -> throw IllegalStateException("$formatted is some other type of string.")
        }
    }

    /**
     * Extracts bits shift through shift + 4: value 352 with shift 5 gives 352 shr 5 = 11, and 11
     * and 31 = 11. The mask drops any sign bits that shr copies in.
     */
    @JvmStatic
    fun readFiveBitField(value: Int, shift: Int): Int = (value shr shift) and 31

    /**
     * Same computation as readFiveBitField.
     */
    @JvmStatic
    fun readFiveBitFieldAt(value: Int, shift: Int): Int = (value shr shift) and 31

    /**
     * Synchronized on ComposeUtils, so both cache fields are read and written under one lock. A
     * cached result is reused only when both fields are set and the caller's application context
     * is the same instance that produced it; otherwise the cache is cleared and recomputed.
     */
    @JvmStatic
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val applicationContext = context.applicationContext
        val cachedContext = appContext
        if (cachedContext != null) {
            val cached = instantAppCache
            if (cached != null && cachedContext === applicationContext) return cached
        }
        instantAppCache = null
        // When p4.b_2.b() is true the PackageManager answers directly; otherwise the result is
        // whether the context's class loader can load the named instant-apps runtime class.
        val result = if (p4.b_2.b()) {
            applicationContext.packageManager.isInstantApp
        } else {
            try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
        instantAppCache = result
        appContext = applicationContext
        return result
    }

    /**
     * fraction 0.25 from 10 to 20 gives 0.75 * 10 + 0.25 * 20 = 12.5; fractions outside 0..1
     * extrapolate.
     */
    @JvmStatic
    fun lerpFloat(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop

    /**
     * Takes fraction first, unlike lerpFloat. Halves are rounded with Math.round: fraction 0.5
     * from 0 to 3 gives 1.5, which becomes 2.
     */
    @JvmStatic
    fun lerpInt(fraction: Float, start: Int, stop: Int): Int = start + Math.round(fraction * (stop - start).toDouble()).toInt()

    /**
     * Alternates characters, starting with first. first must be as long as second or one character
     * longer, else require throws IllegalArgumentException. For example, "ace" and "bd" give
     * "abcde".
     */
    @JvmStatic
    fun interleaveStrings(first: String, second: String): String {
        val difference = first.length - second.length
        require(difference in 0..1) { "Invalid input received" }
        val builder = StringBuilder(first.length + second.length)
        for (index in first.indices) {
            builder.append(first[index])
            if (second.length > index) builder.append(second[index])
        }
        return builder.toString()
    }

    /**
     * The LocalConfiguration value is read through the composer and discarded; only the
     * LocalContext read supplies the returned Resources.
     */
    @JvmStatic
    fun currentResources(composer: W.r_2): Resources {
        composer.k(LocalConfiguration)
        return (composer.k(LocalContext) as Context).resources
    }
}
