/*
 * Wraps a single untyped `value`, and each method casts it to whatever type that method needs, so
 * a given instance only works with the methods that match what it was built with. Calling any
 * other method throws ClassCastException. The methods cover several unrelated jobs: mapping key
 * events to command numbers, nested-scroll callbacks that move an app-bar state, merging snapshot
 * entries against a stored map, content-provider queries, settings JSON parsing, parcel reading,
 * focus and soft-keyboard handling, and text selection. The only state they share is `value`,
 * which the snapshot merge also updates in place.
 */
package app.input.keymap

import B0.E_2
import B0.u_2
import B0.v_2
import B0.x_2
import D5.s_2
import D7.N_2
import H.S
import L.U
import L.Y_2
import P.K_2
import W.T
import W.W0_2
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.internal.measurement.M1_2
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

/**
 * `value` is a public mutable field, and every method reads it fresh, so reassigning it changes
 * which methods can succeed.
 */
class KeyInputHandler(@JvmField var value: Any?) : G1.c_2, H3.e_2, J4.a_2, L.X_2, A0.a_2, e5.c_2, g.b_2, p.m0_2 {

    // Picks the initial value for the given kind.
    constructor(kind: Int) : this(
        when (kind) {
            9 -> Y_2.a
            // The same argument 9 goes to a different factory depending on whether the device runs
            // API 28 or later.
            18 -> if (Build.VERSION.SDK_INT >= 28) F5.d_2(9) else X4.e_2(9)
            // 10 is only the initial capacity of the SparseArray; it still starts empty.
            20 -> SparseArray<Any?>(10)
            else -> s.n_2<Any?>(null)
        }
    )

    /**
     * Only the methods that cast with `as View?` or `as ContentProviderClient?`, or that check for
     * null first, tolerate this null value.
     */
    constructor() : this(null)

    // Maps a key event to a command index; 0 means no command.
    override fun c(event: KeyEvent): Int {
        val key = z0.b_2(event)
        // The cast is unchecked, so a wrongly typed function only fails later, when its result is
        // cast to Boolean.
        val predicate = value as T7.c_2<Any?, Any?>
        return when
        {
            // When this branch is taken it returns 47 or 0 and never falls through, so Shift plus
            // a predicate match can produce only those two results.
            predicate.invoke(key) as Boolean && event.isShiftPressed ->
            {
                if (z0.a_2.a(P3.a_2.a(event.keyCode), L.m0_2.g)) 47 else 0
            }

            // The predicate runs a second time on a newly built key, so it is called twice
            // whenever the first branch is not taken.
            predicate.invoke(z0.b_2(event)) as Boolean ->
            {
                val mapped = J2.w_2.l(event)
                when
                {
                    // Either of two matches gives 17; inside this branch the first match wins.
                    z0.a_2.a(mapped, L.m0_2.b) || z0.a_2.a(mapped, L.m0_2.q) -> 17

                    z0.a_2.a(mapped, L.m0_2.d) -> 18

                    z0.a_2.a(mapped, L.m0_2.f) -> 19

                    z0.a_2.a(mapped, L.m0_2.a) -> 26

                    z0.a_2.a(mapped, L.m0_2.e) -> 47

                    z0.a_2.a(mapped, L.m0_2.g) -> 46

                    else -> 0
                }
            }
            else -> {
                // Ctrl blocks every command that the predicate did not already claim, even with
                // Shift held.
                if (event.isCtrlPressed)
                {
                    return 0
                }
                // The shifted table returns directly, so Shift plus the key that would give 1
                // gives 27 instead; an unmatched shifted key gives 0 rather than its unshifted
                // number.
                if (event.isShiftPressed)
                {
                    val pressed = P3.a_2.a(event.keyCode)
                    return when
                    {
                        z0.a_2.a(pressed, L.m0_2.i) -> 27

                        z0.a_2.a(pressed, L.m0_2.j) -> 28

                        z0.a_2.a(pressed, L.m0_2.k) -> 29

                        z0.a_2.a(pressed, L.m0_2.l) -> 30

                        z0.a_2.a(pressed, L.m0_2.m) -> 31

                        z0.a_2.a(pressed, L.m0_2.n) -> 32

                        z0.a_2.a(pressed, L.m0_2.o) -> 39

                        z0.a_2.a(pressed, L.m0_2.p) -> 40

                        // This shifted match gives 18, the same number the unshifted table gives
                        // for `L.m0_2.u`.
                        z0.a_2.a(pressed, L.m0_2.q) -> 18

                        else -> 0
                    }
                }
                // Only reached with neither Ctrl nor Shift held; the first match decides the
                // result.
                val pressed = P3.a_2.a(event.keyCode)
                when
                {
                    z0.a_2.a(pressed, L.m0_2.i) -> 1

                    z0.a_2.a(pressed, L.m0_2.j) -> 2

                    z0.a_2.a(pressed, L.m0_2.k) -> 11

                    z0.a_2.a(pressed, L.m0_2.l) -> 12

                    z0.a_2.a(pressed, L.m0_2.m) -> 13

                    z0.a_2.a(pressed, L.m0_2.n) -> 14

                    z0.a_2.a(pressed, L.m0_2.o) -> 7

                    z0.a_2.a(pressed, L.m0_2.p) -> 8

                    z0.a_2.a(pressed, L.m0_2.r) -> 44

                    z0.a_2.a(pressed, L.m0_2.s) -> 20

                    z0.a_2.a(pressed, L.m0_2.t) -> 21

                    z0.a_2.a(pressed, L.m0_2.u) -> 18

                    z0.a_2.a(pressed, L.m0_2.v) -> 19

                    z0.a_2.a(pressed, L.m0_2.w) -> 17

                    z0.a_2.a(pressed, L.m0_2.x) -> 45

                    else -> 0
                }
            }
        }
    }

