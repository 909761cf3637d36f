/*
 * Builds a click callback for a member: a non-empty selection toggles it, otherwise it plays it,
 * or leaves selection mode when multiSelect is set.
 */
package app.playback2

import app.media.Member

internal val PlaylistSelectionAction = { selected: List<Any>, viewModel: HomeViewModel, member: Member, multiSelect: Boolean ->
    {
        val contains = selected.isNotEmpty()
        val uri = member.uri
        if(contains) {
            viewModel.toggleMember(uri)
        }else{
            if(!multiSelect) {
                viewModel.playMember(uri)
            }else{
                viewModel.setSelectionMode(false)
            }
        }
    }
}
