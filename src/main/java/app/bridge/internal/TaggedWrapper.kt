/*
 * Holds one wrapped object in value and implements many unrelated callback interfaces on top of
 * it. Each method casts value to the one type it works on and delegates to it, so a caller must
 * invoke only the methods that match the object the instance was built with; any other method
 * throws ClassCastException on its cast. The secondary constructors choose that object, sometimes
 * by API level, and fix kind, which only onResult reads. The methods fall into groups: app bar
 * nested scrolling, ContentInfo building, key mapping, web message forwarding, menu callbacks, a
 * scope-to-values slot map, an integer heap and Parcel writing.
 */
package app.bridge.internal

import activityresult.ResultCallback
import activityresult.ResultData

import analytics.EventReceiver

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import app.input.keymap.KeyInputHandler
import app.input.keymap.PointerInputNode
import app.listener.EventListener

import appcompat.ActivityDelegate
import appcompat.ToolbarMenuListener

import boundary.BoundaryCasts

import cancellation.CancelListener

import collection.IntroScreen
import collection.SlotMap
import collection.SlotSet

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import contentinfo.ContentInfoApi
import contentplatform.PlatformContent

import crashlog.LogHandler

import drawing.PathTrim

import dsl.DslList

import extras.CreationExtras

import fragments.Cancelable
import fragments.FragmentHost
import fragments.LaunchedInfo

import geometry.Offsets

import gmsclient.BindingCallbacks
import gmsclient.ServiceClient
import gmsresult.ConnectionOutcome

import inputcontent.InputContent25

import java.lang.reflect.InvocationHandler
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable

import keycodes.KeyCodes
import keymapping.KeyMapping
import keymapping.MappedKeys
import keyvalues.KeyValues

import kotlin.reflect.KClass

import menus.MenuCallback
import menus.MenuModel
import menus.PresenterCallback

import nestedscroll.ScrollConnection

import offsets.QueueIcons

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import protolite.AbstractMessage
import protolite.BaseProtoList
import protolite.MessageLite

import provider.ContentQueryWrapper

import runtime.ComposerKt

import scrollbehavior.AppBarBehavior

import storesproto.StoreRegistry
import storesproto.StoresBuilder

import tasks.LogWriteTask

import toolbarmotion.PlaylistIcons

import units.FlingVelocity
import units.TextUnitTypes
import units.TextUnits

import viewcompat.ContentBuilder
import viewcompat.ContentData
import viewcompat.KeyboardController30

import webfeatures.PeerFactory
import webfeatures.ReplyProxy
import webfeatures.WebFeatures

import webmessage.WebMessageData

import webports.MessagePortHolder

