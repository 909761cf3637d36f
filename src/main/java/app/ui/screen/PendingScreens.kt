// TEMP PendingScreens: a stand-in until its helper's screen is merged; the lead removes this file at merge.
package app.ui.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.player.ProjectViewModel

object ProjectScreen {
    @Composable fun Content(viewModel: ProjectViewModel) = Text("ProjectScreen")
}
