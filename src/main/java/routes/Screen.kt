/*
 * Registers a composable destination whose arguments come from the route pattern itself, so
 * callers list no arguments.
 */
package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Adds a full-screen destination at [route] that shows [content]. Each `{placeholder}` of the route
 * is a text argument that "@null" leaves absent (as the routes the app builds fill it).
 */
fun NavGraphBuilder.screen(route: String, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    // Only word characters count: "player/{uri}" yields one argument, uri, "{track-id}" yields
    // none, and a route without braces gives an empty list.
    val arguments = Regex("\\{(\\w+)\\}").findAll(route).map {
        navArgument(it.groupValues[1]) {
            type = NavType.StringType
            nullable = true
        }
    }.toList()
    composable(route, arguments, content = content)
}
