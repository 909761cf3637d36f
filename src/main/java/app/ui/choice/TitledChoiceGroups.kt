/*
 * Builds labelled settings rows in Compose from one shared row builder, titledDescription, which
 * lays out a title, an optional value text, a leading icon or spacer, trailing content and
 * optional content shown only while the row has focus. The dropdown, slider and checkbox rows each
 * build their own control and pass it into that builder as trailing or focus-revealed content.
 * Each row holds no value of its own: changes go out through callbacks, and the caller must pass
 * the new value back in to update the row. twoPaneLayout is a separate cancel/OK button row.
 */
package app.ui.choice

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.material3.TextButton

private val cacheSetup = RoundedCornerShape(10)
const val DefaultIndex = 0

@Composable
fun selectableTitledGroup(
    title: CharSequence,
    selectedValue: Any,
    groupData: (Any) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly:  Boolean,
    singleLine: Boolean,
    keyboardOptions: ImageVector?,
    visibleValues: List<Pair<String, Any>>
) {
    // Fails with IllegalArgumentException on an empty list, because the lookup below needs at
    // least one entry to match.
    if (visibleValues.isEmpty()) require(visibleValues.isNotEmpty())

    val isListExpanded = remember {
        mutableStateOf(false)
    }

    // Finds the label for the selected value; with [("A",1),("B",2)] and selectedValue 2 it gives
    // "B". It is recomputed only when selectedValue changes, and `!!` throws if no entry matches.
    val keyToText = remember(key1 = selectedValue) {
        visibleValues.find { it.second == selectedValue }!!.first
    }

    val selectionMenu: @Composable () -> Unit = {
        DropdownMenu(
            expanded = isListExpanded.value,
            onDismissRequest = { isListExpanded.value = false }
        ) {
            // Choosing the entry that is already selected just closes the menu and does not call
            // groupData.
            visibleValues.forEach { (text, value) ->
                DropdownMenuItem(
                    text = { Text(text) },
                    onClick = {
                        isListExpanded.value = false
                        if (value != selectedValue) groupData(value)
                    }
                )
            }
        }
    }

    // Keyed on the state holder, which `remember` keeps the same object across recompositions, so
    // the handler is created once.
    val listToggleClickHandler  = remember(key1 = isListExpanded) {
        { isListExpanded.value = true }
    }

        var modifier2 = modifier

        val listToggleClickableModifier = modifier2.clickable(
            enabled = true,
            onClick = listToggleClickHandler
        )

    // No focus-revealed content is passed, so titledDescription uses the clickable modifier as it
    // is. A click opens the menu, and the menu is placed as the row's trailing content.
    titledDescription(
        title = title,
        textFieldModifier = listToggleClickableModifier,
        enabled = true,
        readOnly = true,
        keyboardOptions = keyboardOptions,
        sequenceOfCharSequence = keyToText,
        singleLine = true,
        trailingContent = selectionMenu,
    )

}

@Composable
fun titledDescription(
    title: CharSequence,
    textFieldModifier: Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = true,
    keyboardOptions: ImageVector?,
    sequenceOfCharSequence: CharSequence?,
    singleLine: Boolean = true,
    trailingContent: (@Composable () -> Unit)? = null,
    overlayTappableComposable: (@Composable () -> Unit)? = null,
    captureTouchEvents: Boolean = false
) {
    // Starts as captureTouchEvents: when that is true the modifier below is not made focusable, so
    // this stays true and the focus-revealed content is always shown.
    val isFocused = remember { mutableStateOf(captureTouchEvents) }
    val focusManager = LocalFocusManager.current

    // Items with bottom content that starts collapsed become focusable: a click requests focus,
    // and the bottom content is shown while the item is focused.
    val finalModifier = if (captureTouchEvents || !singleLine || overlayTappableComposable == null) {
        textFieldModifier
    } else {
        // Kept across recompositions so the click handler and the focusRequester modifier refer to
        // the same requester.
        val focusTargetNode = remember { FocusRequester() }

        (
            (
                Modifier.focusRequester(focusTargetNode)).onFocusChanged(
                remember {
                    { state: FocusState -> isFocused.value = state.isFocused }
                }
            ).focusTarget()
        ).onKeyEvent { event ->
            if (event.key == Key.Back) {
                // Back clears focus, which sets isFocused to false and hides the focus-revealed
                // content; returning true consumes the key so it goes no further.
                focusManager.clearFocus()
                true
            } else {
                false
            }
        }
            .clickable(
                onClick = remember {
                    { focusTargetNode.requestFocus() }
                }
            )
            .then(textFieldModifier)
            .let { return@let it.animateContentSize() }
    }

    // Shows the icon if one is given; with no icon but readOnly, a 24dp spacer keeps the title
    // aligned with rows that have an icon. If neither applies there is no slot.
    val trailingOverlayModifier: (@Composable () -> Unit)? = if (keyboardOptions != null || readOnly) {
        {
            if (keyboardOptions != null) {
                Icon(imageVector = keyboardOptions, contentDescription = null)
            } else if (readOnly) {
                Spacer(Modifier.size(24.dp))
            }
        }
    } else {
        null
    }

    // Null and blank text both give no body slot, not an empty Text.
    val sequenceVisualTransformations: (@Composable () -> Unit)? =
        if (!sequenceOfCharSequence.isNullOrBlank()) {
            { Text(text = sequenceOfCharSequence.toString()) }
        } else {
            null
        }

    // Reads isFocused inside the lambda, so a focus change recomposes only this slot.
    val tappableLabelModifier: (@Composable () -> Unit)? = if (overlayTappableComposable != null) {
        { if (isFocused.value) overlayTappableComposable() }
    } else {
        null
    }
    // A disabled row lets the title wrap over any number of lines, while an enabled one cuts it to
    // a single line.
    surfaceLayout(
        content = { Text(text = title.toString(), maxLines = if (enabled) 1 else Int.MAX_VALUE) },
        modifier = finalModifier,
        containerColor = Color.Transparent,
        selected = singleLine,
        bodyContent = sequenceVisualTransformations,
        leadingContent = trailingOverlayModifier,
        trailingContent = trailingContent,
        iconContent = tappableLabelModifier
    )
}

