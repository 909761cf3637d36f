package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.choice.ItemLayoutSwitch

/**
 * A placeholder for a list with nothing to show (loading, empty): [icon] above (or beside, unless
 * [vertical]) the [message], then [action]; laid out by the app's ItemLayoutSwitch.
 */
@Composable
fun Placeholder(
    icon: @Composable () -> Unit,
    modifier: Modifier,
    vertical: Boolean,
    action: @Composable () -> Unit,
    message: @Composable () -> Unit,
) = ItemLayoutSwitch(message, modifier, vertical, icon, null, action)
