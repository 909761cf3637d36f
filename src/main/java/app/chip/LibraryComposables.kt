/*
 * Holds the library screen's building blocks: a shared padding, a header row with an optional
 * arrow button, and the adaptive library layout. PullRefreshList reads the window width from
 * LocalWindowSizeClass. Above 700 dp it splits into a TwoPane with the main Scaffold at the start
 * and SidePane at the end; otherwise it shows a single Scaffold. Both layouts share one
 * exit-until-collapsed top bar behavior, wired in through nestedScroll so scrolling the content
 * collapses the bar.
 */
package app.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import app.banner.Dimens
import app.banner.LocalWindowSizeClass
import app.player.CartViewModel
import app.ui.appbar.TopAppBarDefaults
import app.ui.scaffold.Scaffold
import com.google.accompanist.adaptive.HorizontalTwoPaneStrategy
import com.google.accompanist.adaptive.TwoPane

/**
 * Only start, top and end are set, so the bottom inset stays 0.dp.
 */
val defaultPadding = PaddingValues(
    start = Dimens.horizontalPadding,
    top = Dimens.verticalPadding,
    end = Dimens.horizontalPadding,
)

@Composable
fun TextWithArrow(
    text: CharSequence,
    modifier: Modifier,
    style: TextStyle = MaterialTheme.typography.headlineMedium,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues,
) {
    Row(
        modifier = modifier.then(Modifier.padding(contentPadding)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only AnnotatedString and String are accepted; any other CharSequence, such as a
        // StringBuilder, throws IllegalStateException through error() during composition.
        when (text) {
            is AnnotatedString -> Text(text = text, style = style)
            is String -> Text(text = text, style = style)
            else -> error("$text must be either AnnotatedString or String!!")
        }
        // Without onClick the row shows only the text, pushed against no trailing button.
        if (onClick != null) {
            val color = MaterialTheme.colorScheme.onSurface
            // The button is drawn at 80% scale with a thin circular outline in onSurface at 30%
            // alpha, while the arrow uses full onSurface.
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .scale(0.8f)
                    .border(BorderStroke(0.2.dp, color.copy(alpha = 0.3f)), CircleShape),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                    contentDescription = null,
                    tint = color,
                )
            }
        }
    }
}

@Composable
fun PullRefreshList(
    queue: CartViewModel,
) {
    val width = LocalWindowSizeClass.current.size.width
    val isLarge = width > 700.dp
    // The same behavior object feeds both the top bar and the nested scroll connection; scroll
    // events only collapse the bar if they reach this instance.
    val behavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val nestedScrollModifier = Modifier.nestedScroll(behavior.nestedScrollConnection)
    // On wide windows a side pane of a quarter of the width (300..380 dp) is shown.
    val paneWidth = if (!isLarge) Dp.Unspecified else (width * 0.25f).coerceIn(300.dp, 380.dp)
    val topBar: @Composable () -> Unit = { LibraryTopBar(width, queue, behavior) }
    // paneWidth is Unspecified exactly when isLarge is false. Example: a 1000 dp window gives a
    // quarter of 250, raised to 300 dp; a 1600 dp window gives 400, lowered to 380 dp.
    if (paneWidth == Dp.Unspecified) {
        Scaffold(
            modifier = nestedScrollModifier,
            topBar = topBar,
        ) {
            // isLarge is always false in this branch.
            LibraryContent(queue, isLarge)
        }
    } else {
        // Because offsetFromStart is false, splitOffset is measured from the end edge. SidePane
        // therefore gets the fixed paneWidth and the Scaffold takes the rest, with a
        // vertical-padding gap between them; SidePane always receives true here.
        TwoPane(
            first = {
                Scaffold(
                    modifier = nestedScrollModifier,
                    topBar = topBar,
                ) {
                    // isLarge is not passed here, so LibraryContent uses its own default for it.
                    LibraryContent(queue)
                }
            },
            second = { SidePane(isLarge) },
            strategy = HorizontalTwoPaneStrategy(
                splitOffset = paneWidth,
                offsetFromStart = false,
                gapWidth = Dimens.verticalPadding,
            ),
            displayFeatures = emptyList(),
            modifier = nestedScrollModifier,
        )
    }
}
