package app.ui.menu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The base of the list screens' view models: the selected item keys, the search query, the sort
 * order and direction, and the list's items grouped into sections ([data]).
 *
 * The route of a list screen carries `{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}`; the
 * query, the order and the direction start from the route's arguments when it gives them.
 */
abstract class SelectionModel(handle: SavedStateHandle) : ViewModel() {

    /** The actions offered on the selected items. */
    abstract val actions: List<ItemState>

    /** The actions offered on the whole list (the top bar's buttons). */
    abstract val mainActions: List<ItemState>

    /** The ways the list can be sorted and grouped; the order menu lists them. */
    abstract val orders: List<GroupMode>

    /** The items, grouped into sections under their keys, for the current [filter]. */
    abstract val data: StateFlow<Map<*, List<Any?>>>

    /** The keys of the selected items, in the order they were selected. */
    @JvmField
    val selected = mutableStateListOf<String>()

    private val _filter = MutableStateFlow(
        Triple<GroupMode, String?, Boolean>(
            handle.get<String>("_group_by").let { id -> routeOrders.firstOrNull { it.id == id } } ?: GroupModeNone,
            handle.get<String>("_query")?.takeUnless { it == "@null" },
            handle.get<Any>("_ascending")?.toString()?.toBooleanStrictOrNull() ?: true
        )
    )

    /**
     * The order, the search query (null while the search field is closed) and whether the order
     * is ascending. Subclasses combine it with their source to build [data].
     */
    val filter: StateFlow<Triple<GroupMode, String?, Boolean>> = _filter

    /** The order and the search query of [filter]: what the top bar shows. */
    val state: StateFlow<Pair<GroupMode, String?>> =
        filter.map { (order, query, _) -> order to query }
            .stateIn(viewModelScope, SharingStarted.Eagerly, _filter.value.first to _filter.value.second)

    /** The title, artwork, count and date shown at the head of the list. */
    var meta: MetaData? by mutableStateOf(null)

    /** The search text; empty when there is none. */
    val query: String get() = filter.value.second ?: ""

    /** The [actions] the bars offer on the selection or the list. */
    open fun actions(): List<ItemState> = actions

    fun items(): List<ItemState> = mainActions

    fun metaData(): MetaData? = meta

    fun setMetaData(value: MetaData) {
        meta = value
    }

    /** Adds [key] to the selection, or removes it when it is already selected. */
    fun select(key: String) {
        if (!selected.remove(key)) selected.add(key)
    }

    /** Selects every item of [data] (by [keyOf]) when [all] is true; clears the selection when false. */
    fun selectAll(all: Boolean = true) {
        if (!all) return clear()
        for (items in data.value.values)
            for (item in items) {
                val key = keyOf(item)
                if (key !in selected) selected.add(key)
            }
    }

    /** The key under which [item] of [data] is selected. */
    open fun keyOf(item: Any?): String = item.toString()

    /** Ends the selection. */
    fun clear() {
        selected.clear()
    }

    /** Sets the search text; the items are narrowed to those that match it. */
    fun search(query: String) {
        _filter.update { it.copy(second = query) }
    }

    /** Opens the search field when [value] (the current [state]) shows it closed, else closes it. */
    fun toggleSearch(value: Pair<*, String?>) {
        _filter.update { it.copy(second = if (value.second == null) "" else null) }
    }

    /** Changes the order and/or its direction; the query stays. */
    fun filter(order: GroupMode = filter.value.first, ascending: Boolean = filter.value.third) {
        _filter.update { it.copy(first = order, third = ascending) }
    }
}

/** The orders a list route may name (by [GroupMode.id]) in its `_group_by`. */
private val routeOrders = listOf(
    GroupModeNone, GroupModeAlphabetical, TitleOrder, AlbumOrder.instance, ArtistOrder.instance,
    DateModifiedOrder.instance, DateAddedOrder.instance, DurationSortOrder, DataPathSortOrder
)

/**
 * This map as one that equals another map only with the same entries in the same order. A [StateFlow]
 * drops a value equal to its current one, and maps are equal whatever their order: a grouped list
 * reversed would hold equal sections and not be shown.
 */
fun <K, V> Map<K, V>.ordered(): Map<K, V> = object : LinkedHashMap<K, V>(this) {
    override fun equals(other: Any?) = other is Map<*, *> && entries.toList() == other.entries.toList()
}
