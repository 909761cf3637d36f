/*
 * Draws a centred column with a title, an explanation and one outlined button; pressing the button
 * launches the request's launcher with its permission, and the result goes to whoever registered
 * that launcher.
 */
package app.permissions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrilia.player.R

/**
 * The screen shown while the app lacks [request]'s permission: why it is needed, and "Allow", which
 * asks for it (the button of ScreenLambda kind 7: 200 by 46, outlined, fully rounded).
 */
@Composable
fun PermissionScreen(request: PermissionRequest, modifier: Modifier = Modifier) {
    // fillMaxSize with Arrangement.Center keeps the content in the middle of the whole screen, 24
    // dp in from every edge.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.permission_screen_title), style = MaterialTheme.typography.titleLarge)
        // Centred text with 16 dp above and below keeps the explanation apart from the title and
        // the button.
        Text(
            stringResource(R.string.permission_screen_desc),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = 16.dp),
        )
        // CircleShape rounds the 46 dp tall button into full half-circle ends.
        OutlinedButton(
            // As DispatchingThunk kind 7: a request without a launcher cannot be made.
            onClick = {
                val launcher = request.launcher ?: error("ActivityResultLauncher cannot be null")
                launcher.launch(request.permission)
            },
            modifier = Modifier.size(200.dp, 46.dp),
            shape = CircleShape,
        ) {
            Text(stringResource(R.string.allow))
        }
    }
}
