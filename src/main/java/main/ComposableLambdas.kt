/*
 * Maps navigation routes to their screens. Each value is a composable lambda whose receiver is the
 * host's AnimatedContentScope, and it passes that scope and the back stack entry straight to one
 * numbered ComposableDestination screen; navigating to home, for example, composes screen2 with
 * home's entry.
 */
package main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.main.ComposableDestination

/** A full-screen destination's content. */
typealias ScreenContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/**
 * The content of each destination that the navigation graph (ActionLambda kind 26) registers: the
 * screens of ComposableDestination, by the route each serves (called, not passed: the class has
 * no generic invoke bridge for the navigation host to call).
 */
object ComposableLambdas {
    /**
     * The route-to-number pairing is fixed here, from aboutUs at screen0 to genres at screen12, so
     * renumbering ComposableDestination's screens means changing these lines too.
     */
    val aboutUs: ScreenContent = { ComposableDestination.screen0(this, it) }
    val playlist: ScreenContent = { ComposableDestination.screen1(this, it) }
    val home: ScreenContent = { ComposableDestination.screen2(this, it) }
    val tagEditor: ScreenContent = { ComposableDestination.screen3(this, it) }
    val console: ScreenContent = { ComposableDestination.screen4(this, it) }
    val storagePermission: ScreenContent = { ComposableDestination.screen5(this, it) }
    val library: ScreenContent = { ComposableDestination.screen6(this, it) }
    val settings: ScreenContent = { ComposableDestination.screen7(this, it) }
    val albums: ScreenContent = { ComposableDestination.screen8(this, it) }
    val artists: ScreenContent = { ComposableDestination.screen9(this, it) }
    val checkout: ScreenContent = { ComposableDestination.screen10(this, it) }
    val folders: ScreenContent = { ComposableDestination.screen11(this, it) }
    val genres: ScreenContent = { ComposableDestination.screen12(this, it) }

    /** The audio-effects dialog: no screen of ComposableDestination; its equalizer (the player's) is not in the build. */
    val audioFx: @Composable (NavBackStackEntry) -> Unit = {}
}
