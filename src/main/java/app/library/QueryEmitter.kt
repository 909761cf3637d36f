/*
 * Routes every value it receives to one behaviour picked by the integer type code, with receiver
 * and state holding what that behaviour needs. Types 0 to 4 turn a Triple of (order, query,
 * isDescending) into a map of header to rows. Types 5, 9, 10 and 15 turn a trigger or a
 * Preferences snapshot into a value for the downstream collector in receiver. Types 6 to 8 drive
 * an offset animation or ripple and indication state from interactions. Types 11 to 14 and 16 and
 * above handle rethrow bookkeeping, a first match, subscription start and purchases, and any state
 * shared between calls lives only in the Ref objects passed in.
 */
package app.library

import abort.AbortSignal
import android.text.format.DateUtils
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.datastore.preferences.core.Preferences
import billing.shouldBeProcessed
import com.android.billingclient.api.Purchase
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import directory.GroupBy
import directory.GroupByAlbum
import directory.GroupByArtist
import directory.GroupByDateAdded
import directory.GroupByDateModified
import directory.GroupByFolder
import directory.GroupByLength
import directory.GroupByName
import directory.GroupByNone
import header.ResourceHeader
import header.TextHeader
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import layer.InteractionLayer
import node.redraw
import provider.albumUri
import provider.getAlbums
import provider.getArtists
import provider.getGenres
import resource.formattedText
import resource.plainText
import ripple.IndicationNode
import app.input.keymap.RippleInstance
import ripple.createRippleContainer
import sessions.SessionData
import sessions.SessionDataKeys
import settings.PreferenceKey
import settings.SavedPreferenceKey
import store.Repository
import toast.ToastDuration
import toast.ToastResult

/**
 * A [FlowCollector] whose behaviour is chosen by [type]; [receiver] and [state] hold
 * whatever the chosen behaviour works on.
 */
