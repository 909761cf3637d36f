/*
 * Lays out the library home. LibraryContent stacks the shortcut chips and then two titled rows fed
 * by CartViewModel flows: history from items, recently added from content. LibraryTopBar and
 * SidePane frame that body. Each row cross-fades between loading, empty and filled, depending on
 * whether its list is null or empty, and hands the list to LibrarySection with a kind, 0 for
 * banners and 1 for cards. Taps go through small function classes that read the NavController from
 * LocalHostController, so these composables need a provider of it above them.
 */
package app.chip

import K6.MembersRouteKt
import app.ui.screen.RouteNavigationAction
import android.content.ContentUris
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Grain
import androidx.compose.material.icons.outlined.GraphicEq
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.VideoLibrary
import androidx.compose.material.icons.twotone.PlayCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.banner.Dimens
import app.banner.LocalHostController
import app.banner.WindowSize
import app.main.MediaItemLoader
import app.media.Audio
import app.media.Member
import app.player.CartViewModel
import app.ui.appbar.TopAppBarScrollBehavior
import app.navigation.buildRoute
import app.ui.menu.DateModifiedOrder
import app.ui.menu.ViewTypeList
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.player.R
import kotlinx.coroutines.launch

/*
 * The library home's parts that its plain source (LibraryComposables.kt, SectionLambda.kt,
 * ArtworkItemContent.kt) names: the first commit holds them only as lowered, R8-named Compose code
 * (LibraryHistoryContent = LibraryContent, PlaceholderContent/ScreenContentKt = LibraryTopBar,
 * ArtworkBanner.invoke = drawArtworkLabel, ArtworkCard.invoke = drawCardLabel, their
 * showItemsOrEmpty = the two sections, LibrarySections kind 1 = the shortcut chips), written here
 * plainly after them.
 */

/** The library home as the navigation graph names it (route `route_library`). */
object LibraryComposables {
    /** The padding of the home's section titles and rows. */
    val ContentPadding = PaddingValues(vertical = Dimens.verticalPadding)

    /**
     * Forwards to the package-level PullRefreshList, so callers can reach it through the
     * LibraryComposables object.
     */
    @Composable
    fun PullRefreshList(queue: CartViewModel) = app.chip.PullRefreshList(queue)
}

/** The window's size in dp (its width and height packed in [WindowSize.packedSize]). */
internal val WindowSize.size: DpSize get() = DpSize(unpackFloat1(packedSize).dp, unpackFloat2(packedSize).dp)

/**
 * The home's scrolling body: the shortcuts, then the history row and the recently added row, each
 * under its title whose arrow opens the whole list ("see all").
 */
@Composable
internal fun LibraryContent(queue: CartViewModel, isLarge: Boolean = false) {
    // Both see-all arrows navigate through this controller, read once per composition from the
    // local.
    val navController = LocalHostController.current
    // The whole body scrolls as one column, so the two rows are laid out in full inside it rather
    // than lazily; each row scrolls sideways on its own list state.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Without isLarge the header is drawn bare; with it, inside a surface with a faint outline.
        if (!isLarge) {
            Shortcuts()
        } else {
            // The outer padding sits on the surface, so its outline is inset 16 dp from the sides
            // and 8 dp from the top and bottom, while Shortcuts adds its own 16 dp inside.
            Surface(
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
                shape = MaterialTheme.shapes.medium,
                border = BorderStroke(0.2.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)),
            ) { Shortcuts() }
        }
        // One padding value is shared by both titles and both rows, so their vertical spacing
        // matches.
        val padding = LibraryComposables.ContentPadding
        // SeeAllAction index 0 opens the recently played members list.
        TextWithArrow(
            stringResource(R.string.library_history), Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
            onClick = SeeAllAction(navController, 0), contentPadding = padding,
        )
        // The history row reads the model's items flow; its cards are keyed by Member id.
        HistorySection(queue, Modifier.fillMaxWidth(), padding)
        // Index 1 opens every track in date-modified order, as the row below lists them.
        TextWithArrow(
            stringResource(R.string.library_recently_added), Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
            onClick = SeeAllAction(navController, 1), contentPadding = padding,
        )
        // The recently added row reads the model's content flow, and its banners are keyed by
        // Audio id; both rows pass the same model for taps.
        RecentlyAddedSection(queue, Modifier.fillMaxWidth(), padding)
    }
}

/** The "Shortcuts" title and its chips (LibrarySectionContent mode 1). */
@Composable
private fun Shortcuts() {
    // This horizontal padding indents both the title and the chips by 16 dp; inside the outlined
    // surfaces it adds to any padding the surface has.
    Column(Modifier.padding(horizontal = Dimens.horizontalPadding)) {
        // Passes no onClick, unlike the two section titles below it.
        TextWithArrow(stringResource(R.string.library_shortcuts), Modifier.fillMaxWidth(), contentPadding = LibraryComposables.ContentPadding)
        ChipSurface(Modifier.fillMaxWidth())
    }
}

