// TEMP PendingScreens: a stand-in until its helper's screen is merged; the lead removes this file at merge.
package app.player

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import androidx.lifecycle.ViewModel

class ProjectViewModel : ViewModel()

class PlayerViewModel : ViewModel()
