/*
 * Builds Compose dialogs in layers: BasicDialog lays out an icon, a title, the body and a button
 * row inside a rounded Surface, and ConfirmActionDialog turns label-and-action pairs into text,
 * outlined and filled buttons for it. showDeleteDialog and EditDialog wrap ConfirmActionDialog and
 * report a single outcome through onResult, a Boolean or a nullable String. None of these
 * composables track whether they are shown, so the caller must stop composing the dialog after
 * onResult or onDismissRequest fires, or it stays on screen.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

// Reusable Dialog Components

// Basic dialog component
@Composable
fun BasicDialog(
    title: String,
    onDismissRequest: () -> Unit,
    subtitle: String?,
    icon: ImageVector,
    properties: DialogProperties,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    neutralButton: @Composable RowScope.() -> Unit,
    dismissButton: (@Composable () -> Unit)?,
    confirmButton: (@Composable () -> Unit)?,
    extraContent: (@Composable () -> Unit)?,
    content: @Composable () -> Unit
) {
    // Dialog calls onDismissRequest on back press or an outside tap, as allowed by properties,
    // separately from any button the caller supplies.
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        // The contentColor given here becomes the default colour for the Icon and Text children
        // below, unless a child sets its own.
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = containerColor,
            contentColor = contentColor,
            tonalElevation = tonalElevation
        ) {
            Column(
                modifier = Modifier.padding(MediumSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the icon as decorative, so screen readers skip
                // it and rely on the title text.
                Icon(imageVector = icon, contentDescription = null)
                TitleText(title, subtitle)
                // The caller's body comes before extraContent, so any extra slot always sits
                // between the main content and the buttons.
                content()
                extraContent?.invoke()

                // Neutral action on the left, dismiss and confirm on the right
                Row(verticalAlignment = Alignment.CenterVertically) {
                    neutralButton()
                    // The weighted Spacer takes the leftover width, pushing the neutral button to
                    // the start and the dismiss and confirm buttons to the end.
                    Spacer(modifier = Modifier.weight(1f))
                    dismissButton?.invoke()
                    confirmButton?.invoke()
                }
            }
        }
    }
}

// Common spacing constants
val SmallSpacing = 8.dp
/**
 * MediumSpacing is also the inner padding of BasicDialog's column, so changing it changes every
 * dialog built here.
 */
val MediumSpacing = 16.dp
val LargeSpacing = 32.dp
val MinDialogHeight = 100.dp
val DialogPadding = Modifier.padding(end = 130.dp)

// Title with an optional subtitle below it, each kept to a single line
@Composable
fun TitleText(title: String, subtitle: String?, modifier: Modifier = Modifier) {
    // Only null drops the subtitle; an empty string still takes the two-line Column layout with a
    // blank second line.
    if (subtitle != null) {
        Column(modifier = modifier) {
            Text(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = subtitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall
            )
        }
    } else {
        Text(
            text = title,
            modifier = modifier,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

// Base dialog function with all parameters; buttons are given as label and click action
@Composable
fun ConfirmActionDialog(
    title: String,
    onDismissRequest: () -> Unit,
    subtitle: String? = null,
    icon: ImageVector,
    properties: DialogProperties = DialogProperties(),
    extraContent: (@Composable () -> Unit)? = null,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp = 0.dp,
    neutralButton: Pair<String, () -> Unit>? = null,
    dismissButton: Pair<String, () -> Unit>? = null,
    confirmButton: Pair<String, () -> Unit>?,
    content: @Composable () -> Unit
) {
    // The neutral slot is always passed as a lambda that may draw nothing, while dismiss and
    // confirm become null when no pair is given, so BasicDialog skips invoking them.
    BasicDialog(
        title = title,
        onDismissRequest = onDismissRequest,
        subtitle = subtitle,
        icon = icon,
        properties = properties,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        neutralButton = {
            if (neutralButton != null) {
                // The pair's second value is the click action and its first is the label, for all
                // three buttons.
                TextButton(onClick = neutralButton.second) {
                    Text(neutralButton.first)
                }
            }
        },
        dismissButton = if (dismissButton != null) {
            {
                OutlinedButton(onClick = dismissButton.second) {
                    Text(dismissButton.first)
                }
            }
        } else null,
        confirmButton = if (confirmButton != null) {
            {
                // The confirm action is a filled Button, the strongest of the three styles, so it
                // stands out from the outlined dismiss button.
                Button(onClick = confirmButton.second) {
                    Text(confirmButton.first)
                }
            }
        } else null,
        extraContent = extraContent,
        content = content
    )
}

// Delete dialog
@Composable
fun showDeleteDialog(
    message: String,
    subtitle: String? = null,
    icon: ImageVector,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = contentColorFor(containerColor),
    onResult: (Boolean) -> Unit
) {
    // The Dismiss button, back press and an outside tap all report false; only Confirm reports
    // true, and no neutral button is offered.
    ConfirmActionDialog(
        title = "Delete",
        onDismissRequest = { onResult(false) },
        subtitle = subtitle,
        icon = icon,
        containerColor = containerColor,
        contentColor = contentColor,
        dismissButton = "Dismiss" to { onResult(false) },
        confirmButton = "Confirm" to { onResult(true) }
    ) {
        // The message is the only body content; the title is always the fixed text set above.
        Text(message)
    }
}

// Edit dialog with a text field; reports the entered text on confirm and null otherwise
@Composable
fun EditDialog(
    title: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    shape: Shape,
    initialValue: String = "",
    label: String,
    subtitle: String? = null,
    containerColor: Color,
    contentColor: Color,
    icon: ImageVector,
    onResult: (String?) -> Unit
) {
    // Start with the whole initial text selected
    val initialTextFieldValue = TextFieldValue(initialValue, selection = TextRange(0, initialValue.length))
    // remember has no key, so the field keeps its own edits across recompositions and a later
    // change to initialValue does not reset it. For an empty initialValue the selection is
    // TextRange(0, 0), which is just a cursor.
    val editValue = remember { mutableStateOf(initialTextFieldValue) }

    // Confirm reads editValue when clicked, so it reports the current text, which is "" rather
    // than null if the field was cleared; null comes only from the Dismiss button or a dismiss
    // request.
    ConfirmActionDialog(
        title = title,
        onDismissRequest = { onResult(null) },
        subtitle = subtitle,
        icon = icon,
        containerColor = containerColor,
        contentColor = contentColor,
        dismissButton = "Dismiss" to { onResult(null) },
        confirmButton = "Confirm" to { onResult(editValue.value.text) }
    ) {
        // Each keystroke replaces the whole TextFieldValue, keeping the cursor and selection along
        // with the text.
        OutlinedTextField(
            value = editValue.value,
            onValueChange = { editValue.value = it },
            label = { Text(label) },
            singleLine = true,
            keyboardOptions = keyboardOptions,
            shape = shape
        )
    }
}