    override fun h(): D3.e_2
    {
        // Reads index 0 without a size check, so an empty list throws IndexOutOfBoundsException.
        val result = value as List<N3.a_2>
        if (result[0].c())
        {
            return D3.i_2(result, 1)
        }

        return D3.l_2(result)
    }

    /**
     * Every path returns 0, so this callback never reports any consumption; it only moves the
     * state as a side effect.
     */
    override fun a0(i: Int, floatVector: Long, available: Long): Long
    {
        val behavior = value as U6.l_2
        // With no state attached, or when the `f` gate below returns false, nothing moves.
        val nestedScrollState = behavior.b as com.welvavo.material2.appbar.a_2? ?: return 0
        if (!(behavior.f.invoke() as Boolean)) {
            return 0
        }
        val scrollScope = nestedScrollState.b
        val previousScrollValue = scrollScope.f()
        // Shifts the `b` scope by the vector's component before the `c` value is read back.
        scrollScope.h(previousScrollValue + (o0.c_2.f(floatVector)))
        val currentScrollValue = nestedScrollState.c.f()
        // When the `c` value sits at 0 or at `a`'s value, and the vector component is 0 while
        // `available`'s is positive, the `b` scope is reset to 0.
        if (
            (currentScrollValue == 0.0f || currentScrollValue == nestedScrollState.a.f())
            && (o0.c_2.f(floatVector) == 0.0f) && (o0.c_2.f(available)) > 0.0f
        ) {
            scrollScope.h(0.0f)
        }
        val newScrollValue = nestedScrollState.c.f()
        // Passes the current `c` value plus the same component to `g`.
        nestedScrollState.g(newScrollValue + (o0.c_2.f(floatVector)))

        return 0
    }

    override suspend fun A(consumed: Long, available: Long): e1.p_2 {
        // Nothing is consumed before the settle animation.
        val preConsumed = e1.p_2(0L)
        val dragScroll = value as U6.l_2
        val state = dragScroll.b as com.welvavo.material2.appbar.a_2? ?: return e1.p_2(0L)
        val velocityY = e1.p_2.c(available)
        // The result is computed from the state, a value taken from `available`, and the
        // behavior's `e` and `d` fields.
        val res = J2.w_2.C(state, velocityY, dragScroll.e, dragScroll.d) as e1.p_2
        return e1.p_2(e1.p_2.e(preConsumed.a, res.a))
    }

    override suspend fun h0(available: Long): e1.p_2 {
        // Returns a zero value whatever is available.
        return e1.p_2(0L)
    }

    override fun G(i: Int, floatVector: Long): Long
    {
        val behavior = value as U6.l_2
        val nestedScrollState = behavior.b as com.welvavo.material2.appbar.a_2? ?: return 0L
        if (!(behavior.f.invoke() as Boolean)) {
            return 0L
        }
        val scrollScope = nestedScrollState.c

        val previousScrollValue = scrollScope.f()
        // Passes the sum of the `c` value and the vector component to `g`.
        nestedScrollState.g(o0.c_2.f(floatVector) + scrollScope.f())
        // A nonzero result is returned only when `g` changed the `c` value; otherwise the result
        // is 0L.
        return if (previousScrollValue != scrollScope.f()) {
            o0.c_2.b(floatVector, 0.0f, 2)
        } else {
            0L
        }
    }

    val firstLabel: String?
        get() = ((value as com.google.android.gms.internal.play_billing.e_2).get(0) as O3.k).a()