/** The side pane of a wide window: the shortcuts, outlined when [isLarge]. */
@Composable
internal fun SidePane(isLarge: Boolean) {
    // The side pane adds only top padding; its outlined surface, unlike the one in LibraryContent,
    // has no outer padding, so the outline touches the pane's sides.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(top = Dimens.verticalPadding)) {
        if (isLarge) {
            Surface(
                shape = MaterialTheme.shapes.medium,
                border = BorderStroke(0.2.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)),
            ) { Shortcuts() }
        } else {
            Shortcuts()
        }
    }
}

/** Loading (0), empty (1) or the items (2) of a row, cross-faded as that changes. */
private fun modeOf(items: List<*>?) = if (items == null) 0 else if (items.isEmpty()) 1 else 2

/** The history row: the recently played items as artwork cards (ArtworkCard.showCardItemsOrEmpty). */
@Composable
internal fun HistorySection(model: CartViewModel, modifier: Modifier, padding: PaddingValues) =
    SectionRow(model.items.collectAsState().value, { (it as Member).id }, 1, "history", model, modifier, padding)

/** The recently added row: the newest tracks as artwork banners (ArtworkBanner.showItemsOrEmpty). */
@Composable
internal fun RecentlyAddedSection(model: CartViewModel, modifier: Modifier, padding: PaddingValues) =
    SectionRow(model.content.collectAsState().value, { (it as Audio).id }, 0, "recently_added", model, modifier, padding)

/** A row of [items] drawn as LibrarySection [kind] (0 banners, 1 cards), cross-faded between loading, empty and items. */
@Composable
private fun SectionRow(
    items: List<Any>?, key: (Any) -> Any, kind: Int, label: String, model: CartViewModel, modifier: Modifier, padding: PaddingValues,
) {
    // Created outside the Crossfade, so one list state survives the fade between loading, empty
    // and filled and the row keeps its scroll position.
    val listState = rememberLazyListState()
    // Example: null items give mode 0, an empty list 1 and three tracks 2; Crossfade animates only
    // when that number changes, while new items within mode 2 simply recompose the row.
    Crossfade(modeOf(items), modifier, label = label) { mode ->
        LibrarySection(mode, listState, padding, Arrangement.spacedBy(8.dp), items, key, model, kind)
    }
}

/**
 * The collapsing top bar (PlaceholderContent, ScreenContentKt and the library bar they show): 220 dp
 * tall, 56 dp once collapsed, the "Library" title over the artwork of [queue]'s artworkId faded to
 * 0.35, and an info button that opens "about us". Below 500 dp of [width] it runs edge to edge,
 * wider it is padded and clipped to 15 dp corners.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LibraryTopBar(width: Dp, queue: CartViewModel, behavior: TopAppBarScrollBehavior) {
    // Example: at 480 dp the bar spans edge to edge; at 600 dp it gets defaultPadding and 15 dp
    // rounded corners, which crop the artwork as well.
    val modifier = if (width < 500.dp) Modifier else Modifier.padding(defaultPadding).clip(RoundedCornerShape(15.dp))
    // The backdrop changes whenever the artwork id changes; a null id is replaced by 0 in the
    // album-art URI.
    val artworkId by queue.artworkId.collectAsState()
    val navController = LocalHostController.current
    Box(modifier) {
        // The artwork covers the whole bar as it collapses, because matchParentSize follows the
        // Box's size, which the app bar alone sets.
        AsyncImage(
            model = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), artworkId ?: 0L),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alpha = 0.35f,
            modifier = Modifier.matchParentSize(),
        )
        // Transparent colours in both the expanded and the collapsed state keep the artwork
        // visible behind the title.
        LargeTopAppBar(
            title = { Text(stringResource(R.string.library_title)) },
            navigationIcon = {
                IconButton(onClick = RouteNavigationAction(navController, 5)) { Icon(Icons.Filled.Info, contentDescription = "about us") }
            },
            collapsedHeight = 56.dp,
            expandedHeight = 220.dp,
            colors = TopAppBarDefaults.largeTopAppBarColors(containerColor = Color.Transparent, scrolledContainerColor = Color.Transparent),
            scrollBehavior = behavior.behavior,
        )
    }
}

/** Plays the tapped [item] of a row through [state] (a track for [kind] 1, a history item for 2). */
internal class ArtworkLabelAction(
    private val state: CartViewModel,
    private val item: Any,
    private val kind: Int,
) : () -> Unit {
    /**
     * Every tap hands the item to the model's onClick, whatever the kind.
     */
    override fun invoke() = state.onClick(item)
}

/**
 * A recently added track (ArtworkBanner.invoke): its artwork in a 224 x 132 dp banner under a
 * gradient of the artwork's accent colour, its name on two lines and a play icon.
 */
