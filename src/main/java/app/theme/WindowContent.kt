package app.theme

import com.garrilia.media.MainActivity
import app.layout.constraints.MiniPlayerBar
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.banner.DialogContent
import app.banner.MutexStateHolder
import app.banner.ProgressIndicators
import app.banner.WindowSize
import app.banner.WindowSizeClass
import app.banner.widthClass
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import app.banner.ActionLambda
import app.main.isStorageGranted

/**
 * The main scaffold for a window of [windowSize]: the content, [toaster]'s messages, and the
 * navigation items of [host] in a bottom bar on a compact window or in a side rail on a wider one.
 * The content is [host]'s navigation graph: the permission screen until the library's permission
 * is granted, then the library and the other destinations.
 */
class WindowContent(
    private val host: NavHostController,
    private val windowSize: WindowSize,
    private val toaster: MutexStateHolder,
) : (Composer, Int) -> Unit {

    private val content = composableLambdaInstance(-1361781724, true, @Composable { Scaffold() })

    @Composable
    private fun Scaffold() {
        ProgressIndicators.progressIndicator(
            enabled = windowSize.widthClass < WindowSizeClass.Medium,
            content = { Destinations() },
            color = MaterialTheme.colorScheme.background,
            strokeStyle = toaster,
            strokeWidth = Float.NaN.dp,
            navBarContent = { DialogContent(1, windowSize.packedSize, host)() },
        )
    }

    /**
     * The navigation host over the app's graph (ActionLambda kind 26) with its transitions (kinds 24
     * and 25); it starts at the library, or at the permission screen while the permission is missing.
     */
    @Composable
    private fun Destinations() {
        val context = LocalContext.current
        val start = remember { if (isStorageGranted(context)) "route_library" else "_route_storage_permission" }
        Box(Modifier.fillMaxSize()) {
            NavHost(
                navController = host,
                startDestination = start,
                modifier = Modifier.fillMaxSize(),
                enterTransition = { ActionLambda(24)(this) as EnterTransition },
                exitTransition = { ActionLambda(25)(this) as ExitTransition },
                builder = { ActionLambda(26)(this) },
            )
            // The mini-player over the destinations; it hides itself when nothing is queued.
            MiniPlayerBar((context as MainActivity).remote, host, Modifier.align(Alignment.BottomCenter))
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        content.invoke(composer, changed)
    }
}
