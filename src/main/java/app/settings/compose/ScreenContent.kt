/*
 * Renders one of six screen fragments chosen by id, each reading the two captured constructor
 * values and the single invoke argument as different types. An instance is passed where a
 * composable taking one argument is expected, such as a body that receives padding or an is-empty
 * flag. The caller must pair each id with values of the types its branch casts to. The branches
 * show media details, an adaptive grid, an artwork button, a label with an optional icon, a list
 * of blacklisted entries, and a row of queue controls.
 */
package app.settings.compose

import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ClearAll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ContextAction
import app.common.IconButton
import app.common.ItemsContent
import app.common.Label
import app.common.LaunchAction
import app.common.LocalSystemFacade
import app.common.LottieAnimButton
import app.common.Placeholder
import app.common.ToggleAction
import app.contracts.ResultContract
import app.editor.ArtworkContent
import app.editor.ResultCallback
import app.theme.ContentPadding
import app.util.Extensions
import app.viewmodels.BlacklistViewModel
import app.viewmodels.EditorViewModel
import app.viewmodels.QueueViewModel
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import java.io.File

/**
 * Composable bodies that take one argument and capture two values; [id] selects which one is shown.
 */
class ScreenContent(private val first: Any?, private val second: Any?, private val id: Int) :
    @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(arg: Any?) {
        // Ids 0 to 4 are matched explicitly, and every other id shows the queue controls.
        when (id) {
            0 -> {
                // The argument is the padding from the enclosing layout. It is applied before the
                // background, so the tint fills only the inset area.
                val padding = arg as PaddingValues
                // The tint is black on light themes and white on dark ones at 12% alpha, so it
                // contrasts with either surface.
                MediaInfo(
                    first as MediaMetadataRetriever,
                    Modifier
                        .padding(padding)
                        .background(
                            (if (MaterialTheme.colors.isLight) Color.Black else Color.White).copy(alpha = 0.12f)
                        ),
                    second as File
                )
            }

            1 -> {
                // The argument is an is-empty flag, and true shows the placeholder instead of the
                // grid.
                val isEmpty = arg as Boolean
                if (!isEmpty)
                    // Each adaptive column is at least 88dp wide, an 80dp cell plus 4dp on each
                    // side. For example, 352dp of usable width gives four 88dp columns, and
                    // leftover width is shared among the columns.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(80.dp + 4.dp * 2),
                        contentPadding = PaddingValues(
                            horizontal = ContentPadding.normal,
                            vertical = ContentPadding.medium
                        ),
                        content = ItemsContent(first as List<*>, second as Function1<*, *>, 2)
                    )
                else
                    Placeholder(
                        title = "Oops Empty!!",
                        iconResId = R.raw.lt_empty_box,
                        message = "Please go to Playlists to new ones."
                    )
            }

            2 -> {
                // The facade must be a MainActivity for this cast to hold; the call returns the
                // purchase state for the given product id.
                val purchase = (LocalSystemFacade.current as MainActivity).observeProductInfo("tag_editor_pro")
                val facade = LocalSystemFacade.current
                // The launcher is remembered across recompositions, and its result callback
                // receives the facade, the purchase state and the editor view model.
                val launcher = rememberLauncherForActivityResult(
                    ResultContract(2),
                    ResultCallback(facade, purchase, second as EditorViewModel, 1)
                )
                // Tapping the button launches the contract, and the button draws the bitmap
                // captured as the first value.
                IconButton(
                    onClick = LaunchAction(launcher, 1),
                    content = ArtworkContent(first as ImageBitmap, 4)
                )
            }

            3 -> {
                val label = first as CharSequence
                Label(
                    text = label,
                    modifier = Modifier.padding(end = ContentPadding.small),
                    style = MaterialTheme.typography.caption
                )
                // The icon is optional. When it is null, only the label is shown; otherwise the
                // icon reuses the label text as its content description.
                val icon = second as ImageVector?
                if (icon != null)
                    Icon(
                        imageVector = icon,
                        contentDescription = label.toString(),
                        modifier = Modifier.size(16.dp)
                    )
            }

            4 -> {
                val isEmpty = arg as Boolean
                // An empty set shows a placeholder with a localized message; otherwise the set is
                // listed together with the blacklist view model.
                if (isEmpty) {
                    val message = stringResource(R.string.blacklist_empty_desc)
                    Placeholder(
                        title = "Empty",
                        iconResId = R.raw.lt_empty_box,
                        message = message
                    )
                } else
                    LazyColumn(content = ItemsContent(first as Set<*>, second as BlacklistViewModel, 6))
            }

            else -> {
                val context: Context = LocalContext.current
                val viewModel = first as QueueViewModel
                IconButton(
                    imageVector = Icons.Outlined.ClearAll,
                    onClick = ContextAction(viewModel, context, 24)
                )
                // atEnd gets the negation of shuffle, so the animation rests at its end while
                // shuffle is off. Only the first 80% of the clip plays.
                val checked = !viewModel.shuffle.value
                // The toggle action is remembered per view model, so a new one is created only
                // when the view model changes.
                LottieAnimButton(
                    id = R.raw.lt_shuffle_on_off,
                    onClick = remember(viewModel) { ToggleAction(viewModel, 8) },
                    atEnd = checked,
                    scale = 1.5f,
                    progressRange = 0.0f..0.8f
                )
                // The second captured value is used directly as this button's click handler.
                IconButton(
                    imageVector = Extensions.actionIcon(),
                    onClick = second as () -> Unit
                )
            }
        }
    }
}
