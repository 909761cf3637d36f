/*
 * Builds the app's themed root and its storage-permission gate. IntroScreen() picks light or dark
 * colours from the stored night mode, updates the system bars when the background changes, and
 * gives the scaffold the navigation controller and a window size reduced for the rail or bottom
 * bar. IntroScreen.Content rechecks the storage permission after its own request and on every
 * resume, and navigates to the library once it is granted, using isStorageGranted for both checks.
 */
package app.main

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.platform.LocalContext
import com.garrilia.media.MainActivity
import config.NightMode
import settings.Settings
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.banner.ActionLambda
import app.permissions.PermissionRequest
import app.permissions.PermissionScreen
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
    // The settings' night mode: dark, light, or as the system is.
    val nightMode = (LocalContext.current as MainActivity).observeAsState(Settings.NIGHT_MODE).value
    // valueOf throws IllegalArgumentException if the stored text names no NightMode constant.
    val dark = when (NightMode.valueOf(nightMode)) {
        NightMode.YES -> true
        NightMode.NO -> false
        NightMode.FOLLOW_SYSTEM -> isSystemInDarkTheme()
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
        val background = MaterialTheme.colorScheme.background
        val view = LocalView.current
        val lightStatus = remember { mutableStateOf(false) }
        val showStatusBar = remember { mutableStateOf(true) }
        // A background above mid luminance counts as light: white (1.0) is light, a near-black one
        // is dark, and SystemBarsUpdater is told which through isLight.
        val isLight = background.luminance() > 0.5f
        // Keyed on the colour and its lightness, so the bars are updated again only when the
        // theme's background changes.
        LaunchedEffect(background, isLight) {
            SystemBarsUpdater(view, background, isLight, lightStatus, showStatusBar).update()
        }
        val host = rememberNavController()
        val windowSize = LocalWindowSizeClass.current
        // Only one offset applies: width classes below Medium take 56 off the height for a bottom
        // bar, those below xLarge the rail's width, the rest the wide rail's.
        val adjusted = when {
            windowSize.widthClass < WindowSizeClass.Medium -> windowSize.offsetBy(height = 56f)
            windowSize.widthClass < WindowSizeClass.xLarge -> windowSize.offsetBy(width = railWidth.value)
            else -> windowSize.offsetBy(width = wideRailWidth.value)
        }
        // Remembered per host, unadjusted window size and toaster, so the scaffold is rebuilt only
        // when one of them changes.
        val scaffold = remember(host, windowSize, toaster) { WindowContent(host, windowSize, toaster) }
        // The scaffold is composed inside this provider so it reads the adjusted window size and
        // this host rather than the outer values.
        CompositionLocalProvider(LocalHostController provides host, LocalWindowSizeClass provides adjusted) {
            scaffold(currentComposer, 0)
        }
    }
}

/**
 * The storage-permission destination (`_route_storage_permission`, the start while the library's
 * permission is missing): the permission screen. Once the permission is granted, through its
 * "Allow" or in the system settings (checked again whenever the app resumes), it goes on to the
 * library and leaves the back stack (ActionLambda kind 23).
 */
object IntroScreen {
    @Composable
    fun Content() {
        val context = LocalContext.current
        val navigator = LocalHostController.current
        val permission = PermissionRequest.STORAGE
        var granted by remember { mutableStateOf(false) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The check is repeated even when the dialog reports a refusal, so a permission
            // already granted by other means still counts.
            granted = it || isStorageGranted(context)
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner: a new owner gets a new observer, and the old one is
        // removed on dispose so it stops writing to granted.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) granted = isStorageGranted(context)
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        // LaunchedEffect(Unit) runs once while granted stays true, so the navigation is issued a
        // single time rather than on every recomposition.
        if (granted) LaunchedEffect(Unit) { navigator.navigate("route_library") { ActionLambda(23)(this) } }
        PermissionScreen(PermissionRequest(launcher, permission))
    }
}

/** Whether the library's permission ([PermissionRequest.STORAGE]) is granted. */
fun isStorageGranted(context: Context) =
    ContextCompat.checkSelfPermission(context, PermissionRequest.STORAGE) == PackageManager.PERMISSION_GRANTED
