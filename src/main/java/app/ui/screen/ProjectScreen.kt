/*
 * Shows a tag editing form whose fields are bound straight to the view model's text states, so
 * each keystroke lands in the model and save reads the values from there. The purchase of
 * "tag_editor_pro" is looked up through the activity on each composition. That result picks the
 * bar's title and decides whether a buy button shows. The save button always shows and hands the
 * activity to the view model. Tapping the artwork opens the system content picker for images and
 * passes the chosen Uri on.
 */
package app.ui.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.player.ProjectViewModel
import billing.shouldBeProcessed
import com.garrilia.media.MainActivity
import com.garrilia.player.R

/**
 * The tag editor screen (route `tag_editor/{_data}`): the file's artwork (ScreenContent kind 2's
 * button picks a new one), its tag fields, and the save action, which the view model refuses while
 * "tag_editor_pro" is unpaid; unpaid, the top bar offers the purchase. The first commit's lowered
 * field and header parts (ColoredSurfaceItem.kt, ListItemContent.kt) stay out of the build (README).
 */
object ProjectScreen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(viewModel: ProjectViewModel) {
        // The cast holds only while this screen is hosted by MainActivity; any other host throws
        // ClassCastException here.
        val activity = LocalContext.current as MainActivity
        // Paid only when a purchase of the product exists and is in the purchased state; no
        // purchase yet (null) and a pending one both count as unpaid.
        val paid = activity.observeProductInfo("tag_editor_pro").value?.shouldBeProcessed() == true
        // GetContent hands back null when the user backs out of the picker, so nothing changes
        // then.
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) viewModel.setArtwork(uri)
        }
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(stringResource(if (paid) R.string.tag_editor_scr_pro_title else R.string.tag_editor_scr_title)) },
                actions = {
                    if (!paid) Button({ activity.purchase("tag_editor_pro") }) { Text(stringResource(R.string.tag_editor_screen_buy_now_action)) }
                    IconButton({ viewModel.save(activity) }) { Icon(Icons.Outlined.Save, "Save") }
                }
            )
        }) { padding ->
            Column(Modifier.padding(padding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
                IconButton({ picker.launch("image/*") }, Modifier.size(128.dp)) {
                    val artwork = viewModel.artworkState.value
                    if (artwork != null) Image(artwork, "Artwork") else Icon(Icons.Outlined.Image, "Artwork")
                }
                // Whatever infoState holds is shown through its toString, and nothing at all shows
                // while it is null.
                viewModel.infoState.value?.let { Text(it.toString()) }
                // Every Field writes into the state it is given, so the order of these calls is
                // only the display order.
                Field("Title", viewModel.titleState)
                Field("Artist", viewModel.artistState)
                Field("Album", viewModel.albumState)
                Field("Composer", viewModel.composerState)
                Field("Album artist", viewModel.albumArtistState)
                Field("Genre", viewModel.genreState)
                Field("Year", viewModel.yearState)
                Field("Track", viewModel.trackState)
                Field("Disc", viewModel.discState)
                Field("Disc total", viewModel.discTotalState)
                // Lyrics is the only multi-line field; every other field stays on one line.
                Field("Lyrics", viewModel.lyricsState, singleLine = false)
                Field("Comment", viewModel.commentState)
                Field("Copyright", viewModel.copyrightState)
                Field("URL", viewModel.urlState)
                Field("Original artist", viewModel.originalArtistState)
                Field("Publisher", viewModel.publisherState)
            }
        }
    }

    /**
     * Holds a TextFieldValue rather than a String so the cursor and selection survive
     * recomposition; the caller owns the state, and each edit rewrites it.
     */
    @Composable
    private fun Field(label: String, state: MutableState<TextFieldValue>, singleLine: Boolean = true) =
        OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = singleLine)
}