@Composable
fun titledSlider(
    title: CharSequence,
    initialValue: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier,
    steps: Int,
    enabled: Boolean,
    readOnly: Boolean,
    singleLine: Boolean,
    keyboardOptions: ImageVector?,
    sequenceOfCharSequence: CharSequence?,
    captureTouchEvents: Boolean,
    trailingContent: ImageVector?,
    overlayTappableComposable: (@Composable () -> Unit)?,
    valueRange: ClosedFloatingPointRange<Float>
) {
    // The slider always shows initialValue and only reports moves, so the caller must pass the new
    // value back for the thumb to move.
    val labeledSliderPane: @Composable () -> Unit = {
        Slider(
            value = initialValue,
            onValueChange = onValueChange,
            enabled = true,
            valueRange = valueRange,
            steps = steps
        )
    }

    // Passing the slider as focus-revealed content with singleLine true and captureTouchEvents
    // false makes the row focusable, so the slider appears only after a tap and hides again on
    // Back.
    titledDescription(
        title = title,
        textFieldModifier = modifier,
        enabled = true,
        readOnly = true,
        keyboardOptions = keyboardOptions,
        sequenceOfCharSequence = sequenceOfCharSequence,
        singleLine = true,
        trailingContent = overlayTappableComposable,
        overlayTappableComposable = labeledSliderPane,
        captureTouchEvents = false
    )
}

@Composable
fun titledCheckbox(
    title: CharSequence,
    value: Boolean,
    dataChangeCallback: (Boolean) -> Unit,

    textFieldModifier: Modifier,
    enabled: Boolean = true,
    readOnly: Boolean,
    singleLine: Boolean,
    keyboardOptions: ImageVector? = null,
    sequenceOfCharSequence: CharSequence?
) {
    val captureTouchEventsForDesc = if(keyboardOptions !== null) keyboardOptions

else null

    // Re-created when value changes, so a click always sends the opposite of the value currently
    // shown, e.g. false sends true.
    val finalFocusRequester = remember(
        key1 = dataChangeCallback,
        key2 = value
    ) {
        { dataChangeCallback(!value) }
    }

    val finalModifier = textFieldModifier.clickable(
        enabled = enabled,
        onClick = finalFocusRequester
    )

    // onCheckedChange is null, so the box itself does not handle taps; toggling goes through the
    // row's click modifier, which is disabled along with the row.
    val leadingContent: @Composable () -> Unit = {
        Checkbox(
            checked = value,
            onCheckedChange = null,
            enabled = enabled
        )
    }

    titledDescription(
         textFieldModifier = finalModifier,
         keyboardOptions = captureTouchEventsForDesc,
         singleLine = enabled,
         sequenceOfCharSequence = sequenceOfCharSequence,
         trailingContent = leadingContent,
         title = title,
         enabled = true,
         readOnly = true
    )
}

/**
 * Paints left, then right
 */
@Composable
fun twoPaneLayout(
    modifier: Modifier,
    pane2: () -> Unit,
    pane1: () -> Unit
) {
    // Arrangement.End pushes both buttons to the end of the row, with cancel (pane1) placed before
    // OK (pane2).
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(pane1) {
            Text(stringResource(android.R.string.cancel))
        }

        TextButton(pane2) {
            Text(stringResource(android.R.string.ok))
        }
    }

}
