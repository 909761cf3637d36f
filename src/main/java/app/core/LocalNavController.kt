package app.core

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/** The navigation host's controller, provided around the app's navigation host; screens navigate through it. */
val LocalNavController = staticCompositionLocalOf<NavHostController> { error("No NavHostController provided") }
