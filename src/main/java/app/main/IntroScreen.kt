package app.main

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.banner.MutexStateHolder
import com.garrilia.player.R

/** The app's root content: the main scaffold with its message host. */
@Composable
fun IntroScreen(toaster: MutexStateHolder) {
    MaterialTheme {
        Surface {
            Text(stringResource(R.string.app_name))
        }
    }
}