@Composable
internal fun drawArtworkLabel(name: CharSequence, onClick: () -> Unit, modifier: Modifier, art: Uri, alignment: Any?) {
    val shape = RoundedCornerShape(12.dp)
    // The surface colour fills in for the accent until one is found, so the gradient always has a
    // colour to start from.
    val background = MaterialTheme.colorScheme.surface
    // The accent starts unspecified (the background stands in for it) until the artwork loads.
    val accent = remember { mutableStateOf(Color.Unspecified) }
    val scope = rememberCoroutineScope()
    // Remembered per scope and background, so a theme change creates a new callback that carries
    // the new surface colour.
    val onLoaded = remember(scope, background) { LibraryFetchLambda(scope, background, accent) }
    val first = accent.value.takeIf { it.isSpecified } ?: background
    // Modifier order matters here: the shadow is drawn outside the clip, and clickable comes after
    // clip, so the ripple stays inside the rounded shape.
    Box(
        modifier
            .shadow(2.dp, shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .size(224.dp, 132.dp),
    ) {
        // Hardware bitmaps are turned off so the loaded drawable's pixels can be read for the
        // palette when onSuccess passes it on.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(art).allowHardware(false).build(),
            contentDescription = null,
            placeholder = painterResource(R.drawable.default_art),
            error = painterResource(R.drawable.default_art),
            onSuccess = { onLoaded(it.result.drawable) },
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // The gradient fades from the accent through half alpha to clear, left to right, so the
        // text on the left stays readable while the artwork shows on the right.
        Box(Modifier.fillMaxSize().background(Brush.horizontalGradient(listOf(first, first.copy(alpha = 0.5f), Color.Transparent))))
        // The padding comes before the half width, so the text gets half of the 200 dp left inside
        // the padding: 100 dp, with 12 dp margins.
        Text(
            text = name.toString(),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.align(Alignment.BottomStart).padding(12.dp).fillMaxWidth(0.5f),
        )
        // The play icon is only decoration; the whole banner is the click target.
        Icon(
            Icons.TwoTone.PlayCircle, contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd).padding(16.dp).size(36.dp),
        )
    }
}

/**
 * A history item (ArtworkCard.invoke): its artwork in a 66 dp square with a gray border and a
 * shadow, its title below on up to two centred lines.
 */
@Composable
internal fun drawCardLabel(title: CharSequence, onClick: () -> Unit, modifier: Modifier, artwork: String?) {
    // Corners of 30 percent of the 66 dp square, about 20 dp, used by both the border and the
    // shadow.
    val shape = RoundedCornerShape(30)
    // The column is clipped before clickable, so the ripple follows the small shape.
    Column(
        modifier.clip(MaterialTheme.shapes.small).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unlike the banner's request, this one keeps Coil's default bitmap settings, as no colour
        // is read from this image.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(artwork).build(),
            contentDescription = null,
            placeholder = painterResource(R.drawable.default_art),
            error = painterResource(R.drawable.default_art),
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(66.dp).border(2.dp, Color.Gray, shape).shadow(2.dp, shape),
        )
        // At 80 dp the title is wider than the 66 dp artwork, so its two centred lines can run
        // past the image's edges.
        Text(
            text = title.toString(),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(top = 4.dp).width(80.dp),
        )
    }
}

/** The shortcut chips (LibrarySections kind 1), laid out by [ChipSurface]. */
@OptIn(ExperimentalLayoutApi::class)
internal object ChipRowContent {
    /**
     * Stored as a FlowRowScope lambda so it can be handed to a flow row as content; the chips then
     * wrap to new lines as the width runs out.
     */
    val content: @Composable FlowRowScope.() -> Unit = { ShortcutChips() }
}

/**
 * Emits the five chips in order: genres, audios, artists, videos and favourites. All but videos
 * navigate through RouteNavigationAction kinds 1 to 4.
 */
@Composable
private fun ShortcutChips() {
    val navController = LocalHostController.current
    // The cast requires the composition to be hosted by MainActivity; any other context throws
    // ClassCastException here.
    val activity = LocalContext.current as MainActivity
    ChipWithIcon(Icons.Outlined.Grain, stringResource(R.string.genres), RouteNavigationAction(navController, 1), Modifier)
    ChipWithIcon(Icons.Outlined.GraphicEq, stringResource(R.string.audios), RouteNavigationAction(navController, 2), Modifier)
    ChipWithIcon(Icons.Outlined.Person, stringResource(R.string.artists), RouteNavigationAction(navController, 3), Modifier)
    // Videos open through the system's picker; the chosen one plays as a file opened from another app does.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) activity.lifecycleScope.launch { MediaItemLoader(activity, uri).load() }
    }
    ChipWithIcon(Icons.Outlined.VideoLibrary, stringResource(R.string.videos), { launcher.launch("video/*") }, Modifier)
    ChipWithIcon(Icons.Outlined.FavoriteBorder, stringResource(R.string.favourite), RouteNavigationAction(navController, 4), Modifier)
}

/** "See all" (PlaybackActions): 0 the recently played playlist, else every track by date modified, newest first as the row shows them. */
internal class SeeAllAction(private val navController: NavController, private val index: Int) : () -> Unit {
    /**
     * Example: index 0 opens the members list of Playback.RECENT_ID; any other index fills the
     * list route with no key and no query, date-modified order, ascending false and the list view.
     */
    override fun invoke() = navController.navigate(
        if (index == 0) MembersRouteKt.direction(Playback.RECENT_ID)
        else buildRoute("_local_audios/_every", "@null", "@null", DateModifiedOrder.instance, false, ViewTypeList)
    )
}
