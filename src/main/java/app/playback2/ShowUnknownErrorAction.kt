/*
 * Reports an unexpected flow error as an indefinite snackbar with the shared icon and accent,
 * choosing by caseId which view model's toaster shows it.
 */
package app.playback2

import app.ui.menu.DirectoryViewModel
import app.library.GenreViewModel
import app.library.AlbumViewModel
import app.library.ArtistsViewModel
import app.core.CoroutineHelpers
import app.core.TimeConstants
import app.banner.SnackbarDuration
import com.garrilia.player.R
import kotlinx.coroutines.flow.FlowCollector

class ShowUnknownErrorAction(
    val caseId : Int,
    val target : DirectoryViewModel
){
    /**
     * target must match caseId: 0 HomeViewModel, 1 AlbumViewModel, 2 ArtistsViewModel, anything
     * else GenreViewModel; a mismatch throws ClassCastException.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        val icon = CoroutineHelpers.toastIcon()
        when(caseId) {
            0 ->  (target as HomeViewModel).toaster.requestText( message = "Some unknown error occured!.", title = "Error", icon = icon, accent = TimeConstants.accent, duration = SnackbarDuration.Indefinite)
            // Only the album case takes its text from a string resource through
            // requestWithDefaults; the others pass a literal message and title.
            1 -> (target as AlbumViewModel).toaster.requestWithDefaults(R.string.msg_unknown_error , icon = icon, accent = TimeConstants.accent, duration = SnackbarDuration.Indefinite)
            2 -> (target as ArtistsViewModel).toaster.requestText( message = "Some unknown error occured!.", title = "Error", icon = icon, accent = TimeConstants.accent, duration = SnackbarDuration.Indefinite)
            else -> (target as GenreViewModel).toaster.requestText(
                message = "Some unknown error occured!.", title = "Error", icon = icon, accent = TimeConstants.accent, duration = SnackbarDuration.Indefinite
            )
        }
    }
}
