// TEMP PendingScreens: a stand-in until its helper's screen is merged; the lead removes this file at merge.
package app.library

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import androidx.lifecycle.ViewModel

class AlbumViewModel : ViewModel() {
    companion object { const val route = "_local_audio_albums/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}" }
}

class GenreViewModel : ViewModel() {
    companion object { const val route = "_local_genres/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}" }
}

class CheckoutViewModel : ViewModel() {
    companion object { val route = LibraryViewModel.route }
}

object OrdersScreen {
    @Composable fun Content(viewModel: AlbumViewModel) = Text("OrdersScreen")
}

internal object DetailsScreen {
    @Composable fun Content(viewModel: ArtistsViewModel) = Text("DetailsScreen")
}

@Composable
fun ArtistsScreen(viewModel: CheckoutViewModel) = Text("ArtistsScreen")

object FolderHeaderItems {
    @Composable fun FolderList(viewModel: LocalFoldersViewModel) = Text("FolderHeaderItems.FolderList")
}

object TrackSummaryItems {
    @Composable fun TrackSummaryList(viewModel: GenreViewModel) = Text("TrackSummaryItems.TrackSummaryList")
}
