package app.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The text of a string resource, such as an action's title. */
@Composable
fun resolveText(@StringRes id: Int): String = stringResource(id)
