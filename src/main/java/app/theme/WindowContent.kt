package app.theme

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
import app.permissions.PermissionGate

/**
 * The main scaffold for a window of [windowSize]: the content, [toaster]'s messages, and the
 * navigation items of [host] in a bottom bar on a compact window or in a side rail on a wider one.
 * The content is the permission screen until the library's permission is granted; then the
 * destinations of [host]'s navigation graph take its place.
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
            content = { PermissionGate { Box(Modifier.fillMaxSize()) } },
            color = MaterialTheme.colorScheme.background,
            strokeStyle = toaster,
            strokeWidth = Float.NaN.dp,
            navBarContent = { DialogContent(1, windowSize.packedSize, host)() },
        )
    }

    override fun invoke(composer: Composer, changed: Int) {
        content.invoke(composer, changed)
    }
}
