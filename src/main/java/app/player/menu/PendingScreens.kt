// TEMP PendingScreens: a stand-in until its helper's screen is merged; the lead removes this file at merge.
package app.player.menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.player.AppViewModel

object AppBar {
    val height = 0
    @Composable fun Content(viewModel: AppViewModel) = Text("AppBar")
}
