/*
 * Shows the excluded folders of a BlacklistViewModel under a top bar with a folder icon and the
 * blacklist title. The body is a centred placeholder when there are no folders, and otherwise a
 * lazy list with one row per folder path. Each row's remove button calls viewModel.unblock with
 * its path. The folder set is read from viewModel.values each time the body composes.
 */
package app.settings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FilterListOff
import androidx.compose.material.icons.outlined.FolderOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.viewmodels.BlacklistViewModel
import com.garrilia.player.R

/**
 * The excluded-folders screen: the top bar of ComposableLambdaFactory kinds 0-1 (FolderOff icon,
 * "pref_blacklist" title) over the list of ScreenContent kind 4, in plain Compose (both lowered
 * parts stay out of the build; see README). Each folder's FilterListOff button takes it off the
 * list, so the library shows it again.
 */
object BlacklistScreen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(viewModel: BlacklistViewModel) {
        // The scaffold's padding is applied in both branches, so neither the placeholder nor the
        // list slides under the top bar.
        Scaffold(topBar = {
            TopAppBar(
                navigationIcon = { Icon(Icons.Outlined.FolderOff, null, Modifier.padding(horizontal = 16.dp)) },
                title = { Text(stringResource(R.string.pref_blacklist)) }
            )
        }) { padding ->
            val folders = viewModel.values.value
            // True means empty and shows the placeholder, as kind 4 has it.
            if (folders.isEmpty()) {
                // The placeholder fills the free space and centres its two lines on both axes.
                Column(Modifier.padding(padding).fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                    // This heading is fixed English text; only the description comes from
                    // resources.
                    Text("Empty")
                    Text(stringResource(R.string.blacklist_empty_desc))
                }
            } else LazyColumn(Modifier.padding(padding)) {
                // Paths serve as item keys, so each must be unique, since LazyColumn throws on a
                // repeated key. The headline is the part after the last slash: /sdcard/Music/Live
                // shows Live, and a path ending in a slash shows an empty headline.
                items(folders.toList(), key = { it }) { path ->
                    ListItem(
                        headlineContent = { Text(path.substringAfterLast('/')) },
                        supportingContent = { Text(path) },
                        trailingContent = {
                            IconButton({ viewModel.unblock(path) }) { Icon(Icons.Outlined.FilterListOff, "Remove $path") }
                        }
                    )
                }
            }
        }
    }
}