class QueryEmitter(
    @JvmField val receiver: Any?,
    @JvmField val state: Any?,
    @JvmField val type: Int,
) : FlowCollector<Any?> {

    /**
     * Emits [SharingCommand.START] to [collector] once the first subscriber shows up.
     */
    constructor(started: Ref.BooleanRef, collector: FlowCollector<*>) : this(collector, started, 14)

    /**
     * Type 13: state is a suspending function that runs to completion on each value before the
     * same value is forwarded to the collector in receiver, so the side effect is done before
     * downstream sees the value.
     */
    private suspend fun invokeThenEmit(value: Any?) {
        val collector = receiver as FlowCollector<Any?>
        (state as suspend (Any?) -> Any?).invoke(value)
        collector.emit(value)
    }

    /**
     * Type 15: builds a SessionData from the session id entry of the snapshot; a snapshot without
     * that key yields a SessionData holding null.
     */
    private suspend fun emitSessionData(value: Any?) {
        val preferences = value as Preferences
        (receiver as FlowCollector<Any?>).emit(SessionData(preferences[SessionDataKeys.SESSION_ID]))
    }

    /**
     * Type 14, reached through the secondary constructor: counts of zero or less are ignored, and
     * the shared BooleanRef lets START go out at most once, so counts 0, 1, 2, 0, 1 emit START
     * only at the first 1.
     */
    suspend fun onSubscriptionCount(count: Int) {
        if (count > 0) {
            val started = state as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before the suspending emit, so it stays set even if that emit
                // fails.
                started.element = true
                (receiver as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    /**
     * Applies available purchases; offers to install the dynamic module bought with a purchase.
     */
    suspend fun applyPurchases(list: List<*>) {
        // Type 16: receiver is the activity whose ad flag, product details and toaster are used,
        // and state is the split install manager.
        val activity = receiver as MainActivity
        val manager = state as SplitInstallManager
        for (purchase in list as List<Purchase>) {
            // Only the first entry returned by a() is matched against product ids.
            val product = purchase.a().first()
            if (product == "disable_ads") {
                // This runs before the processing check below, so a purchase that no longer
                // qualifies sets the flag back to false.
                activity.removeAds_.value = purchase.shouldBeProcessed()
            }
            if (!purchase.shouldBeProcessed()) continue
            // Purchases whose product has no entry in the details map are skipped.
            val module = activity.paymaster.details.value[product] ?: continue
            if (module.id != "buy_codex") continue
            when (module.id) {
                "buy_codex" -> {
                    // No prompt is shown when the module is already installed.
                    if ("codex" in manager.installedModules) {
                        continue
                    }
                    // The toast has no timeout, so this suspends until the user acts on it or it
                    // is dismissed; only ActionPerformed leads to an install.
                    val result = activity.toaster.show(
                        formattedText(activity.resources, R.string.msg_install_dynamic_module_ss, module.title),
                        action = plainText(activity.resources, R.string.install),
                        duration = ToastDuration.Indefinite
                    )
                    if (result != ToastResult.ActionPerformed) {
                        continue
                    }
                    val builder = SplitInstallRequest.newBuilder()
                    when (module.id) {
                        "buy_codex" -> builder.addModule("codex")
                        else -> error("${module.id} is not a dynamic module.")
                    }
                    // The install request is started and its outcome is not awaited here.
                    manager.startInstall(builder.build())
                }

                else -> error("${module.id} is not a dynamic module.")
            }
        }
    }

    /**
     * Dispatches on type; casts fail with ClassCastException when the value, receiver or state
     * does not match the chosen type.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            // albums
            0 -> {
                // Types 0 to 4 all take this Triple; receiver is the downstream collector and
                // state the screen's view model.
                val (order, query, isDescending) = value as Triple<GroupBy, String, Boolean>
                val repository = (state as AlbumsViewModel).repository
                // Orders other than None, Name and Artist fail with IllegalStateException before
                // any query runs.
                val sortBy = when (order) {
                    GroupByNone -> "album_key"
                    GroupByName -> "album"
                    GroupByArtist -> "artist"
                    else -> error("Invalid order: $order ")
                }
                val collector = receiver as FlowCollector<Any?>
                // Offset 0 and limit Int.MAX_VALUE load every matching row in one call.
                val albums = getAlbums(repository.db, query, sortBy, isDescending, 0, Int.MAX_VALUE)
                // groupBy keeps keys in order of first appearance, so the sort survives: titles
                // "abba", "Air", "Blur" give "A" with two albums, then "B" with one.
                val map = when (order) {
                    GroupByNone -> mapOf(TextHeader("") to albums)
                    GroupByName -> albums.groupBy { TextHeader(it.title.uppercase()[0].toString()) }
                    GroupByArtist -> albums.groupBy { TextHeader(it.artist) }
                    else -> error("$order invalid")
                }
                collector.emit(map)
            }

            // artists
            1 -> {
                val (order, query, isDescending) = value as Triple<GroupBy, String, Boolean>
                val repository = (state as ArtistsViewModel).repository
                // Artists accept only None and Name; any other order fails here before querying.
                val sortBy = when (order) {
                    GroupByNone -> "artist_key"
                    GroupByName -> "artist"
                    else -> error("Invalid order: $order ")
                }
                val collector = receiver as FlowCollector<Any?>
                val artists = getArtists(repository.db, query, sortBy, isDescending, 0, Int.MAX_VALUE)
                val map = when (order) {
                    GroupByNone -> mapOf(TextHeader("") to artists)
                    GroupByName -> artists.groupBy { TextHeader(it.name.uppercase()[0].toString()) }
                    GroupByArtist -> artists.groupBy { TextHeader(it.name) }
                    else -> error("$order invalid")
                }
                collector.emit(map)
            }

            // audios
            2 -> {
                val (order, query, isDescending) = value as Triple<GroupBy, String, Boolean>
                // None and Name both sort by title; they differ only in how the rows are grouped
                // below.
                val key = when (order) {
                    GroupByAlbum -> "album"
                    GroupByArtist -> "artist"
                    GroupByDateAdded -> "date_added"
                    GroupByDateModified -> "date_modified"
                    GroupByFolder -> "_data"
                    GroupByLength -> "duration"
                    GroupByNone, GroupByName -> "title"
                    else -> error("$order order not supported.")
                }
                val collector = receiver as FlowCollector<Any?>
                val viewModel = state as AudiosViewModel
                val songs = viewModel.loadAudios(query, key, isDescending)
                // the most recently modified song describes the directory.
                val latest = songs.maxByOrNull { it.dateModified }
                val meta = viewModel.meta
                // meta is replaced only when it already exists; with no songs cardinality becomes
                // 0 and dateModified becomes -1.
                viewModel.meta = meta?.copy(
                    artwork = latest?.let { albumUri(it) }.toString(),
                    cardinality = songs.size,
                    dateModified = latest?.dateModified ?: -1L
                )
                val map = when (order) {
                    GroupByAlbum -> songs.groupBy { TextHeader(it.album) }
                    GroupByArtist -> songs.groupBy { TextHeader(it.artist) }
                    GroupByDateAdded -> throw NotImplementedError()
                    // Headers are relative day spans measured from the current time at grouping,
                    // so songs modified on the same day share one header.
                    GroupByDateModified -> songs.groupBy {
                        TextHeader(
                            DateUtils.getRelativeTimeSpanString(
                                it.dateModified,
                                System.currentTimeMillis(),
                                DateUtils.DAY_IN_MILLIS,
                                DateUtils.FORMAT_ABBREV_RELATIVE
                            ) as String
                        )
                    }

                    GroupByFolder -> throw NotImplementedError()
                    GroupByName -> songs.groupBy { TextHeader(it.title.uppercase()[0].toString()) }
                    GroupByNone -> mapOf(TextHeader("") to songs)
                    // Buckets use strict less-than: 90 000 ms falls under 2 minutes, 240 000 ms
                    // under 5, and exactly 600 000 ms lands in the over-10 bucket.
                    GroupByLength -> songs.groupBy {
                        when {
                            it.duration < TimeUnit.MINUTES.toMillis(2) -> ResourceHeader(R.string.audios_scr_less_then_2_mins)
                            it.duration < TimeUnit.MINUTES.toMillis(5) -> ResourceHeader(R.string.audios_scr_less_than_5_mins)
                            it.duration < TimeUnit.MINUTES.toMillis(10) -> ResourceHeader(R.string.audios_scr_less_than_10_mins)
                            else -> ResourceHeader(R.string.audios_scr_greater_than_10_mins)
                        }
                    }

                    else -> error("$order invalid")
                }
                collector.emit(map)
            }

            // folders
            3 -> {
                val (order, query, isDescending) = value as Triple<GroupBy, String, Boolean>
                val device = (state as FoldersViewModel).repository
                val collector = receiver as FlowCollector<Any?>
                // The repository sorts folders by the descending flag itself; order only decides
                // the grouping.
                val folders = device.getFolders(query, isDescending)
                val map = when (order) {
                    GroupByNone -> mapOf(TextHeader("") to folders)
                    GroupByName -> folders.groupBy {
                        // The header is the first letter of the last path segment, so
                        // "/storage/music/jazz" groups under "J".
                        TextHeader(it.path.substring(it.path.lastIndexOf('/') + 1).uppercase()[0].toString())
                    }

                    else -> error("$order invalid")
                }
                collector.emit(map)
            }

            // genres
            4 -> {
                val (order, query, isDescending) = value as Triple<GroupBy, String, Boolean>
                val repository = (state as GenresViewModel).repository
                // Orders are checked before the query, so an unsupported order never reaches the
                // database.
                if (order != GroupByNone && order != GroupByName) {
                    error("Invalid order: $order ")
                }
                val collector = receiver as FlowCollector<Any?>
                // Genres are always sorted by name, whatever the order.
                val genres = getGenres(repository.db, query, "name", isDescending, 0, Int.MAX_VALUE)
                val map = when (order) {
                    GroupByNone -> mapOf(TextHeader("") to genres)
                    GroupByName -> genres.groupBy { TextHeader(it.name.uppercase()[0].toString()) }
                    GroupByArtist -> genres.groupBy { TextHeader(it.name) }
                    else -> error("$order invalid")
                }
                collector.emit(map)
            }

            // recently modified audios
            5 -> {
                val collector = receiver as FlowCollector<Any?>
                // Type 5 ignores the value: every upstream emission triggers a fresh read of the
                // 20 most recently modified audios, newest first.
                collector.emit(
                    (state as Repository).getAudios(order = "date_modified", ascending = false, limit = 20)
                )
            }

            // Type 6: receiver is the animatable offset, value the target and state the scope used
            // to animate.
            6 -> {
                val target = value as Offset
                val animatable = receiver as Animatable<Offset, AnimationVector2D>
                // Only a change in y between two specified offsets animates, in a launched job so
                // emit does not wait; anything else, such as a change in x alone, snaps at once.
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (state as CoroutineScope).launch { animatable.animateTo(target) }
                } else {
                    animatable.snapTo(target)
                }
            }

            // Type 7: receiver is the ripple instance; presses add a ripple, releases and cancels
            // remove it, and other interactions go to the state layer.
            7 -> {
                val interaction = value as Interaction
                val instance = receiver as RippleInstance
                when (interaction) {
                    is PressInteraction.Press -> {
                        // The container is created on the first press and cached on the instance
                        // for later presses.
                        var container = instance.container
                        if (container == null) {
                            container = createRippleContainer(instance.view)
                            instance.container = container
                        }
                        val hostView = container.hostViewFor(instance)
                        hostView.addRipple(
                            interaction,
                            instance.bounded,
                            instance.rippleSize,
                            instance.rippleRadius,
                            instance.color.value,
                            instance.rippleAlpha.value.pressedAlpha,
                            instance.onInvalidateRipple
                        )
                        // The host view is kept so a later Release or Cancel can remove this
                        // ripple.
                        instance.hostView.value = hostView
                    }

                    is PressInteraction.Release -> instance.hostView.value?.removeRipple()
                    is PressInteraction.Cancel -> instance.hostView.value?.removeRipple()
                    else -> instance.stateLayer.handleInteraction(interaction, state as CoroutineScope)
                }
            }

            // Type 8: receiver is the indication node; presses that arrive before the node has a
            // valid size are queued in pendingInteractions.
            8 -> {
                val interaction = value as Interaction
                val node = receiver as IndicationNode
                if (interaction is PressInteraction) {
                    if (node.hasValidSize) {
                        node.handlePressInteraction(interaction)
                    } else {
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    // The state layer is created on the first non-press interaction, and a redraw
                    // is requested when it is made.
                    var layer = node.stateLayer
                    if (layer == null) {
                        layer = InteractionLayer(node.bounded, node.rippleAlpha)
                        redraw(node)
                        node.stateLayer = layer
                    }
                    layer.handleInteraction(interaction, state as CoroutineScope)
                }
            }

            9 -> {
                // Type 9: forwards the raw stored value for the key, or null when the snapshot
                // lacks it.
                val preferences = value as Preferences
                val key = state as PreferenceKey
                (receiver as FlowCollector<Any?>).emit(preferences[key.key])
            }

            // preference value, restored by the saver if any, else the default.
            10 -> {
                val preferences = value as Preferences
                val key = state as SavedPreferenceKey
                val saver = key.saver
                // The default stands when nothing is stored or when the saver's restore returns
                // null.
                var result: Any? = key.defaultValue
                if (saver == null) {
                    val stored = preferences[key.key]
                    if (stored != null) {
                        result = stored
                    }
                } else {
                    val stored = preferences[key.key]
                    if (stored != null) {
                        val restored = saver.restore(stored)
                        if (restored != null) {
                            result = restored
                        }
                    }
                }
                (receiver as FlowCollector<Any?>).emit(result)
            }

            // remembers the failure raised downstream before rethrowing it.
            11 -> try {
                (receiver as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (state as Ref.ObjectRef<Throwable?>).element = e
                // Rethrowing keeps the downstream failure in effect; the Ref only lets the caller
                // see which failure it was.
                throw e
            }

            // stores the first value matching the predicate and stops collection.
            12 -> {
                // Type 12: receiver is the predicate; the AbortSignal carries this instance and
                // ends collection after the first match.
                if ((receiver as suspend (Any?) -> Boolean).invoke(value)) {
                    (state as Ref.ObjectRef<Any?>).element = value
                    throw AbortSignal(this)
                }
            }

            13 -> invokeThenEmit(value)
            14 -> onSubscriptionCount((value as Number).toInt())
            15 -> emitSessionData(value)
            16 -> applyPurchases(value as List<*>)

            // the first purchase that contains the product.
            else -> {
                // Any other type: state is a product id, and null is emitted when no purchase's
                // a() contains it.
                val purchase = (value as List<Purchase>).firstOrNull {
                    it.a().contains(state as String)
                }
                (receiver as FlowCollector<Any?>).emit(purchase)
            }
        }
    }
}
