/*
 * Draws the genre grid: each Genre becomes a tile with an outlined circle holding the first
 * character of its name, then the name itself and its track count. TrackSummaryList passes the
 * GenreViewModel to Directory and renders each item through TrackSummary. A tap navigates to a
 * route built from "_genre" and the genre name, and these tiles have no long-press action.
 */
package app.library

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.LocalNavController
import app.media.Genre
import app.theme.Spacing
import app.theme.caption2
import app.ui.menu.Directory

object TrackSummaryItems {

    val ItemWidth = 80.dp
    val ContentPadding = PaddingValues(10.dp, 6.dp, 10.dp, 6.dp)

    @Composable
    fun TrackSummary(value: Genre, modifier: Modifier) {
        // The modifier order matches the folder tile: clip, then the caller's click, then padding,
        // then the fixed 80dp width.
        Column(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .then(modifier)
                .padding(ContentPadding)
                .then(Modifier.width(ItemWidth))
                .wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A transparent fill with a 1dp border in the secondary colour leaves only a ring,
            // capped at 70dp and kept square by the aspect ratio.
            Surface(
                modifier = Modifier
                    .sizeIn(maxWidth = 70.dp)
                    .aspectRatio(1.0f),
                shape = CircleShape,
                color = Color.Transparent,
                border = BorderStroke(1.dp, MaterialTheme.colors.secondary)
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // take(1) keeps the case the name has, so "rock" shows "r".
                    Text(text = value.name.take(1), style = MaterialTheme.typography.h4)
                }
            }
            Text(
                modifier = Modifier.padding(top = Spacing.normal),
                text = value.name,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = UnitLambda.LAMBDA_10,
                style = MaterialTheme.typography.caption
            )
            // The track count stays on one line; tracks = 12, for example, renders "12 Tracks" in
            // the smaller caption2 style.
            Text(
                modifier = Modifier,
                text = "${value.tracks} Tracks",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = UnitLambda.LAMBDA_11,
                style = MaterialTheme.typography.caption2
            )
        }
    }

    @Composable
    fun TrackSummaryList(genres: GenreViewModel) {
        val navController = LocalNavController.current
        // The minimum cell width is 88dp (ItemWidth plus 4dp twice), the same as the folder grid.
        Directory<Genre>(
            genres,
            GridCells.Adaptive(4.dp * 2 + ItemWidth),
            { it.name },
            PaddingValues(horizontal = Spacing.large),
            { null }
        ) {
            TrackSummary(
                value = it,
                modifier = Modifier.clickable { navController.navigate(TagKeyBuilder.build("_genre", it.name)) }
            )
        }
    }
}