    override fun k(): Boolean {
        val keyframes = value as List<N3.a_2>
        // `&&` short-circuits, so an empty list gives false without indexing.
        return keyframes.size == 1 && keyframes[0].c()
    }

    fun requestInputFocus() {
        val view = (value as View?)
        if (view != null)
        {
            val reqView: View? = when {
                // A view in edit mode, or one that edits text, takes focus itself; any other view
                // defers to whatever already has focus in its root.
                view.isInEditMode -> {
                    view.requestFocus()
                    view
                }
                view.onCheckIsTextEditor() -> {
                    view.requestFocus()
                    view
                }
                else -> view.rootView.findFocus()
            }
            val target = reqView
                ?: (view.rootView.findViewById(android.R.id.content) as View?)
            if (target != null && target.hasWindowFocus()) {
                // The runnable is posted only while the target's window has focus, so it runs
                // later on that view's queue, not inline.
                target.post(A3.o_2(target, 3))
            }
        }
    }

    // Appends the values to the builder's batch list, copying the list first when it is not mutable.
    fun addAllBatch(batch: S?, values: Iterable<Any>) {
        val builder = value as D7.M_2
        // Called before the message is read.
        builder.c()
        val message = builder.b as N_2
        val current = message.e
        if (!(current as o6.b_2).a) {
            message.e = o6.y_2.t(current)
        }
        // Appends into `message.e`, which may have just been replaced.
        o6.a_2.a(values, message.e)
    }

    val batchList: S
        get() {
            // The unmodifiable list is a view of the current list. If addAllBatch later replaces
            // `message.e`, this view keeps the old one.
            val dl = Collections.unmodifiableList(((value as D7.M_2).b as N_2).e)
            return S(dl)
        }

    fun mergeSnapshots(
        c: M1_2,
        d: E_2
    ): A3.r_2 {
        return (c.b as List<*>).let()
        {
            val result = s.n_2<Any?>(it.size)
            // An empty input list skips the loop and returns an empty map wrapped with `c`.
            for (i in 0..it.size - 1)
            {
                val pointer = it[i] as x_2

                val entry = pointer.a
                val previous = value as s.n_2<Any?>
                // The stored map is keyed by `pointer.a` and persists across calls.
                val oldBaseDoc = previous.d(entry) as v_2?
                val updateTime: Long
                val createTime: Long
                val hasCommittedMutations: Boolean
                // A new key takes both times from the pointer and is not yet committed. An
                // existing key keeps its create time and flag, and its update time is derived from
                // the stored `b` through `d`.
                if (oldBaseDoc == null)
                {
                    updateTime = pointer.d
                    createTime = pointer.b
                    hasCommittedMutations = false
                } else
                {
                    updateTime = (d as I0.y_2).J(oldBaseDoc.b)
                    createTime = oldBaseDoc.a
                    hasCommittedMutations = oldBaseDoc.c
                }

                result.h(pointer.a, u_2(
                    pointer.a, pointer.b, pointer.d, pointer.e,
                    pointer.f, createTime, updateTime, hasCommittedMutations,
                    pointer.g, pointer.i as ArrayList<Long>, pointer.j,
                    pointer.k))

                val entry2 = pointer.a
                // Entries whose `e` flag is set are stored for the next merge; all others are
                // removed, so a later merge treats them as new.
                if (pointer.e)
                {
                    previous.h(entry2, v_2(pointer.b, pointer.c, pointer.e))
                } else {
                    previous.i(entry2)
                }
            }

            A3.r_2(result, c)
        }
    }

    override fun i(): List<Any?> {
        // Returns the held list itself, cast without a copy.
        return value as List<Any?>
    }

    override fun close() {
        (value as ContentProviderClient?)?.release()
    }

    override fun j(
        uri: Uri,
        cols: Array<String>,
        whereArgs: Array<String>
    ): Cursor? {
        try {
            // A null client yields null. The selection binds the single `query = ?` placeholder to
            // `whereArgs`.
            return ((value ?: return null) as ContentProviderClient).query(uri, cols, "query = ?", whereArgs, null, null)
        } catch (remoteException: RemoteException)
        {
            // A remote failure is reported as a null cursor, the same as a null client.
            return null
        }
    }

    fun completeDeferred(e: O3.e_2?, mVals: ArrayList<Any?>) {
        // `e!!` throws NullPointerException when `e` is null, before the deferred is completed.
        val deferred = (value) as d8.q_2
        (deferred as d8.r_2).X(O3.h_2(e!!, mVals))
    }

    fun onReset() {
    }

