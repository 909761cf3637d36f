package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Adds a full-screen destination at [route] that shows [content]. */
fun NavGraphBuilder.screen(route: String, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    composable(route, content = content)
}
