/*
 * Shows the albums as an adaptive grid of tiles and defines GridTile, which the artists grid
 * shares. Each album tile draws its art from the album art uri of the album's id inside a rounded
 * border, with the title and artist below. Tapping a tile builds a route from "_album" and the
 * title and navigates there. GridTile clips its column, applies the caller's modifier, then pads
 * and sizes it, so the tile's shape and padding are the same in both grids.
 */
package app.library

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.LocalNavController
import app.media.Album
import app.theme.Spacing
import app.theme.caption2
import app.ui.components.Artwork
import app.ui.menu.Directory

/** The albums list: a grid of album tiles (art, title, artist); a tile opens the album's tracks. */
object OrdersScreen {

    /**
     * The tile column's width; the grid's minimum cell is this plus 8 dp, so 108 dp, and a 340 dp
     * row fits 3 cells.
     */
    val ItemWidth = 100.dp
    /**
     * Padding inside every GridTile, the artists' included.
     */
    val ContentPadding = PaddingValues(10.dp, 6.dp, 10.dp, 6.dp)

    @Composable
    fun AlbumTile(value: Album, modifier: Modifier) =
        GridTile(ItemWidth, 90.dp, MaterialTheme.shapes.medium, value.title, value.artist, modifier) {
            Artwork(data = albumArt(value.id), modifier = Modifier.wrapContentSize())
        }

    @Composable
    fun Content(viewModel: AlbumViewModel) {
        val navController = LocalNavController.current
        Directory<Album>(
            viewModel,
            GridCells.Adaptive(4.dp * 2 + ItemWidth),
            { it.title },
            PaddingValues(horizontal = Spacing.large),
        ) {
            // The route carries the album's title, not its id.
            AlbumTile(it, Modifier.clickable { navController.navigate(TagKeyBuilder.build("_album", it.title)) })
        }
    }
}

/** The art of the album [id], at the uri MediaUtils.albumArtUri gives for its tracks. */
private fun albumArt(id: Long) =
    android.content.ContentUris.withAppendedId(android.net.Uri.parse("content://media/external/audio/albumart"), id)

/**
 * A tile of the albums' and artists' grids: [art] in a bordered [shape] of at most [artWidth], then [title] on up to two
 * lines and [subtitle] on one, in a column [width] wide.
 */
@Composable
internal fun GridTile(
    width: Dp, artWidth: Dp, shape: Shape, title: String, subtitle: String, modifier: Modifier, art: @Composable () -> Unit,
) {
    // clip comes before the caller's modifier, so a clickable's ripple stays inside the rounded
    // shape; padding comes after it, so the padding is part of the tap area.
    Column(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .then(modifier)
            .padding(OrdersScreen.ContentPadding)
            .width(width)
            .wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The art box is square and at most artWidth wide; its transparent colour leaves only the
        // border and the art visible.
        Surface(
            modifier = Modifier.sizeIn(maxWidth = artWidth).aspectRatio(1.0f),
            shape = shape,
            color = Color.Transparent,
            border = BorderStroke(1.dp, MaterialTheme.colors.secondary),
            content = art,
        )
        // Titles wrap to two lines and subtitles stay on one; both end in an ellipsis when cut.
        Text(
            modifier = Modifier.padding(top = Spacing.normal),
            text = title,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.caption
        )
        Text(text = subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.caption2)
    }
}
