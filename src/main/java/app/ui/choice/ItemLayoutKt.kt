/*
 * Provides header-style layouts that show a title slot with optional subtitle, extra and
 * fixed-size bottom slots, either stacked in a centered column or set side by side in a row.
 * ItemLayoutSwitch picks one with its checked flag and forwards every slot unchanged. Both layouts
 * style the title as h4 and the subtitle as body2 at medium alpha through composition locals, so
 * the slot lambdas inherit styling instead of receiving it. The caller's modifier is chained after
 * the built-in 32dp horizontal and 16dp vertical padding.
 */
package app.ui.choice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Side length of the square box that holds the bottom slot in both layouts.
 */
val bottomContentSize = 192.dp

@Composable
fun ItemLayoutColumn(
    modifier: Modifier,
    bottomContent: (@Composable () -> Unit)?,
    subtitleContent: (@Composable () -> Unit)?,
    extraContent: (@Composable () -> Unit)?,
    content: @Composable () -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 32.dp, vertical = 16.dp)
        .then(modifier),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
){
    // In the column, this slot is emitted first, above the title. propagateMinConstraints forces
    // its child to at least 192dp in each direction.
    bottomContent?.let {
        Box(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .size(bottomContentSize),
            propagateMinConstraints = true
        ) {
            it()
        }
    }
    // The ambient content color and alpha are baked into the text style's color, so the title
    // keeps the surrounding tint. Selection colors are passed on unchanged.
    val titleStyle = MaterialTheme.typography.h4
    val titleAlpha = LocalContentAlpha.current
    val titleColor = LocalContentColor.current
    val titleSelectionColors = LocalTextSelectionColors.current
    CompositionLocalProvider(
        LocalTextSelectionColors provides titleSelectionColors,
        LocalTextStyle provides titleStyle.merge(TextStyle(color = titleColor.copy(alpha = titleAlpha))),
        content = content
    )
    // Vertical padding applies on both sides of the spacer, so the 8dp value leaves a 16dp gap.
    // Using ContentAlpha.medium instead of the current alpha makes the subtitle dimmer than the
    // title.
    if (null != subtitleContent) {
        Spacer(Modifier.padding(vertical = 8.dp))
        val subtitleStyle = MaterialTheme.typography.body2
        val subtitleAlpha = ContentAlpha.medium
        val subtitleColor = LocalContentColor.current
        val subtitleSelectionColors = LocalTextSelectionColors.current
        CompositionLocalProvider(
            LocalTextSelectionColors provides subtitleSelectionColors,
            LocalTextStyle provides subtitleStyle.merge(TextStyle(color = subtitleColor.copy(alpha = subtitleAlpha))),
            content = subtitleContent
        )
    }
    if (null != extraContent) {
        // This gives 64dp in total (32dp above and below the spacer) before the extra slot.
        Spacer(Modifier.padding(vertical = 32.dp))
        extraContent()
    }
}

/**
 * checked true selects the column and false the row. Note that content comes first here but last
 * in both layout signatures.
 */
@Composable
fun ItemLayoutSwitch(
    content: @Composable () -> Unit,
    modifier: Modifier,
    checked: Boolean,
    bottomContent: (@Composable () -> Unit)?,
    subtitleContent: (@Composable () -> Unit)?,
    extraContent: (@Composable () -> Unit)?
) = if (checked) ItemLayoutColumn(modifier, bottomContent, subtitleContent, extraContent, content)
else ItemLayoutRow(modifier, bottomContent, subtitleContent, extraContent, content)

@Composable
fun ItemLayoutRow(
    modifier: Modifier,
    bottomContent: (@Composable () -> Unit)?,
    subtitleContent: (@Composable () -> Unit)?,
    extraContent: (@Composable () -> Unit)?,
    content: @Composable () -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 32.dp, vertical = 16.dp)
        .then(modifier),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
) {
    // The unweighted bottom box is measured first at 192dp. The remaining width is then split
    // 0.15/0.7/0.15, and because fill is false the text column may be narrower than its 70% share.
    Spacer(Modifier.weight(0.15f, fill = true))
    Column(
        modifier = Modifier
            .padding(end = 32.dp)
            .weight(0.7f, fill = false)
    ) {
        // Unlike the column, the title gets h4 merged into the current style, with no color baked
        // in.
        ProvideTextStyle(MaterialTheme.typography.h4, content)
        if (null != subtitleContent) {
            Spacer(Modifier.padding(vertical = 8.dp))
            val subtitleStyle = MaterialTheme.typography.body2
            val subtitleAlpha = ContentAlpha.medium
            val subtitleColor = LocalContentColor.current
            val subtitleSelectionColors = LocalTextSelectionColors.current
            // The subtitle color and alpha are provided as content locals instead of inside the
            // style. body2 is merged onto the style from outside the row, because the h4 provided
            // above covers only the title.
            CompositionLocalProvider(
                LocalContentColor provides subtitleColor,
                LocalContentAlpha provides subtitleAlpha,
                LocalTextSelectionColors provides subtitleSelectionColors,
                LocalTextStyle provides LocalTextStyle.current.merge(subtitleStyle),
                content = subtitleContent
            )
        }
        if (null != extraContent) {
            // Top-only padding leaves 32dp, half the gap the column uses before the extra slot.
            Spacer(Modifier.padding(top = 32.dp))
            extraContent()
        }
    }
    // In the row, the bottom slot sits to the right of the text column. Its 16dp bottom padding
    // shifts it upward relative to the row's vertical center.
    bottomContent?.let {
        Box(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .size(bottomContentSize),
            propagateMinConstraints = true
        ) {
            it()
        }
    }
    Spacer(Modifier.weight(0.15f, fill = true))
}
