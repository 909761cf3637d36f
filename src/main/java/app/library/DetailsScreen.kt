package app.library

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.LocalNavController
import app.media.Artist
import app.theme.Spacing
import app.theme.caption2
import app.ui.menu.Directory
import com.garrilia.player.R

/** The artists list: a grid of artist tiles (icon, name, count of tracks); a tile opens the artist's tracks. */
internal object DetailsScreen {

    val ItemWidth = 80.dp
    val ContentPadding = PaddingValues(10.dp, 6.dp, 10.dp, 6.dp)

    @Composable
    fun ArtistTile(value: Artist, modifier: Modifier) {
        Column(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .then(modifier)
                .padding(ContentPadding)
                .width(ItemWidth)
                .wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Surface(
                modifier = Modifier.sizeIn(maxWidth = 70.dp).aspectRatio(1.0f),
                shape = CircleShape,
                color = Color.Transparent,
                border = BorderStroke(1.dp, MaterialTheme.colors.secondary)
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(painterResource(R.drawable.ic_artist), contentDescription = null, modifier = Modifier.size(40.dp))
                }
            }
            Text(
                modifier = Modifier.padding(top = Spacing.normal),
                text = value.name,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.caption
            )
            Text(text = "${value.tracks} Tracks", maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.caption2)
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
            ArtistTile(it, Modifier.clickable { navController.navigate(TagKeyBuilder.build("_artist", it.name)) })
        }
    }
}
