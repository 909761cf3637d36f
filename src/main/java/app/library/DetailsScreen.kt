/*
 * Shows the artists as an adaptive grid of tiles drawn by the shared GridTile. Each tile is a
 * circular border around an artist icon, with the name and track count below. Tapping a tile
 * builds a route from "_artist" and the artist's name and navigates there.
 */
package app.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.LocalNavController
import app.media.Artist
import app.theme.Spacing
import app.ui.menu.Directory
import com.garrilia.player.R

/** The artists list: a grid of artist tiles (icon, name, count of tracks); a tile opens the artist's tracks. */
internal object DetailsScreen {

    /**
     * The tile's column width; the grid's minimum cell is this plus 8 dp, so 88 dp.
     */
    val ItemWidth = 80.dp

    @Composable
    fun ArtistTile(value: Artist, modifier: Modifier) =
        GridTile(ItemWidth, 70.dp, CircleShape, value.name, "${value.tracks} Tracks", modifier) {
            Box(contentAlignment = Alignment.Center) {
                // The 40 dp icon is centred in the tile's circle of at most 70 dp.
                Icon(painterResource(R.drawable.ic_artist), contentDescription = null, modifier = Modifier.size(40.dp))
            }
        }

    @Composable
    fun Content(viewModel: ArtistsViewModel) {
        val navController = LocalNavController.current
        Directory<Artist>(
            viewModel,
            GridCells.Adaptive(4.dp * 2 + ItemWidth),
            { it.name },
            PaddingValues(horizontal = Spacing.large),
        ) {
            // The route carries the artist's name, not an id.
            ArtistTile(it, Modifier.clickable { navController.navigate(TagKeyBuilder.build("_artist", it.name)) })
        }
    }
}
