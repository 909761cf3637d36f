package app.main

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.navigation.compose.rememberNavController
import app.banner.LocalHostController
import app.banner.LocalWindowSizeClass
import app.banner.MutexStateHolder
import app.banner.WindowSizeClass
import app.banner.offsetBy
import app.banner.widthClass
import app.theme.WindowContent
import ui.railWidth
import ui.wideRailWidth

/**
 * The app's root content: the theme, the system bars coloured to match, and the main scaffold
 * (WindowContent) with the navigation host and [toaster]'s messages. As NowPlayingContent kind 3
 * does, the content below sees the navigation host and the window size left beside the rail or
 * above the bar.
 */
@Composable
fun IntroScreen(toaster: MutexStateHolder) {
    MaterialTheme {
        val background = MaterialTheme.colorScheme.background
        val view = LocalView.current
        val lightStatus = remember { mutableStateOf(false) }
        val showStatusBar = remember { mutableStateOf(true) }
        val isLight = background.luminance() > 0.5f
        LaunchedEffect(background, isLight) {
            SystemBarsUpdater(view, background, isLight, lightStatus, showStatusBar).update()
        }
        val host = rememberNavController()
        val windowSize = LocalWindowSizeClass.current
        val adjusted = when {
            windowSize.widthClass < WindowSizeClass.Medium -> windowSize.offsetBy(height = 56f)
            windowSize.widthClass < WindowSizeClass.xLarge -> windowSize.offsetBy(width = railWidth.value)
            else -> windowSize.offsetBy(width = wideRailWidth.value)
        }
        val scaffold = remember(host, windowSize, toaster) { WindowContent(host, windowSize, toaster) }
        CompositionLocalProvider(LocalHostController provides host, LocalWindowSizeClass provides adjusted) {
            scaffold(currentComposer, 0)
        }
    }
}
