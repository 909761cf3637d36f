// TEMP PendingScreens: a stand-in until its helper's screen is merged; the lead removes this file at merge.
package app.chip

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.player.CartViewModel

object LibraryComposables {
    @Composable fun PullRefreshList(viewModel: CartViewModel) = Text("LibraryComposables.PullRefreshList")
}
