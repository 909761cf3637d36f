// TEMP PendingScreens: a stand-in until its helper's screen is merged; the lead removes this file at merge.
package app.playback2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object SettingsScreen {
    @Composable fun Content(viewModel: PlaylistViewModel) = Text("SettingsScreen")
}

object PlaylistScreen {
    @Composable fun PlaylistContent(viewModel: HomeViewModel) = Text("PlaylistScreen")
}
