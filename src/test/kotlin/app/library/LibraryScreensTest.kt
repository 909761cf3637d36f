/*
 * Drives the library's Compose screens on MainActivity over four inserted tracks. Blue and Red are
 * in /music/pop, on Colours by Ann in Pop. Green is in /music/rock and Grey in /music/live, both
 * on Leaves by Bob in Rock. Some tests host one list directly in a navigation host that show
 * builds; others begin as a user through start, with the permission prompt and the bottom bar. The
 * helper shows waits for texts and lacks refuses them, open taps a tile and checks that only its
 * tracks remain, and reverses checks that unticking Ascending flips an order.
 */
package app.library

import android.content.ContentValues
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.LocalNavController
import app.navigation.buildRoute
import app.media.Member
import app.media.Playlist
import app.permissions.PermissionRequest
import app.ui.menu.GroupModeNone
import app.ui.menu.ViewTypeList
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.TestMedia
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.set
import settings.Settings

/**
 * The library's list screens on rows in the MediaStore stand-in: albums, folders and a playlist from the start through
 * the bottom bar, and all tracks, genres and artists through the library's chips; tracks, artists and genres (which
 * the library screen opens) also in a navigation host on the app's activity, their view models made over its
 * repository, messages, remote and preferences.
 */
@RunWith(AndroidJUnit4::class)
class LibraryScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned by show when the host composes, so a test may navigate only after show has run.
     */
    private lateinit var nav: NavHostController
    /**
     * Assigned only when the CheckoutViewModel destination composes; the tests that reach that
     * screen through show then call its methods directly.
     */
    private lateinit var tracks: CheckoutViewModel

    /**
     * The columns are named as the provider's audio table names them; genre is set as well, unlike
     * in the model tests, so the genres list has groups to show.
     */
    private fun track(title: String, album: String, artist: String, genre: String, path: String) = ContentValues().apply {
        put("title", title); put("album", album); put("artist", artist); put("genre", genre); put("_data", path)
        put("duration", 180_000); put("mime_type", "audio/mpeg")
    }

    @Before
    fun library() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val resolver = rule.activity.repository.contentResolver
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        resolver.insert(uri, track("Blue", "Colours", "Ann", "Pop", "/music/pop/blue.mp3"))
        resolver.insert(uri, track("Red", "Colours", "Ann", "Pop", "/music/pop/red.mp3"))
        resolver.insert(uri, track("Green", "Leaves", "Bob", "Rock", "/music/rock/green.mp3"))
        // Grey alone lies in /music/live, so excluding that folder hides Grey while Bob keeps
        // Green.
        resolver.insert(uri, track("Grey", "Leaves", "Bob", "Rock", "/music/live/grey.mp3"))
    }

    /** Shows the list at [direction]; the tracks screen is the destination its items open. */
    private fun show(direction: String) {
        val a = rule.activity
        // setContent replaces the activity's own content, so only this navigation host is on
        // screen.
        rule.runOnUiThread {
            a.setContent {
                nav = rememberNavController()
                CompositionLocalProvider(LocalNavController provides nav) {
                    // The start route is the direction's part before the first slash, with an
                    // empty destination; for example, _local_genres/… starts at _local_genres, and
                    // navigate then moves to the full direction.
                    NavHost(nav, startDestination = direction.substringBefore('/')) {
                        composable(direction.substringBefore('/')) {}
                        composable(CheckoutViewModel.route) {
                            // Made through viewModel with createSavedStateHandle, so the handle
                            // carries the navigated route's arguments.
                            tracks = viewModel { CheckoutViewModel(createSavedStateHandle(), a.repository, a.snackbar, a.remote, a.preferences) }
                            ArtistsScreen(tracks)
                        }
                        composable(AlbumViewModel.route) {
                            OrdersScreen.Content(viewModel { AlbumViewModel(createSavedStateHandle(), a.repository, a.snackbar, a.preferences) })
                        }
                        composable(ArtistsViewModel.route) {
                            DetailsScreen.Content(viewModel { ArtistsViewModel(createSavedStateHandle(), a.repository, a.snackbar, a.remote) })
                        }
                        composable(GenreViewModel.route) {
                            TrackSummaryItems.TrackSummaryList(viewModel { GenreViewModel(createSavedStateHandle(), a.repository, a.snackbar, a.preferences) })
                        }
                        composable(LocalFoldersViewModel.route) {
                            FolderHeaderItems.FolderList(viewModel { LocalFoldersViewModel(createSavedStateHandle(), a.repository, a.snackbar, a.preferences) })
                        }
                    }
                }
            }
        }
        // The host must be composed, and nav assigned, before navigate is called on it.
        rule.waitForIdle()
        rule.runOnUiThread { nav.navigate(direction) }
    }

    private fun list(base: String) = buildRoute(base, "@null", "@null", GroupModeNone, true, ViewTypeList)

    private fun shows(vararg texts: String) {
        // Each text gets its own 10-second wait, taken one after another.
        for (text in texts) rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun lacks(vararg texts: String) {
        // Checks at once without waiting, so callers first wait with shows for something that
        // appears in the same update.
        for (text in texts) rule.onAllNodesWithText(text).fetchSemanticsNodes().let { check(it.isEmpty()) { "$text is shown" } }
    }

    /** Opens the tile [name] and waits for the tracks [tracks] of it, the others gone. */
    private fun open(name: String, tracks: List<String>) {
        rule.onNodeWithText(name).performClick()
        shows(*tracks.toTypedArray())
        // The absent titles are the four known ones minus those expected; opening Bob with Green
        // and Grey requires Blue and Red to be gone.
        lacks(*(listOf("Blue", "Red", "Green", "Grey") - tracks.toSet()).toTypedArray())
    }

    @Test
    fun theTracksListShowsTheDevicesTracksAndTheSearchNarrowsIt() {
        rule.activity.preferences[Settings.EXCLUDED_FOLDERS] = setOf("/music/live")
        // The _every list opens on CheckoutViewModel, the destination that assigns tracks.
        show(buildAudioListPath("_every"))
        // Grouped by first letter: Red's section lies below the test window until the search leaves two tracks.
        shows("Blue", "Green")
        lacks("Grey")
        rule.onNodeWithText("Audios").assertExists()
        // With the search open (the grid's search toggle), typing in the field narrows the list to the matching titles.
        rule.runOnUiThread { tracks.toggleSearch(tracks.state.value) }
        // The search is case-insensitive, since re keeps Red as well as Green; Blue has no match.
        rule.onNode(hasSetTextAction()).performTextInput("re")
        shows("Red", "Green")
        lacks("Blue")
    }

    /** From the start, as a user: the storage permission granted, then the bottom bar's [tab]. */
    private fun start(tab: String) {
        // The permission is granted on the shadowed application before Allow is tapped, so the
        // request that the button makes finds it already held.
        shadowOf(rule.activity.application).grantPermissions(PermissionRequest.STORAGE)
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        // Matching on a click action as well as the text picks the tab, not other nodes that show
        // the same word.
        rule.onNode(hasText(tab) and hasClickAction()).performClick()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneTheSelectionBarReachesEveryActionAndSelectsAll() {
        start("Library")
        rule.onNode(hasText("Audios") and hasClickAction()).performClick()
        shows("Blue")
        // A long press starts selection, with Blue alone selected, so the bar reads 1 selected.
        rule.onNodeWithText("Blue").performTouchInput { longClick() }
        // The bar's buttons: those on the line of the count, right of it, each inside the screen.
        val count = rule.onNodeWithText("1 selected").fetchSemanticsNode().boundsInRoot
        // A node counts as a bar button when its bounds overlap the count's line vertically and
        // begin at or right of the count's right edge.
        val buttons = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
            .filter { it.top < count.bottom && it.bottom > count.top && it.left >= count.right }
        // 360 dp is the screen width set by the Config qualifier, turned into pixels to compare
        // with the bounds.
        val width = with(rule.density) { 360.dp.toPx() }
        assertEquals(3, buttons.size)
        assertTrue(buttons.all { it.width > 0 && it.right <= width })
        // The third opens the other actions: none of those on one track alone.
        rule.onRoot().performTouchInput { click(buttons[2].center) }
        shows("Add to playlist", "Share", "Delete", "Select all")
        lacks("Go to album", "Go to artist", "Properties", "Edit")
        rule.onNodeWithText("Select all").performClick()
        // Select all takes all four tracks, since no folder is excluded in this test.
        shows("4 selected")
        // The close button, left of the count, leaves the selection; a track's menu then shows its Properties only when chosen.
        val close = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
            .first { it.right <= count.left && it.top < count.bottom && it.bottom > count.top }
        rule.onRoot().performTouchInput { click(close.center) }
        shows("Blue")
        // Each pass reopens Blue's menu, because choosing an action closes it.
        for (action in listOf("Share", "Properties")) {
            val row = rule.onNodeWithText("Blue").fetchSemanticsNode().boundsInRoot
            val menu = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
                .filter { it != row && it.center.y in row.top..row.bottom }.maxBy { it.right }
            rule.onRoot().performTouchInput { click(menu.center) }
            rule.onNodeWithText(action).performClick()
            rule.waitForIdle()
            // Share must not bring up the file's path, while Properties shows Blue's full path.
            if (action == "Share") lacks("/music/pop/blue.mp3") else shows("/music/pop/blue.mp3")
        }
    }

    @Test
    fun theAlbumsTabLeavesOutAlbumsOfExcludedFoldersAndOneOpensToItsTracks() {
        // Excluding rock and live hides both Leaves tracks, so the album Leaves leaves the tab.
        rule.activity.preferences[Settings.EXCLUDED_FOLDERS] = setOf("/music/rock", "/music/live")
        start("Albums")
        shows("Colours")
        lacks("Leaves")
        open("Colours", listOf("Blue", "Red"))
    }

    @Test
    fun anArtistOpensToItsTracks() {
        // Hosted directly with no exclusion, so Bob opens to both Green and Grey.
        show(list("_local_audio_artists"))
        shows("Ann", "Bob")
        open("Bob", listOf("Green", "Grey"))
    }

    @Test
    fun theGenresCountTracksOutsideExcludedFoldersAndOneOpensToItsTracks() {
        rule.activity.preferences[Settings.EXCLUDED_FOLDERS] = setOf("/music/live")
        show(list("_local_genres"))
        // With live excluded, Rock counts only Green, so it reads 1 Tracks, while Pop keeps 2.
        shows("Pop", "2 Tracks", "Rock", "1 Tracks")
        open("Pop", listOf("Blue", "Red"))
    }

    /** Waits for [names] in this order down the list, unticks Ascending in its order menu, and waits for them reversed. */
    private fun reverses(vararg names: String) {
        // Reads each name's top edge; in ascending order the names must run down the screen in the
        // order given.
        fun tops() = names.map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        shows(*names)
        assertEquals(tops().sorted(), tops())
        orderMenu()
        rule.onNodeWithText("Ascending").performClick()
        // Done when the tops fall in descending order, that is, the first name is now the lowest
        // on screen.
        rule.waitUntil(10_000) { tops() == tops().sortedDescending() }
    }

    /** Opens the list's order menu: the button after the search toggle at the head of the list. */
    private fun orderMenu() = rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))[1].performClick()

    @Test
    fun theFoldersTabLeavesOutTheExcludedFoldersAndOneOpensToItsTracksAndEachLetterGroupedListReverses() {
        // The Mix playlist is inserted through TestMedia.onMain before the app is started.
        TestMedia.onMain {
            val playlists = rule.activity.repository.playlists
            val id = playlists.insert(Playlist("Mix"))
            // The members carry orders 0 and 1, so the playlist opens Air then Tune.
            playlists.insert(Member(id, "a", 0, "file:///music/a.mp3", "Air", "Cy", null))
            playlists.insert(Member(id, "t", 1, "file:///music/t.mp3", "Tune", "Cy", null))
        }
        rule.activity.preferences[Settings.EXCLUDED_FOLDERS] = setOf("/music/live")
        start("Folders")
        shows("pop", "rock")
        lacks("live")
        reverses("pop", "rock")
        // rock lists Green alone, since Grey's folder is /music/live, not under rock.
        open("rock", listOf("Green"))
        // One item to a letter group: the reversed groups hold the same items as before, in another order.
        rule.onNode(hasText("Albums") and hasClickAction()).performClick()
        reverses("Colours", "Leaves")
        // Genres and Artists are chips on the Library tab, so each pass goes back to Library
        // first.
        for (chip in listOf("Genres", "Artists")) {
            rule.onNode(hasText("Library") and hasClickAction()).performClick()
            rule.onNode(hasText(chip) and hasClickAction()).performClick()
            if (chip == "Genres") reverses("Pop", "Rock") else reverses("Ann", "Bob")
        }
        // A playlist's tracks open in its own order, ungrouped.
        rule.onNode(hasText("Playlists") and hasClickAction()).performClick()
        rule.onNodeWithText("Mix").performClick()
        shows("Air", "Tune")
        orderMenu()
        // With the playlist in its own order, Alphabetical is chosen first, so that unticking
        // Ascending has an order to reverse.
        rule.onNodeWithText("Alphabetical").performClick()
        reverses("Air", "Tune")
    }

    @Test
    fun aTrackTappedInAudiosInItsFirstOrderPlaysTheListFromIt() {
        val resolver = rule.activity.repository.contentResolver
        // Each row points at a one-second WAV file made by TestMedia, with its type set to
        // audio/x-wav so it can be played.
        for (title in listOf("Tune", "Air")) resolver.insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            track(title, "Sounds", "Cy", "Pop", TestMedia.wav("$title.wav", 1_000).path!!).apply { put("mime_type", "audio/x-wav") }
        )
        // Only they are listed (and queued): the other rows' files are not on this host.
        rule.activity.preferences[Settings.EXCLUDED_FOLDERS] = setOf("/music/pop", "/music/rock", "/music/live")
        start("Library")
        rule.onNodeWithText("Audios").performClick()
        shows("Tune")
        // The player of the started service is the one that the tap drives.
        val player = TestMedia.startService().get().player
        // The host's audio track may play the file out between two looks, so the start is caught as it comes.
        var started: String? = null
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Only the first switch to playing is recorded, so a later stop or restart does
                // not overwrite the title.
                if (isPlaying && started == null) started = "${player.currentMediaItem?.mediaMetadata?.title}"
            }
        })
        rule.onNodeWithText("Tune").performClick()
        // Stops idling once playback has started or the player reports an error.
        TestMedia.idleUntil { started != null || player.playerError != null }
        assertNull(player.playerError)
        assertEquals("Tune", started)
        // Tune was inserted before Air, yet the queue holds Air then Tune, the list's own order,
        // while play begins at Tune, the tapped track.
        assertEquals(listOf("Air", "Tune"), List(player.mediaItemCount) { "${player.getMediaItemAt(it).mediaMetadata.title}" })
    }

    @Test
    fun aFolderLongPressedAndAddedInTheMessageLeavesFoldersAndAudios() {
        start("Folders")
        shows("live", "pop")
        // A long press on a folder tile brings up the exclusion prompt.
        rule.onNodeWithText("pop").performTouchInput { longClick() }
        shows("Exclude the folder pop from the library?")
        // The prompt's action is labelled Add; tapping it confirms the exclusion.
        rule.onNode(hasText("Add") and hasClickAction()).performClick()
        shows("pop is excluded from the library.")
        // The pop tile leaves the list once the exclusion is stored, while live and rock stay.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("pop").fetchSemanticsNodes().isEmpty() }
        shows("live", "rock")
        assertEquals(setOf("/music/pop"), rule.activity.preferences.getStringSet("excluded_folders", null))
        rule.onNode(hasText("Library") and hasClickAction()).performClick()
        rule.onNode(hasText("Audios") and hasClickAction()).performClick()
        // Audios now lists only the tracks outside /music/pop.
        shows("Green", "Grey")
        lacks("Blue", "Red")
    }
}
