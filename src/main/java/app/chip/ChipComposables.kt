/*
 * Draws a fixed-size clickable tile with an icon in its top-left corner and a one-line caption in
 * its bottom-left corner, and a wrapping row layout that spaces items 8 dp apart. ChipWithIcon
 * builds the tile's background, border, ripple and padding in one modifier chain before placing
 * the two children. ChipSurface lays out whatever ChipRowContent.content supplies, wrapping to new
 * rows as needed.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.AppShapes
import app.util.elevatedSurface

/**
 * Used by ChipSurface for both the gap between chips in a row and the gap between wrapped rows.
 */
public val defaultSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)

@Composable
public fun ChipWithIcon(icon: ImageVector, text: CharSequence, onClicked: () -> Unit, modifier: Modifier) {
    val cs = MaterialTheme.colors
    cs.primary.copy(alpha = 0.5f)
    val shape = AppShapes.chip
    // Clip comes first so the ripple stays inside the chip shape. Padding comes after clickable,
    // so the padded edge is also clickable. Size comes after padding, so 70 by 58 dp is the inner
    // content area and the whole tile measures 86 by 74 dp.
    val s = modifier
        .clip(shape)
        .border(1.dp, SolidColor(cs.onSurface.copy(alpha = 0.4f)), shape)
        .background(cs.elevatedSurface(0.4.dp), shape)
        .clickable(
            interactionSource = null,
            indication = ripple(bounded = true, color = MaterialTheme.colors.onSurface),
            role = Role.Button,
            onClick = onClicked,
        )
        .padding(horizontal = 8.dp, vertical = 8.dp)
        .size(width = 70.dp, height = 58.dp)
    // The icon is pinned to the top-start corner and the caption to the bottom-start corner, so
    // they sit 58 dp apart at opposite ends of the same left edge.
    Box(modifier = s, contentAlignment = Alignment.TopStart) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopStart),
            tint = MaterialTheme.colors.onSurface,
        )
        val textStyle = MaterialTheme.typography.caption
        val textColor = MaterialTheme.colors.onSurface
        val textModifier = Modifier.align(Alignment.BottomStart)
        // Text has separate overloads for String and AnnotatedString, so the branch is chosen by
        // runtime type. Both branches cut the caption to one ellipsized line. Any other
        // CharSequence, such as a StringBuilder, throws during composition.
        when (text) {
            is AnnotatedString -> Text(
                text = text,
                modifier = textModifier,
                color = textColor,
                fontSize = TextUnit.Unspecified,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = TextUnit.Unspecified,
                textDecoration = null,
                textAlign = null,
                lineHeight = TextUnit.Unspecified,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1,
                minLines = 1,
                inlineContent = emptyMap(),
                onTextLayout = {},
                style = textStyle,
            )
            is String -> Text(
                text = text,
                modifier = textModifier,
                color = textColor,
                fontSize = TextUnit.Unspecified,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = TextUnit.Unspecified,
                textDecoration = null,
                textAlign = null,
                lineHeight = TextUnit.Unspecified,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1,
                minLines = 1,
                onTextLayout = {},
                style = textStyle,
            )
            else -> throw IllegalStateException("$text must be either AnnotatedString or String!!")
        }
    }
}

/**
 * FlowRow needs this opt-in because it is marked experimental.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun ChipSurface(modifier: Modifier) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = defaultSpacing,
        verticalArrangement = defaultSpacing,
        content = ChipRowContent.content,
    )
}
