/*
 * Runs one of many zero-argument bodies chosen by the integer kind, each casting the captured
 * target to the type that body needs and returning a value or Unit. Kinds 6 and 13 hand off to the
 * private helpers claimFile and flushObservedChanges, and the other kinds run inline in the when
 * expression. The class keeps no state beyond its two constructor values, so each call reads the
 * target's state as it is at that moment. DrawablePainter builds its drawable callback lazily
 * through kind 0. A kind paired with a target of another type fails with ClassCastException at the
 * first cast.
 */
package app.ui.render

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.a0_2
import callbacks.DrawableCallback
import collection.MutableVector
import common.Common
import connection.CertificateHolder
import coroutinecontext.CoroutineContextUtils
import coroutines.CoroutineExceptions
import coroutines.CoroutineScope
import datastore.DataStoreHolder
import datastore.ResultBinding
import focus.FocusInvalidator
import focus.FocusRequests
import focus.FocusResultCallback
import focus.FocusTargetNode
import foundation.AnimationStatus
import foundation.ClickableState
import foundation.FocusableNode
import foundation.LongClickNode
import foundation.ScrollableState
import geometry.FloatSize
import graphicslayer.GraphicsContextHolder
import graphicslayer.GraphicsOwner
import hostview.ObserverHost
import lazylayout.StateCounterTask
import lists.ListFactory
import app.layout.DensityOwner
import app.layout.DensityWrapper
import modifier.ModifierNode
import node.DelegatingNode
import core.NodeUtils
import platform.GraphicsHostView
import popup.PopupLayout
import results.ResultBindingAdapter
import runtime.ChildList
import runtime.IndexedSlots
import runtime.KeyedPair
import runtime.Recomposer
import runtime.RecomposerState
import runtime.SlotEntry
import scatter.MutableScatterMap
import sizing.SizedContent
import snapshot.ObserverRegistry
import snapshot.ObserverScope
import textinput.InputMethodHost
import toggle.ToggleState
import toggle.ToggleTarget
import values.ValueState
import java.io.File
import java.security.cert.X509Certificate
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument lambdas merged into one class.
 *
 * [kind] selects the body to run and [target] is the value the lambda captured.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    /** Claims the DataStore file, failing if another DataStore already uses it. */
    private fun claimFile(): Any {
        // produceFile is invoked on every call, and the absolute path, not the File object, is the
        // registry key, so File objects that resolve to the same absolute path collide.
        val file = (target as DataStoreHolder).produceFile.invoke() as File
        val absolutePath = file.absolutePath
        // The check and the add happen under one lock, so two threads cannot both find the path
        // free and both register it.
        synchronized(DataStoreHolder.activeFilesLock) {
            val activeFiles = DataStoreHolder.activeFiles
            check(!activeFiles.contains(absolutePath)) {
                "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
            }
            // Nothing in this method removes the path, so a second call for the same file throws
            // IllegalStateException from the check above.
            activeFiles.add(absolutePath)
        }
        return file
    }

    /** Sends the pending changes of every observed scope until no more are queued. */
    private fun flushObservedChanges(): Any {
        // After each pass drainChanges is called, and the loop runs again while it returns true,
        // so changes queued during notification get another pass.
        do {
            val registry = target as ObserverRegistry
            synchronized(registry.observedScopes) {
                // The lock is reentrant, so an onChanged callback that starts another flush on the
                // same thread gets past synchronized; the flag makes that nested pass skip sending
                // instead of iterating the same scopes twice.
                if (!registry.sendingNotifications) {
                    registry.sendingNotifications = true
                    try {
                        val scopes = registry.observedScopes
                        val size = scopes.size
                        // size is read once, so scopes added during the pass are not visited until
                        // a later pass.
                        if (size > 0) {
                            val content = scopes.content
                            var index = 0
                            do {
                                val scope = content[index] as ObserverScope
                                val dirtyValues = scope.dirtyValues
                                dirtyValues.forEach { value -> scope.onChanged.invoke(value) }
                                // Values are cleared only after every one of them has been
                                // delivered to onChanged.
                                dirtyValues.clear()
                                index++
                            } while (index < size)
                        }
                    } finally {
                        // The flag is reset in finally, so a throwing callback does not leave
                        // later flushes skipping their work.
                        registry.sendingNotifications = false
                    }
                }
            }
        } while (ObserverRegistry.drainChanges(target as ObserverRegistry))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {

        // 0: drawable callback of a DrawablePainter.
        0 -> DrawableCallback(target as DrawablePainter, 1)

        1 -> {
            (target as FocusInvalidator).invalidate()
            Unit
        }

        // 2: inverts the toggle state.
        2 -> {
            val toggle = target as ToggleState
            val inverted = !(toggle.enabled.value as Boolean)
            toggle.enabled.value = inverted
            Unit
        }

        3 -> {
            NodeUtils.invalidateDraw(target as ToggleTarget)
            Unit
        }

        // 4: groups the entries by key; a key seen more than once collects its entries in a list.
        4 -> {
            // Example: entries A(key 1), B(key 2), C(key 1) give {1: [A, C], 2: B}; an entry with
            // objectKey o and key 1 is stored under KeyedPair(1, o), so it never groups with
            // entries that have only key 1.
            val tableRef = target as ChildList
            val size = tableRef.entries.size
            val acc = MutableScatterMap<Any, Any>(size)
            val list = tableRef.entries
            val listSize = list.size
            for (i in 0 until listSize) {
                val entry = list[i] as SlotEntry
                var value: Any = entry
                val objectKey = entry.objectKey
                val key = entry.key
                val mapKey: Any = if (objectKey != null) KeyedPair(key, entry.objectKey) else key
                // As the code below uses it, a non-negative result is the slot of an existing key,
                // and a negative result is the bitwise inverse of the free slot to fill.
                val index = acc.findKeyIndex(mapKey)
                val isNew = index < 0
                val existing: Any? = if (isNew) null else acc.values[index]
                if (existing != null) {
                    // The first repeat turns the single stored entry into a two-element list, and
                    // later repeats append to that list in place, so entries keep their input
                    // order within a key.
                    value = if (existing is MutableList<*>) {
                        (existing as MutableList<Any?>).add(value)
                        existing
                    } else {
                        ListFactory.mutableListOfTwo(existing, value)
                    }
                }
                if (isNew) {
                    val slot = index.inv()
                    acc.keys[slot] = mapKey
                    acc.values[slot] = value
                } else {
                    acc.values[index] = value
                }
            }
            // The map itself is wrapped, with no copy made here.
            val groups = IndexedSlots(acc)
            groups
        }

        // 5: resumes the frame clock awaiter of the recomposer.
        5 -> {
            // The awaiter is taken under stateLock but resumed after the synchronized block ends,
            // so resumed code never runs while this lock is held.
            val recomposer = target as Recomposer
            val continuation = synchronized(recomposer.stateLock) {
                val awaiter = recomposer.deriveStateLocked()
                // Any state ordered at or below ShuttingDown throws a CancellationException
                // carrying closeCause instead of handing back an awaiter.
                if ((recomposer.stateFlow.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                    throw CoroutineExceptions.cancellationException(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        recomposer.closeCause,
                    )
                }
                awaiter
            }
            // A null awaiter leaves nothing to resume, and the call still returns Unit.
            continuation?.resume(Unit)
            Unit
        }

        6 -> claimFile()

        7 -> ((target as InputMethodHost).view as View)
            .context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The second argument is the fullEditor flag of BaseInputConnection, passed as false.
        8 -> BaseInputConnection((target as ObserverHost).hostView, false)

        // Returns the captured value unchanged.
        9 -> target

        10 -> androidx.lifecycle.O_2.j(target as a0_2)

        // 11: builds content for the current size, or null while the size is unspecified or empty.
        11 -> {
            // Gives null in two cases: the size still holds the unspecified value, or
            // FloatSize.isEmpty accepts it; only then does the factory run, with the packed size.
            val content = target as SizedContent
            var result: Any? = null
            // 9205357640488583168L is the packed unspecified size.
            if ((content.sizeState.value as FloatSize).packedValue != 9205357640488583168L) {
                val sizeState = content.sizeState
                if (!FloatSize.isEmpty((sizeState.value as FloatSize).packedValue)) {
                    val packedSize = (sizeState.value as FloatSize).packedValue
                    result = content.factory.create(packedSize)
                }
            }
            result
        }

        12 -> {
            val state = target as ValueState
            val provider = state.provider
            // requireNotNull throws IllegalArgumentException with this message while the value is
            // null; otherwise the provider's return becomes the result.
            val value = requireNotNull(state.value) { "Value should be initialized" }
            provider.provide(state, value)
        }

        13 -> flushObservedChanges()

        // 14: true when the popup is attached to its parent and its content size is known.
        14 -> {
            val popup = target as PopupLayout
            val coordinates = popup.parentLayoutCoordinates
            val attached = if (coordinates != null && coordinates.isAttached) coordinates else null
            // Both the attached coordinates and a known content size are needed; detached or null
            // coordinates give false.
            attached != null && popup.popupContentSize != null
        }

        15 -> DensityWrapper((target as DensityOwner).density)

        // 16: creates the graphics context holder on first use.
        16 -> {
            // The holder and its graphics context are both filled on first use, and once
            // graphicsContext is set, later calls return the same holder untouched; requireOwner
            // is consulted only on that fill, and reset runs before the context is assigned.
            val owner = target as GraphicsOwner
            val holder = owner.layerHolder
                ?: GraphicsContextHolder().also { owner.layerHolder = it }
            if (holder.graphicsContext == null) {
                val graphicsContext = (NodeUtils.requireOwner(owner) as GraphicsHostView).graphicsContext
                holder.reset()
                holder.graphicsContext = graphicsContext
            }
            holder
        }

        17 -> ResultBindingAdapter(target as ResultBinding)

        18 -> target as List<*>

        19 -> Common.fromContext(target as Context)

        // 20: the peer certificates of the handshake as X509 certificates.
        20 -> ((target as CertificateHolder).handshake!!.peerCertificates() as Iterable<*>)
            .map { it as X509Certificate }

        21 -> CoroutineContextUtils.resolve((target as CoroutineScope).coroutineContext)

        22 -> {
            val task = target as StateCounterTask
            val index = task.index
            val counter = task.counter
            // Example: a task with index 3 moves the counter from 3 to 4, while a counter at 2 or
            // 4 is left alone, so calls advance it only when it has reached this task's index.
            if (index == counter.intValue) {
                counter.intValue = counter.intValue + 1
            }
            Unit
        }

        23 -> {
            (target as ClickableState).onClick.invoke()
            // The click is reported as handled with true.
            true
        }

        24 -> {
            (target as LongClickNode).onLongClick?.invoke()
            // true is returned even when onLongClick is null and nothing runs.
            true
        }

        // 25: requests focus on the first focus target, first among the node's own
        //     delegates and then among its children. 0x400 marks focus target nodes.
        25 -> {
            // The search starts at focusable.node and follows delegate chains: a node with exactly
            // one delegate carrying the bit is followed directly, and with several the matches go
            // onto stack; once no node is left, the search falls back to the node's children.
            val focusable: ModifierNode = target as FocusableNode
            var node: ModifierNode? = focusable.node
            var stack: MutableVector<ModifierNode>? = null
            var result = false
            while (true) {
                val onResult = FocusResultCallback.INSTANCE
                if (node == null) {
                    val root = focusable.node
                    check(root.isAttached) { "visitChildren called on an unattached node" }
                    // branches is a depth-first work stack seeded with root.child, or through
                    // addChildren when root has no child.
                    val branches = MutableVector(arrayOfNulls<ModifierNode>(16))
                    val child = root.child
                    if (child == null) {
                        NodeUtils.addChildren(branches, root)
                    } else {
                        branches.add(child)
                    }
                    search@ while (branches.isNotEmpty()) {
                        var branch: ModifierNode? = branches.removeAt(branches.size - 1) as ModifierNode
                        // A branch whose aggregateChildKindSet lacks the bit is not scanned
                        // itself; its children are pushed and the next branch is taken.
                        if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                            NodeUtils.addChildren(branches, branch)
                            continue
                        }
                        // Otherwise the branch's child chain is walked to the first node carrying
                        // the bit, and its delegates are searched the same way as in the outer
                        // loop.
                        while (branch != null) {
                            if ((branch.kindSet and 0x400) != 0) {
                                var candidate: ModifierNode? = branch
                                var pending: MutableVector<ModifierNode>? = null
                                while (candidate != null) {
                                    if (candidate is FocusTargetNode) {
                                        result = if (candidate.fetchFocusProperties().canFocus) {
                                            FocusRequests.requestFocus(candidate)
                                        } else {
                                            FocusRequests.requestFocusInDirection(candidate, 7, onResult)
                                        }
                                        // Leaving the labelled loop after the first request means
                                        // at most one focus target is asked.
                                        break@search
                                    }
                                    if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                        var delegate = candidate.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                // Example: delegates D1 and D2 both carry the bit,
                                                // so D1 first becomes the candidate; at D2 both D1
                                                // and D2 go into pending, candidate becomes null,
                                                // and the next candidate comes from popOrNull.
                                                if (++count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (pending == null) {
                                                        pending = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        pending.add(candidate)
                                                        candidate = null
                                                    }
                                                    pending.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            // A single matching delegate is followed directly
                                            // without touching pending.
                                            continue
                                        }
                                    }
                                    candidate = NodeUtils.popOrNull(pending)
                                }
                                // Only the first node in the chain carrying the bit is searched;
                                // the walk stops after it whether or not a target was found, and
                                // the next branch is taken.
                                break
                            }
                            branch = branch.child
                        }
                    }
                    // The child search runs once, and its outcome, or false if nothing was found,
                    // is final.
                    break
                }
                if (node !is FocusTargetNode) {
                    if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                        var delegate = node.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                if (++count == 1) {
                                    node = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                    }
                                    if (node != null) {
                                        stack.add(node)
                                        node = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // When the delegate chain gives zero or several matches, the next node comes
                    // from stack, and a null there sends the loop to the child search.
                    node = NodeUtils.popOrNull(stack)
                    continue
                }
                val focusTarget = node as FocusTargetNode
                // A target whose focus properties refuse focus gets requestFocusInDirection with
                // argument 7 and the shared callback instead, and the Boolean from either call
                // becomes the result.
                result = if (focusTarget.fetchFocusProperties().canFocus) {
                    FocusRequests.requestFocus(focusTarget)
                } else {
                    FocusRequests.requestFocusInDirection(focusTarget, 7, onResult)
                }
                break
            }
            result
        }

        // Any other kind: the scroll offset while the target is ahead of the current offset.
        else -> {
            // Example: targetOffset 120, currentOffset 80 and baseOffset() 10 give 130f; a
            // targetOffset not above currentOffset, or phase 1 while enabled is false, gives null.
            val state = target as ScrollableState
            var result: Any? = null
            if (state.targetOffset.intValue > state.currentOffset.intValue &&
                ((state.animationStatus.value as AnimationStatus).phase != 1 || state.enabled.value as Boolean)
            ) {
                val offset = state.targetOffset.intValue
                result = (state.baseOffset() + offset).toFloat()
            }
            result
        }
    }
}
