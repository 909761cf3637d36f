/*
 * Dispatches on caseId to one of several flow-builder bodies: case 0 streams the owner's playlist
 * members through a TrackFilterCollector into c, and the others cast function to a suspend lambda
 * of one, three or two arguments and emit its result.
 */
package app.playback2

import app.ui.menu.GroupMode
import app.media.Member
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowBuilderLambda(val caseId : Int, val function: Any){
    suspend operator fun invoke(c: FlowCollector<Any?>, r: Any?){
        when(caseId){
            0 -> {
                // r must be a Triple, else the cast throws.
                val (groupMode, query, keepOrder) = r as Triple<GroupMode, String?, Boolean>
                val owner =  function as HomeViewModel
                val flow: Flow<List<Member>> = owner.repository.playlists.observe(owner.name)
                flow.collect(TrackFilterCollector(c, query, keepOrder, owner, groupMode))
            }
            1 ->  c.emit(
                (function as suspend (Any?) -> Any?).invoke(r)
            )
            // Cases 2 and 3 receive the latest values of the combined flows as an array.
            2 -> {
                val args = r as Array<*>
                c.emit(
                    (function as suspend (Any?, Any?, Any?) -> Any?).invoke(args[0], args[1], args[2])
                )
            }
            else -> {
                // Every caseId other than 0, 1 or 2 ends here and passes only the first two array
                // entries.
                val args = r as Array<*>
                c.emit(
                    (function as suspend (Any?, Any?) -> Any?).invoke(args[0], args[1])
                )
            }
        }
    }
}
