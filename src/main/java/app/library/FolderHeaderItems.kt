/*
 * Draws the local-library folder grid, where each full folder path becomes a tile with a folder
 * icon above its last path segment. FolderList hands the LocalFoldersViewModel to Directory with
 * an adaptive grid and renders each string through FolderTitle. The tap and long-press handlers
 * are built in FolderList and reach the tile only as the modifier argument.
 */
package app.library

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.core.LocalNavController
import app.theme.Spacing
import app.ui.menu.Directory
import kotlinx.coroutines.launch

object FolderHeaderItems {

    val ItemWidth = 80.dp
    val FolderIcon = Icons.Filled.Folder
    val ContentPadding = PaddingValues(10.dp, 6.dp, 10.dp, 6.dp)

    @Composable
    fun FolderTitle(value: String, modifier: Modifier) {
        // The clip comes before the caller's modifier, so the click ripple stays inside the
        // rounded shape. The padding comes after it, so the 10dp and 6dp margins are clickable
        // too, which makes a tile 100dp wide.
        Column(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .then(modifier)
                .padding(ContentPadding)
                .then(Modifier.width(ItemWidth))
                .wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Only the last segment of the path is shown.
            val path = value.substring(value.lastIndexOf('/') + 1)
            // The icon is decorative, hence no content description; fillMaxWidth with the 70dp cap
            // and the 1:1 ratio makes a square of at most 70dp inside the 80dp column.
            Icon(
                imageVector = FolderIcon,
                contentDescription = null,
                modifier = Modifier
                    .sizeIn(maxWidth = 70.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.0f)
            )
            // Long names wrap to two lines and then end in an ellipsis, and the layout callback
            // does nothing.
            Text(
                modifier = Modifier.padding(top = Spacing.normal),
                text = path,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = UnitLambda.LAMBDA_8,
                style = MaterialTheme.typography.caption
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun FolderList(folders: LocalFoldersViewModel) {
        val navController = LocalNavController.current
        // Cells are at least 88dp wide (80dp plus 4dp twice), so 400dp of available width gives
        // floor(400 / 88) = 4 columns of 100dp each.
        Directory<String>(
            folders,
            GridCells.Adaptive(4.dp * 2 + ItemWidth),
            { it },
            PaddingValues(horizontal = Spacing.large),
            { null }
        ) {
            // Navigation gets the full path, not the shortened name shown in the tile.
            // A long press offers to exclude the folder (its full path) from the library.
            FolderTitle(
                value = it,
                modifier = Modifier.combinedClickable(
                    onLongClick = { folders.viewModelScope.launch { folders.blockFolderCoroutine(it) } }
                ) { navController.navigate(TagKeyBuilder.build("_folder", it)) }
            )
        }
    }
}
