// TEMP PendingScreens: a stand-in until its helper's screen is merged; the lead removes this file at merge.
package app.store.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object SplashScreen {
    @Composable fun Content() = Text("SplashScreen")
}
