package app.main

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.rememberNavController
import app.banner.DialogContent
import app.banner.LocalWindowSizeClass
import app.banner.MutexStateHolder
import app.banner.ProgressIndicators
import app.banner.WindowSizeClass
import app.banner.widthClass
import app.permissions.PermissionRequest
import app.permissions.PermissionScreen

/**
 * The app's root content: the main scaffold with its message host, the bottom bar on a compact
 * window and the side rail on a wider one, and the system bars coloured to match. Its content is
 * the permission screen while the library's permission is missing; once granted, the app's
 * destinations (the navigation graph) take the place.
 */
@Composable
fun IntroScreen(toaster: MutexStateHolder) {
    val navController = rememberNavController()
    val windowSize = LocalWindowSizeClass.current
    val context = LocalContext.current
    val permission = PermissionRequest.STORAGE
    var granted by remember { mutableStateOf(isGranted(context, permission)) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        granted = it || isGranted(context, permission)
    }
    // The permission may also be granted from the system settings, so it is checked again on resume.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) granted = isGranted(context, permission)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    MaterialTheme {
        val background = MaterialTheme.colorScheme.background
        val view = LocalView.current
        val lightStatus = remember { mutableStateOf(false) }
        val showStatusBar = remember { mutableStateOf(true) }
        val isLight = background.luminance() > 0.5f
        LaunchedEffect(background, isLight) {
            SystemBarsUpdater(view, background, isLight, lightStatus, showStatusBar).update()
        }
        ProgressIndicators.progressIndicator(
            enabled = windowSize.widthClass < WindowSizeClass.Medium,
            content = {
                if (!granted) PermissionScreen(PermissionRequest(launcher, permission))
                else Box(Modifier.fillMaxSize())
            },
            color = background,
            strokeStyle = toaster,
            strokeWidth = Float.NaN.dp,
            navBarContent = { DialogContent(1, windowSize.packedSize, navController)() },
        )
    }
}

private fun isGranted(context: Context, permission: String) =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
