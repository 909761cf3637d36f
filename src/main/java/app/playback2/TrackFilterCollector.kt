/*
 * Collects playlist member lists, keeps those whose title contains nameFilter ignoring case,
 * optionally reverses them, updates the controller's meta with artwork and count, then emits them
 * grouped to downstream; each emission is handled on its own.
 */
package app.playback2

import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.GroupModeNone
import app.media.Member
import app.core.GroupKey
import kotlinx.coroutines.flow.FlowCollector

class TrackFilterCollector(
    val downstream: FlowCollector<Any?>,
    val nameFilter: String?,
    val keepOrder: Boolean,
    val controller: HomeViewModel,
    val groupMode: GroupMode
): FlowCollector<List<Member>>{
    override suspend fun emit(value: List<Member>) {
        val filtered = nameFilter?.let { filter ->
            value.filter { it.title.contains(filter, true) }
        } ?: value
        // keepOrder false reverses the filtered list, e.g. [a, b, c] becomes [c, b, a].
        val sortedTracks = if (keepOrder) filtered else filtered.reversed()
        // The track with the highest order supplies the artwork of the meta data.
        val maxOrder = sortedTracks.maxByOrNull { it.order }
        // If meta is null it stays null.
        controller.meta = controller.meta?.copy(artwork = maxOrder?.artwork, cardinality = sortedTracks.size , dateModified = 0L)
        downstream.emit(
            when(groupMode){
                // Keys are each title's first character uppercased, so "beat" and "Blue" share key
                // B.
                GroupModeAlphabetical -> sortedTracks.groupBy { GroupKey(it.title.uppercase().get(0).toString()) }
                GroupModeNone -> mapOf(
                    GroupKey("") to sortedTracks
                )
                else -> throw IllegalStateException("$groupMode invalid")
            })
    }
}
