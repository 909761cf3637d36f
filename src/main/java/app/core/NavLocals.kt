package app.core

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.navigation.NavHostController
import app.banner.LocalHostController

/** The navigation host of the main destinations (app.banner.LocalHostController) under this package's name. */
val LocalNavController: ProvidableCompositionLocal<NavHostController> get() = LocalHostController