// Shared wrapper whose behaviour depends on [kind]; [value] holds the wrapped object.
class TaggedWrapper(
    @JvmField var value: Any?,
    @JvmField val kind: Int,
) : ContentQueryWrapper,
    EventReceiver,
    EventListener,
    Continuation<Any?, Any?>,
    ContentBuilder,
    KeyMapping,
    WebMessageListenerBoundaryInterface,
    ResultCallback<Any?>,
    ScrollConnection,
    CancelListener,
    PresenterCallback,
    BindingCallbacks,
    MenuCallback {

    /**
     * Starts with value null, so value must be assigned before any method that needs a non-null
     * object is called; onEvent is one way to assign it.
     */
    constructor(kind: Int, z: Boolean) : this(null, kind)

    /**
     * Kind 16, and every kind except 18, gets an empty ArrayList that the heap methods and
     * applyTransforms can cast to their list type. Kind 18 gets the map from IntroScreen.newMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            16 -> ArrayList<Any?>()
            18 -> IntroScreen.newMap()
            else -> ArrayList<Any?>()
        },
        kind,
    )

    /**
     * On API 30 and above the wrapped object is a KeyboardController30 whose view is set again
     * after construction. Below that it is a KeyInputHandler, and kind is 8 either way.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) KeyboardController30(view).also { it.view = view }
        else KeyInputHandler(view),
        8,
    )

    /**
     * Wraps a PointerInputNode over the store, factory and extras, which createViewModel casts
     * value to.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) : this(
        PointerInputNode(store, factory, extras),
        19,
    )

    /**
     * API 25 and above gets an InputContent25. Older levels get a PointerInputNode built from the
     * same three arguments plus 5, and kind is 13 in both cases.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) {
            InputContent25(contentUri, description, linkUri)
        } else {
            PointerInputNode(contentUri, description, linkUri, 5)
        },
        13,
    )

    /**
     * The unstable client is null when no provider matches the uri, and both queryProvider and
     * close accept that null. A non-null client stays held until close releases it.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        3,
    )

    /**
     * Wraps the ContentInfo builder that setFlags, setExtras, setUri and build all cast value to.
     */
    constructor(data: ClipData, flags: Int) : this(ContentInfoApi.newBuilder(data, flags), 7)

    override suspend fun onPostFling(
        consumed: Long,
        available: Long,
    ): FlingVelocity {
        val superConsumed = FlingVelocity(0L)
        // Returns zero velocity when the behavior has no state. Otherwise the settle velocity is
        // added to zero, so the result equals what PlaylistIcons.settle reports for the vertical
        // part of available, using the behavior's fling and snap specs.
        val state =
            (value as AppBarBehavior).state as com.welvavo.material2.appbar.a_2? ?: return FlingVelocity(0L)
        val behavior = value as AppBarBehavior
        val settled =
            PlaylistIcons.settle(state, FlingVelocity.yOf(available), behavior.flingSpec, behavior.snapSpec)
        return FlingVelocity(FlingVelocity.plus(superConsumed.packed, settled.packed))
    }

    override fun onPreScroll(
        source: Int,
        available: Long,
    ): Long {
        val behavior = value as AppBarBehavior
        val state = behavior.state as com.welvavo.material2.appbar.a_2? ?: return 0L
        var consumed = 0L
        // Acts only when canScroll reports true and the vertical available amount is zero or
        // negative; a positive amount is left for onPostScroll. The amount is passed through g on
        // the state, and consumption is reported only if the state's c value changed as a result.
        if ((behavior.canScroll.invoke() as Boolean) && !(Offsets.yOf(available) > 0f)) {
            val prev = state.c.floatValue
            state.g(Offsets.yOf(available) + state.c.floatValue)
            if (prev != state.c.floatValue) {
                // The consumed amount is built from available by Offsets.copy, not from the change
                // in c, so a change of any size reports this copied offset.
                consumed = Offsets.copy(available, 0f, 2)
            }
        }
        return consumed
    }

    /**
     * Nothing is consumed before a fling; all fling handling happens in onPostFling.
     */
    override suspend fun onPreFling(available: Long): FlingVelocity = FlingVelocity(0L)

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(value as ContentInfo.Builder, flags)
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(value as ContentInfo.Builder, extras)
    }

    /**
     * Wraps the platform ContentInfo from the builder in PlatformContent and then ContentData.
     */
    override fun build(): ContentData =
        ContentData(
            PlatformContent((value as ContentInfo.Builder).build()),
        )

    override fun setUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(value as ContentInfo.Builder, uri)
    }

    // Returns a command id, or 0 so that the wrapped mapping decides.
    override fun mapKeyCode(event: KeyEvent): Int {
        // Shift+Ctrl is tested first, so Ctrl+Shift+Left yields 35 while Ctrl+Left yields 4. With
        // Ctrl held, Alt is never checked, and Shift wins over Alt, so Shift+Alt+Backspace gets 0
        // here.
        val code = when {
            event.isShiftPressed && event.isCtrlPressed -> {
                val key = KeyCodes.fromNative(event.keyCode)
                when {
                    KeyValues.same(key, MappedKeys.directionLeft) -> 35
                    KeyValues.same(key, MappedKeys.directionRight) -> 36
                    KeyValues.same(key, MappedKeys.directionUp) -> 38
                    KeyValues.same(key, MappedKeys.directionDown) -> 37
                    else -> 0
                }
            }

            event.isCtrlPressed -> {
                val key = KeyCodes.fromNative(event.keyCode)
                when {
                    KeyValues.same(key, MappedKeys.directionLeft) -> 4
                    KeyValues.same(key, MappedKeys.directionRight) -> 3
                    KeyValues.same(key, MappedKeys.directionUp) -> 6
                    KeyValues.same(key, MappedKeys.directionDown) -> 5
                    KeyValues.same(key, MappedKeys.keyH) -> 20
                    KeyValues.same(key, MappedKeys.delete) -> 23
                    KeyValues.same(key, MappedKeys.backspace) -> 22
                    KeyValues.same(key, MappedKeys.backslash) -> 43
                    else -> 0
                }
            }
            event.isShiftPressed -> {
                val key = KeyCodes.fromNative(event.keyCode)
                when {
                    KeyValues.same(key, MappedKeys.moveHome) -> 41
                    KeyValues.same(key, MappedKeys.moveEnd) -> 42
                    else -> 0
                }
            }
            event.isAltPressed -> {
                val key = KeyCodes.fromNative(event.keyCode)
                when {
                    KeyValues.same(key, MappedKeys.backspace) -> 24
                    KeyValues.same(key, MappedKeys.delete) -> 25
                    else -> 0
                }
            }
            else -> 0
        }

        // Any 0 from the table, including an unmatched key inside a matched modifier branch, falls
        // back to the wrapped KeyMapping, so value must be one.
        return code.takeIf { it != 0 } ?: (value as KeyMapping).mapKeyCode(event)
    }

    override fun onPostScroll(
        source: Int,
        consumed: Long,
        available: Long,
    ): Long {
        val behavior = value as AppBarBehavior
        val b1 = behavior.state as com.welvavo.material2.appbar.a_2?
        if (b1 == null) return 0L
        if (!(behavior.canScroll.invoke() as Boolean)) {
            return 0L
        }
        // Once canScroll passes, the vertical consumed amount is always added to the state's b
        // value before any branch runs.
        val contentOffset = b1.b
        contentOffset.floatValue = Offsets.yOf(consumed) + contentOffset.floatValue
        // Runs when neither vertical value is negative. A positive available amount with nothing
        // consumed first resets b to 0; any positive available amount is then passed through g,
        // and the change in c is returned as a vertical offset.
        if (!(Offsets.yOf(available) < 0f) && !(Offsets.yOf(consumed) < 0f)) {
            if (Offsets.yOf(consumed) == 0f && Offsets.yOf(available) > 0f) {
                contentOffset.floatValue = 0f
            }
            if (Offsets.yOf(available) > 0f) {
                val prev =
                    b1.c
                        .floatValue
                b1.g(Offsets.yOf(available) + b1.c.floatValue)
                return QueueIcons.offsetOf(0f, b1.c.floatValue - prev)
            }
            return 0L
        }
        // Reached when either vertical value is negative, and here the consumed amount is applied
        // rather than available. Example: consumed y of -20 with c at 50 calls g(30); if c becomes
        // 30, the method returns an offset of (0, -20).
        val prev =
            b1.c
                .floatValue
        b1.g(Offsets.yOf(consumed) + b1.c.floatValue)
        return QueueIcons.offsetOf(0f, b1.c.floatValue - prev)
    }

    /**
     * Does nothing while value is null, and a value of any type other than LogHandler throws on
     * the cast.
     */
    override fun postMessage(
        params: Bundle,
        name: String,
    ) {
        val handler = value as LogHandler?
        if (handler != null) {
            try {
                // The entry is a fixed prefix followed by the JSON text. A JSONException while
                // building it drops the entry without any report.
                val entry = "\$A\$:" + toJsonWithParams(params, name)
                val core = handler.core
                // The task carries the milliseconds since the core's startTime and is handed to
                // the controller's worker rather than written here.
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                controller.worker.submit(LogWriteTask(controller, elapsed, entry, 1))
            } catch (_: JSONException) {
            }
        }
    }

    override fun close() {
        (value as ContentProviderClient?)?.release()
    }

    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler,
    ) {
        val boundaryMessage =
            BoundaryCasts.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        // Each port is wrapped in its own MessagePortHolder at the same index, so the forwarded
        // data lists ports in their original order.
        val ports = boundaryMessage.ports
        val portHolders = arrayOfNulls<MessagePortHolder>(ports.size)
        for (i in ports.indices) {
            val holder = MessagePortHolder(13, false)
            holder.port =
                BoundaryCasts.castTo(WebMessagePortBoundaryInterface::class.java, ports[i]) as WebMessagePortBoundaryInterface
            portHolders[i] = holder
        }
        // With array buffer support, the payload type decides the form: 0 gives a string, 1 an
        // array buffer, and any other type gives null, so the message is not forwarded. Without
        // that support, only the string data is read.
        val data: WebMessageData? =
            if (WebFeatures.messageArrayBuffer.isSupported()) {
                val payload =
                    BoundaryCasts.castTo(
                        WebMessagePayloadBoundaryInterface::class.java,
                        boundaryMessage.messagePayload,
                    ) as WebMessagePayloadBoundaryInterface
                when (payload.type) {
                    0 -> WebMessageData(payload.asString, portHolders)
                    1 -> WebMessageData(payload.asArrayBuffer, portHolders)
                    else -> null
                }
            } else {
                WebMessageData(boundaryMessage.data, portHolders)
            }
        if (data != null) {
            val replyBoundary: IsomorphicObjectBoundaryInterface =
                BoundaryCasts.castTo(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // The reply proxy is the boundary's peer, created through PeerFactory when the
            // boundary has none yet. value then receives the view, data, origin, main-frame flag
            // and proxy.
            val proxy = replyBoundary.getOrCreatePeer(PeerFactory(replyBoundary, 0)) as ReplyProxy
            (value as com.unity3d.services.core.webview.a_2).a(view, data, sourceOrigin, isMainFrame, proxy)
        }
    }

    /**
     * Makes the handler the wrapped object, which postMessage later reads.
     */
    override fun onEvent(handler: LogHandler) {
        value = handler
    }

    override fun onMenuChanged(menu: MenuModel) {
        (value as ActionMenuView).v?.onMenuChanged(menu)
    }

    override fun onMenuItemClick(
        menu: MenuModel,
        item: MenuItem,
    ): Boolean {
        val listener = (value as ActionMenuView).A
        return listener != null && ((listener as ToolbarMenuListener).toolbar as Toolbar).G.a()
    }

    override fun onResult(result: Any?) {
        when (kind) {
            // Kind 12 is treated as a billing result, and every other kind as a permission map.
            // The activity is finished after forwarding, whether or not anything was sent.
            12 -> {
                val it = result as ResultData
                val instance = value as ProxyBillingActivityV2
                val data2 = it.data
                val responseCode =
                    com.google.android.gms.internal.play_billing.o_2.b(data2, "ProxyBillingActivityV2").a
                val resultReceiver = instance.d
                resultReceiver?.send(responseCode, data2?.extras)
                instance.finish()
            }
            else -> {
                // Keys and values come from the same map, so permission names and grant codes keep
                // matching positions. Granted becomes 0 and denied -1, the platform's grant
                // constants; for example {CAMERA=true, MIC=false} gives [0, -1].
                @Suppress("UNCHECKED_CAST")
                result as Map<String, Boolean>
                val permission = result.keys.toTypedArray()
                val isGranted = ArrayList(result.values)
                val grantedResult = IntArray(isGranted.size)

                for (i in isGranted.indices) {
                    grantedResult[i] = if (isGranted[i]) 0 else -1
                }
                val permissionRequester = value as FragmentHost
                // The oldest pending launch is taken first. If the queue is empty, or no fragment
                // with that who is found, the result is dropped.
                val info = permissionRequester.launchedFragments.pollFirst() as LaunchedInfo?
                if (info != null) {
                    permissionRequester.store.findByWho(info.who)
                        ?.onRequestPermissionsResult(info.requestCode, permission, grantedResult)
                }
            }
        }
    }

    /**
     * Ignores the finished task and returns what the wrapped Callable returns; an exception from
     * call fails the continuation's task.
     */
    override fun then(task: Task<Any?>): Any? = (value as Callable<*>).call()

    override fun onCancel() {
        (value as Cancelable).cancel()
    }

    /**
     * Status code 0 counts as success and requests the remote service with null and the client's
     * scopes. Any other code goes to failedListener when one is set and is otherwise ignored.
     */
    override fun onEventReceived(result: ConnectionOutcome) {
        val authenticationSucceeded = result.statusCode == 0
        val payAuthenticator = value as ServiceClient
        if (authenticationSucceeded) {
            payAuthenticator.getRemoteService(null, payAuthenticator.getScopes())
            return
        }
        payAuthenticator.failedListener?.onConnectionFailed(result)
    }

    override fun setMenuVisibility(
        menu: MenuModel,
        allMenusAreClosing: Boolean,
    ) {
        (value as ActivityDelegate).closeMenu(menu)
    }

    override fun getSupportedFeatures(): Array<String> = arrayOf("WEB_MESSAGE_LISTENER")

    /**
     * Always reports the menu as opened, even when the window has no callback to notify.
     */
    override fun openMenu(menu: MenuModel): Boolean {
        val callback = (value as ActivityDelegate).window.callback
        // 108 is the support action bar feature id
        callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Local and anonymous classes have no qualified name, so they are rejected before any lookup.
     * The key joins the default-key prefix with the class name.
     */
    fun createViewModel(modelClass: KClass<out ViewModel>): ViewModel {
        // build the key
        val viewModelName =
            modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelName
        return (value as PointerInputNode).getViewModel(modelClass, key)
    }

    override fun queryProvider(
        uri: Uri,
        projection: Array<String?>?,
        selectionArgs: Array<String?>?,
    ): Cursor? =
        (value as ContentProviderClient?)?.let { client ->
            try {
                // Always uses the fixed selection "query = ?", so selectionArgs supplies the value
                // for its one placeholder. A null client, a RemoteException or a null cursor from
                // the provider all give null.
                client.query(uri, projection, "query = ?", selectionArgs, null, null)
            } catch (e: RemoteException) {
                null
            }
        }

    /**
     * Returns a read-only view over the registry's current list rather than a copy.
     */
    fun buildStoresList(): DslList =
        DslList(Collections.unmodifiableList(((value as StoresBuilder).instance as StoreRegistry).stores))

    fun applyTransforms(path: Path) {
        // Walks the list from last to first, skipping null and hidden entries. Start and end are
        // divided by 100 and offset by 360, so start 25, end 75 and offset 90 trim with 0.25, 0.75
        // and 0.25.
        for (index in (value as ArrayList<TrimPathContent?>).indices.reversed()) {
            (value as ArrayList<TrimPathContent?>)[index].let { copy ->
                if (copy == null) return@let
                if (copy.hidden) return@let

                PathTrim.apply(
                    path,
                    copy.start.floatValue() / 100f,
                    copy.end.floatValue() / 100f,
                    copy.offset.floatValue() / 360f,
                )
            }
        }
    }

    /**
     * Removes scope from every value in the map. A SlotSet loses scope and its entry is removed
     * once the set is empty; a single value is removed when it is scope itself by identity.
     */
    fun removeScope(scope: Any?) {
        val that1 = value as SlotMap
        // Each metadata word covers eight slots; a byte below 0x80 marks a used slot.
        for (i in 0..that1.metadata.size - 2) {
            var g = that1.metadata[i]
            // A word is skipped when each of its bytes has its top bit set and lowest bit clear.
            // Such a word has no byte below 0x80, so none of its slots is in use.
            if ((g.inv() shl 7) and g and (-9187201950435737472L) != -9187201950435737472L) {
                // m is 8 for every word except the one at index size - 2, where the sign shift
                // gives 7. With 3 metadata words, word 0 scans 8 slots, word 1 scans 7, and then
                // the method returns.
                val m = 8 - ((i - that1.metadata.size + 2).inv() ushr 31)
                for (j in 0..<m) {
                    if ((g and 255L) >= 128) {
                        g = g shr 8
                        continue
                    }

                    // A used slot's index is the word index times eight plus the byte position;
                    // for example, word 1 byte 3 is slot 11. removeAt does not disturb the scan,
                    // which reads the local copy g.
                    val slot = (i shl 3) + j
                    val s = that1.values[slot]
                    val emptied =
                        if (s is SlotSet<*>) {
                            @Suppress("UNCHECKED_CAST")
                            (s as SlotSet<Any?>).remove(scope)
                            s.isEmpty()
                        } else {
                            s === scope
                        }
                    if (emptied) {
                        that1.removeAt(slot)
                    }
                    g = g shr 8
                }
                if (m != 8) return
            }
            // Also stops after the word at size - 2 when that word was skipped, so the last
            // metadata word is never scanned.
            if (i == that1.metadata.size - 2) return
        }
    }

    fun addAllStores(
        dslList: DslList,
        values: Iterable<Any?>,
    ) {
        val builder = value as StoresBuilder
        // copyOnWrite runs before instance is read, so the changes land on the builder's own
        // message. An immutable list is swapped for a mutable copy before addAll appends the
        // values.
        builder.copyOnWrite()
        val registry = builder.instance as StoreRegistry
        val stores = registry.stores
        if (!(stores as BaseProtoList).isMutable) {
            registry.stores = MessageLite.mutableCopy(stores)
        }
        AbstractMessage.addAll(values, registry.stores)
    }

    fun removeEntry(
        scope: Any?,
        nameForScope: Any?,
    ): Boolean {
        // Returns false when scope has no entry. For a SlotSet, it returns whether nameForScope
        // was in the set and drops the scope once the set is empty. For a single value, it
        // compares with equals and removes the scope on a match.
        val that1 = (value as SlotMap).get(scope) ?: return false
        return if (that1 is SlotSet<*>) {
            @Suppress("UNCHECKED_CAST")
            val result = (that1 as SlotSet<Any?>).remove(nameForScope)
            if (result) {
                that1.isEmpty().takeIf { it }?.also { (value as SlotMap).remove(scope) }
            }
            result
        } else {
            that1.takeIf { it == nameForScope }
                ?.also { (value as SlotMap).remove(scope) }
                ?.let { true }
                ?: false
        }
    }

    fun putValue(
        scope: Any?,
        nameForScope: Any?,
    ) {
        // findSlot gives the entry index when scope is present and the inverted insert position
        // otherwise, so inverting it again gives where to write the new key and value.
        val entry = (value as SlotMap).findSlot(scope)
        val found = entry >= 0
        val altnroot = if (found) (value as SlotMap).values[entry] else null
        val newRoot =
            altnroot?.let {
                @Suppress("UNCHECKED_CAST")
                if (it is SlotSet<*>) it.also { (altnroot as SlotSet<Any?>).add(nameForScope) }
                else {
                    // A second value that is a different object turns a single stored value into a
                    // SlotSet holding both, while storing the same object again keeps it as it is.
                    // Putting a then b for one scope leaves a SlotSet of a and b, and a third
                    // value is simply added to that set.
                    val result: Boolean = altnroot === nameForScope
                    if (!result) {
                        SlotSet<Any?>().apply {
                            add(altnroot)
                            add(nameForScope)
                        }
                    } else {
                        altnroot
                    }
                }
            } ?: nameForScope
        if (!found) {
            val i = entry.inv()
            (value as SlotMap).keys[i] = scope
            (value as SlotMap).values[i] = newRoot
        } else {
            (value as SlotMap).values[entry] = newRoot
        }
    }

    // Writes the unit type tag, then the value when a unit type is set.
    fun writeVarint(data: Long) {
        // The type is matched against three constants to give tag 0, 1 or 2. A type matching none
        // of them writes tag 0 yet still has its float written, because the later check compares
        // only with the first constant.
        val type = TextUnits.typeOf(data)
        val signFlag =
            when {
                TextUnitTypes.same(type, 0L) -> 0
                TextUnitTypes.same(type, 4294967296L) -> 1
                TextUnitTypes.same(type, 8589934592L) -> 2
                else -> 0
            }
        writeByte2(signFlag.toByte())
        // A type equal to the first constant is written as the tag byte alone, so a reader must
        // check the tag before reading a float.
        if (!TextUnitTypes.same(TextUnits.typeOf(data), 0L)) {
            writeFloat2(TextUnits.valueOf(data))
        }
    }

    /**
     * Both write helpers need value to be a Parcel and append to it at its current position.
     */
    fun writeFloat2(number: Float) {
        (value as Parcel).writeFloat(number)
    }

    fun writeByte2(byte: Byte) {
        (value as Parcel).writeByte(byte)
    }

    fun addToMinHeap(int: Int) {
        val that = value as MutableList<Int>
        // Skips the insert when the value equals the first or the last element; an equal value
        // elsewhere in the list is still added.
        if (that.isNotEmpty() && (that[0] == int || that[that.size - 1] == int)) return

        var k = that.size
        // append the element, then move it up toward the root
        that.add(int)
        while (k > 0) {
            // The parent of index k is (k+1)/2 - 1, which is (k-1)/2. Sifting stops once the
            // parent is at least the new value, so the largest value sits at index 0; for example,
            // adding 7 to [9, 5] stops at once and gives [9, 5, 7].
            val parent = ((k + 1) ushr 1) - 1
            val e = that[parent]
            if (int <= e) break
            that[k] = e
            k = parent
        }
        that[k] = int
    }

    fun pollMinHeap(): Int {
        val that = value as MutableList<Int>
        // An empty list reports an error through ComposerKt.runtimeError before index 0 is read.
        if (that.size <= 0) {
            ComposerKt.runtimeError("Set is empty")
        }
        val result = that[0] // store the top value

        // Repeats the removal while the top still equals the returned value, so every copy of it
        // leaves the list in one call. For example, [9, 9, 4] returns 9 and leaves [4].
        while (that.isNotEmpty() && that[0] == result) {
            that[0] = that.last()
            that.removeAt(that.size - 1)

            val half = that.size ushr 1
            val size = that.size

            var i = 0
            while (i < half) {
                val child = that[i]
                val right: Int =
                    let {
                        // right holds index 2i+1 first and moves to 2i+2 when that child is
                        // larger, so the parent is compared with its larger child.
                        val right = ((i + 1) * 2) - 1
                        if (right + 1 < size && that[right] < that[right + 1]) right + 1 else right
                    }
                if (that[right] <= child) break
                that[i] = that[right]
                that[right] = child
                i = right
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun localeTag(locale: Locale): String =
            run {
                // Joins language and country with an underscore, so Locale("en", "US") gives
                // "en_US", and an empty country gives just "en".
                locale.language.run {
                    // Append country code if not empty
                    plus(locale.country.run { if (isEmpty()) "" else "_$this" })
                }
            }

        @JvmStatic
        fun toJsonWithParams(
            params: Bundle,
            name: String,
        ): String =
            JSONObject().apply {
                // Each bundle entry is put under its own key, and JSONObject.put throws
                // JSONException for values such as NaN, which postMessage catches.
                val bundleBody = JSONObject()
                for (key in params.keySet()) {
                    bundleBody.put(key, params[key])
                }

                // The result has the form {"name": name, "parameters": {...}}, with the bundle
                // entries nested under parameters.
                put("name", name)
                put("parameters", bundleBody)
            }.toString()
    }
}