    fun obtainFocusState(): W0_2 =
            a2.j_2.a().let()
            {
                // When `b()` returns 1, the result is ready at once; otherwise a state starting at
                // false is created and handed to `h` along with this handler.
                when (it.b())
                {
                    1 -> Z0.j_2(true)
                    else ->
                    {
                        val state = W.e_2.Q(false, T.f)
                        it.h(Z0.f_2(state, this))

                        state
                    }
                }
            }

    @Throws(JSONException::class)
    fun parseSettings(jsonObject: JSONObject): Q5.c_2
    {
        // A missing or non-integer `settings_version` throws JSONException.
        val settingsVersion = jsonObject.getInt(
            "settings_version"
        )
        // Only version 3 has its own transform. Every other version, for example 2, logs an error
        // and uses the fallback transform.
        val transform: Q5.e_2 = when (settingsVersion) {
            3 -> F5.d_2(8)
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
                    null
                )
                l4.k(7)
            }
        }
        transform.let()
        {
            return it.d(value as a6.d_2, jsonObject)
        }
    }

    override fun e(result: Any?) {
        val activityResult = result as g.a_2
        val manager = value as f2.E_2
        // Takes the oldest pending launch. An empty queue, or a fragment no longer found by its
        // `who` key, drops the result.
        val launched = manager.C.pollFirst() as f2.B_2?
        if (launched != null)
        {
            val who = launched.a
            val store = manager.c
            val fragment = store.m(who)
            if (fragment != null) {
                fragment.p(launched.b, activityResult.a, activityResult.b)
            }
        }
    }

    val readSize: Long get()
    {
        val u64 = value as Parcel
        // Reads one tag byte first, so the parcel must be positioned at the tag.
        val ord = u64.readByte()
        val size = when (ord.toInt())
        {
            // Tag 1 or 2 selects one of two constants; any other tag gives 0.
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }

        // With a 0 constant, no float is read; otherwise a float follows the tag. For example, tag
        // 2 reads a float and combines it with 8589934592.
        if (e1.o_2.a(size, 0L))
            return e1.n_2.c
        else
            return x5.b_2.y(size, u64.readFloat())
    }

    //hides SoftKeyboard if visible
    fun hideKeyboard()
    {
        val view = (value as View?)
            if (view != null)  //avoid null crash
            {
                val mgr = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The request goes through the view's window token.
                mgr.hideSoftInputFromWindow(view.windowToken, 0)
            }
    }

    fun notifyFragmentManager() {
        (value as f2.r_2).d.L()
    }

    // Updates the selection at the offset when the field has text and a layout; returns whether it did.
    fun commitSelection(offset: Long, mirage: s_2): Boolean
    {
        // Fails when `j()` is false, the text is empty, or `d` has no `d()` result.
        if (!(value as K_2).j() ||
            (value as K_2).l().a.a.isEmpty() ||
            (value as K_2).d?.d() == null)
        {
            return false
        }
        // Unlike startSelection, this passes false and leaves the stored anchor untouched.
        updateSelectionMode(
            (value as K_2).l(),
            offset,
            selectionBehaviorOwner = false,
            mirage
        )
        return true
    }

    // Starts a selection at the offset when the field has text and a layout; returns whether it did.
    fun startSelection(offset: Long, mirage: s_2): Boolean
    {
        return if ((value as K_2).j() &&
            (value as K_2).l().a.a.isNotEmpty() &&
            (value as K_2).d?.d() != null)
        {
            (value as K_2).j?.b()
            (value as K_2).m = offset
            (value as K_2).r = -1
            (value as K_2).h(true)
            updateSelectionMode(
                (value as K_2).l(),
                (value as K_2).m,
                selectionBehaviorOwner = true,
            mirage
            )
            true
        } else {
            false
        }
    }

    // Applies the selection update and shows cursor or selection handles depending on the resulting range.
    fun updateSelectionMode(
        value: X0.A_2,
        anchorOffset: Long,
        selectionBehaviorOwner: Boolean,
        mirage: s_2
    )
    {
        val mode = K_2.c(
            (this.value as K_2),
            value,
            anchorOffset,
            selectionBehaviorOwner,
            false,
            mirage,
            false
        )
        // The result of `Q0.I_2.b` on the mode picks the Cursor state; otherwise the Selection
        // state is used.
        if (Q0.I_2.b(mode)) {

            (this.value as K_2).r(U.Cursor)
        } else {

            (this.value as K_2).r(U.Selection)
        }
    }

    override fun a_5(): Any
    {
        // A null result from the delegate becomes a NullPointerException carrying this message.
        val entry = (value as e5.c_2).a_5() as d5.e_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return entry
    }
}
