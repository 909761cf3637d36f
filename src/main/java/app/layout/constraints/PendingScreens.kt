// TEMP PendingScreens: a stand-in until its helper's screen is merged; the lead removes this file at merge.
package app.layout.constraints

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.player.PlayerViewModel

object ProfileScreen {
    @Composable fun Content(viewModel: PlayerViewModel) = Text("ProfileScreen")
}

/** Only the member ActionLambda needs (not in the first commit's ControlKeys.java either). */
object ControlKeys {
    val reference = ConstrainedLayoutReference("_controls")
}
