/*
 * Builds the player console. A ConstraintLayout holds an optional video view, the title and
 * artist, a wave seek bar with its time, the transport controls and a scrolling options row. Under
 * it, the single int state expanded picks one covering dialog. Each click goes through remembered
 * action objects that hold the view model and, where they open or close a cover, that same
 * expanded state. The lock flag swaps every control for one unlock button and disables seeking.
 * The top-level setters let other code change the expanded state and the view model's sheet flag.
 */
package app.layout.constraints

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.outlined.ClosedCaption
import androidx.compose.material.icons.outlined.Equalizer
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material.icons.outlined.QueueMusic
import androidx.compose.material.icons.outlined.Speaker
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.PlayerView
import androidx.compose.ui.viewinterop.AndroidView
import app.banner.ActionLambda
import app.banner.LocalHostController
import app.banner.PlayerViewFactory
import app.banner.WindowSize
import app.banner.WindowSizeClass
import app.library.QueueListContent
import app.player.PlayerViewModel
import app.player.TrackUtils
import app.slider.WaveSlider
import com.garrilia.media.MainActivity

/** The player screen (the "console"): route [ROUTE], destination 4 of app/main/ComposableDestination.kt. */
object ProfileScreen {
    /**
     * MiniPlayerBar compares the current back stack route with this value to hide itself on this
     * screen.
     */
    const val ROUTE = "route_console"

    /** Whether a window of [packedSize] (WindowSize's packing, in dp) is compact in width. */
    @JvmStatic
    fun isCompact(packedSize: Long): Boolean = WindowSize.widthClass(packedSize) == WindowSizeClass.Compact

    /** Sets what covers the console: 0 nothing, 1 the side sheet, 2 the sleep timer dialog, 3 the speed dialog. */
    @JvmStatic
    fun setExpanded(state: MutableIntState, value: Int) {
        // Writing intValue recomposes the dialog switch at the end of Content; for example, 2
        // shows the sleep timer dialog.
        state.intValue = value
    }

    @Composable
    fun Content(viewModel: PlayerViewModel) {
        // The cast throws ClassCastException when the screen is hosted by any activity other than
        // MainActivity.
        val activity = LocalContext.current as MainActivity
        // Starts at 0, with nothing covering. It has no key, so it survives recomposition but not
        // leaving the screen.
        val expanded = remember { mutableIntStateOf(0) }
        // A local lock flag that is not saved, so it is false again whenever the console is
        // composed anew.
        var locked by remember { mutableStateOf(false) }
        // The first commit's handlers: 0 shuffle, 1 previous, 2 play/pause, 3 next, 4 repeat.
        val controls = remember(viewModel) { List(5) { ControlActions(viewModel, activity, it) } }
        // Seven sheet actions by kind. Those used here are 0 sleep timer, 1 speed, 3 closing a
        // dialog, 4 closing the queue and 5 the queue.
        val sheet = remember(viewModel) { List(7) { PlayerSheetActions(viewModel, expanded, it) } }
        // Kind 0 receives a sleep time, and the cancel button passes -1; kind 1 below receives a
        // speed.
        val onSleep = remember(viewModel) { PlaybackSpeedSeekCallback(viewModel, expanded, 0) }
        val onSpeed = remember(viewModel) { PlaybackSpeedSeekCallback(viewModel, expanded, 1) }
        // Null while nothing is current, and the two texts then show empty.
        val metadata = viewModel.currentItem.value?.mediaMetadata

        // Each child is placed through its layoutId, matched to a reference of the same name in
        // ConsoleConstraints.
        ConstraintLayout(ConsoleConstraints, Modifier.fillMaxSize().padding(16.dp)) {
            // The playing item's video, behind the console: the first commit's PlayerViewFactory makes and updates the
            // view, and ActionLambda kind 3 lets go of the player when it leaves.
            val browser = viewModel.remote.controller
            // With no video, or no connected controller, nothing takes the "video" slot and the
            // rest lays out as usual.
            if (viewModel.hasVideo && browser != null) {
                AndroidView(
                    { PlayerViewFactory(browser, AspectRatioFrameLayout.RESIZE_MODE_FIT)(it) as PlayerView }, Modifier.layoutId("video"),
                    onRelease = { ActionLambda(3)(it) },
                    update = { PlayerViewFactory(AspectRatioFrameLayout.RESIZE_MODE_FIT, browser)(it) },
                )
            }
            // The title may wrap to two lines and the artist gets one; both end in an ellipsis
            // when cut.
            Text(
                metadata?.title?.toString() ?: "", Modifier.layoutId("title"), style = MaterialTheme.typography.headlineSmall,
                maxLines = 2, overflow = TextOverflow.Ellipsis,
            )
            Text(
                metadata?.artist?.toString() ?: "", Modifier.layoutId("artist"), style = MaterialTheme.typography.titleMedium,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
            // The view model builds the time text and is handed the theme's primary color to use
            // in it.
            Text(viewModel.formatProgress(MaterialTheme.colorScheme.primary), Modifier.layoutId("position"))
            // Read once per composition. -1 marks an unknown position, which disables the slider;
            // it is drawn at 0.
            val progress = viewModel.progress.floatValue
            // Dragging sets isScrubbing and writes progress directly. On release the fraction
            // times the duration gives the seek target, so 0.25 of a 200000 duration seeks to
            // 50000.
            WaveSlider(
                value = progress.coerceIn(0f, 1f),
                onValueChange = { viewModel.isScrubbing = true; viewModel.progress.floatValue = it },
                modifier = Modifier.layoutId("slider"),
                enabled = progress != -1f && !locked,
                onValueChangeFinished = {
                    viewModel.isScrubbing = false
                    viewModel.seekTo((viewModel.progress.floatValue * viewModel.remote.duration).toLong())
                },
                colors = SliderDefaults.colors(),
                waveLength = 20.dp,
                waveHeight = if (viewModel.isPlaying) 6.dp else 0.dp,
                incremental = false,
            )
            // When locked, a single unlock button takes the controls slot, so the layout keeps its
            // place and the options row is left out.
            if (locked) {
                Button(Icons.Outlined.Lock, "Unlock", Modifier.layoutId("controls")) { locked = false }
            } else {
                Row(Modifier.layoutId("controls"), verticalAlignment = Alignment.CenterVertically) {
                    // The index into controls matches the order the handlers were made in: 0
                    // shuffle through 4 repeat.
                    Button(Icons.Filled.Shuffle, "Shuffle", checked = viewModel.isShuffleEnabled.value, onClick = { controls[0]() })
                    Button(Icons.Filled.SkipPrevious, "Previous", onClick = { controls[1]() })
                    Button(
                        if (viewModel.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        if (viewModel.isPlaying) "Pause" else "Play", onClick = { controls[2]() },
                    )
                    Button(Icons.Filled.SkipNext, "Next", onClick = { controls[3]() })
                    // mode indexes the three labels, which relies on Player's repeat modes being 0
                    // off, 1 one and 2 all.
                    val mode = viewModel.repeatMode.intValue
                    Button(
                        if (mode == Player.REPEAT_MODE_ONE) Icons.Filled.RepeatOne else Icons.Filled.Repeat,
                        arrayOf("Repeat off", "Repeat one", "Repeat all")[mode], checked = mode != Player.REPEAT_MODE_OFF,
                        onClick = { controls[4]() },
                    )
                }
                // The options scroll where the window is narrower than their row.
                Row(Modifier.layoutId("options").horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
                    // Bound references to remembered actions, so the targets stay the same across
                    // recompositions.
                    Button(Icons.Outlined.Speed, "Playback speed", onClick = sheet[1]::invoke)
                    // -1 means no timer is set, and the button then opens the sleep timer dialog.
                    val sleepAt = viewModel.sleepAt.longValue
                    // A set timer shows when it ends; a tap then cancels it.
                    if (sleepAt != -1L) {
                        Button(Icons.Outlined.Timer, "Cancel sleep timer", checked = true) { onSleep(-1L) }
                    } else {
                        Button(Icons.Outlined.Timer, "Sleep timer", onClick = sheet[0]::invoke)
                    }
                    Button(Icons.Outlined.QueueMusic, "Playing queue", onClick = sheet[5]::invoke)
                    // One menu per track type; the same composable serves audio and subtitles.
                    TrackMenu(viewModel, C.TRACK_TYPE_AUDIO, Icons.Outlined.Speaker, "Audio track")
                    TrackMenu(viewModel, C.TRACK_TYPE_TEXT, Icons.Outlined.ClosedCaption, "Subtitles")
                    // The "audio_fx" dialog has no content, so the entry opens the system's audio-effects panel.
                    val navigator = LocalHostController.current
                    // Keyed on the view model and navigator. It gets its own toggle state plus the
                    // shared expanded state.
                    val audioFx = remember(viewModel, navigator) {
                        AudioFxToggleAction(navigator, activity, viewModel, mutableStateOf(false), expanded)
                    }
                    Button(Icons.Outlined.Equalizer, "Equalizer", onClick = audioFx)
                    // Locking removes this whole options row as well as the controls.
                    Button(Icons.Outlined.LockOpen, "Lock") { locked = true }
                }
            }
        }

        // expanded holds one value, so at most one cover shows; 0 and any other value show none.
        when (expanded.intValue) {
            // The queue shows only while the view model's panel is 1; with other panels, state 1
            // shows nothing here.
            1 -> if (viewModel.panel.intValue == 1) Dialog(onDismissRequest = sheet[4]::invoke) { Queue(viewModel) }
            // The sleep and speed dialogs both dismiss through the same sheet action.
            2 -> Dialog(onDismissRequest = sheet[3]::invoke) {
                // The dialog body is built once per view model; its callback forwards each chosen
                // value to onSleep.
                val content = remember(viewModel) { SleepTimerContent(2) { value: Long -> onSleep(value) } }
                (content as @Composable () -> Unit)()
            }
            3 -> Dialog(onDismissRequest = sheet[3]::invoke) {
                // The current speed seeds the dialog when it is first built. Being remembered per
                // view model, the dialog is not rebuilt when the speed changes later.
                val content = remember(viewModel) { PlaybackSpeedContent({ onSpeed(it) }, viewModel.playbackSpeed.floatValue) }
                // Here only the speed dialog is wrapped in a rounded surface.
                Surface(shape = RoundedCornerShape(24.dp)) { (content as @Composable () -> Unit)() }
            }
        }
    }
}

/** Sets the console's expanded state (see [ProfileScreen.setExpanded]). */
fun setExpanded(state: MutableIntState, value: Int) = ProfileScreen.setExpanded(state, value)

/** Sets the console's expanded state for the side sheet: 1 open, 0 closed. */
fun setSheetExpanded(state: MutableIntState, value: Int) {
    // The same write as setExpanded: 1 opens the sheet cover and 0 clears any cover.
    state.intValue = value
}

/** Records whether a dialog or the side sheet covers the console of [viewModel]. */
fun setSheetOpen(viewModel: PlayerViewModel, open: Boolean) {
    // Only writes the view model's flag; nothing in this file reads it.
    viewModel.isSheetOpen = open
}

/** The console's layout: title and artist over the seek bar and its time, the controls, then the options. */
private val ConsoleConstraints = ConstraintSet {
    // The video fills the console (ActionLambda kind 27: linked to the parent's four sides).
    constrain(createRefFor("video")) { ActionLambda(27)(this) }
    val title = createRefFor("title")
    val artist = createRefFor("artist")
    val position = createRefFor("position")
    val slider = createRefFor("slider")
    val controls = createRefFor("controls")
    val options = createRefFor("options")
    // The chain stacks the six top to bottom in this order, so the time text sits under the
    // slider.
    createVerticalChain(title, artist, slider, position, controls, options)
    // fillToConstraints with both sides linked makes the title as wide as the console, so its
    // ellipsis cuts at that width.
    constrain(title) { width = Dimension.fillToConstraints; linkTo(parent.start, parent.end) }
    constrain(artist) { width = Dimension.fillToConstraints; linkTo(parent.start, parent.end) }
    constrain(slider) { width = Dimension.fillToConstraints; linkTo(parent.start, parent.end) }
    // The time links only its end edge, so it sits at the console's right edge at its own width.
    constrain(position) { end.linkTo(parent.end) }
    // Linked to both sides without a width rule, the controls and options are centred at their own
    // width.
    constrain(controls) { linkTo(parent.start, parent.end) }
    constrain(options) { linkTo(parent.start, parent.end) }
}

/** An icon button; [checked] marks a toggle that is on. */
@Composable
private fun Button(icon: ImageVector, label: String, modifier: Modifier = Modifier, checked: Boolean = false, onClick: () -> Unit) {
    // The label becomes the icon's content description, which accessibility services read aloud.
    IconButton(onClick, modifier) {
        // Checked toggles take the primary color; all others keep the inherited content color.
        Icon(icon, label, tint = if (checked) MaterialTheme.colorScheme.primary else LocalContentColor.current)
    }
}

/** The menu of the current item's tracks of [type] (audio or text), with "Auto" (audio) or "Off" (text) first. */
@Composable
private fun TrackMenu(viewModel: PlayerViewModel, type: Int, icon: ImageVector, label: String) {
    // Each menu keeps its own open flag, so the audio and subtitle menus open independently.
    var open by remember { mutableStateOf(false) }
    val context = LocalContext.current
    Box {
        Button(icon, label) { open = true }
        DropdownMenu(open, { open = false }) {
            // Read on each composition of the open menu, so a selection acts on the current
            // controller.
            val browser = viewModel.browser
            // Remembered per context; it turns each track's format into the label shown.
            val names = remember(context) { DefaultTrackNameProvider(context.resources) }
            DropdownMenuItem({ Text(if (type == C.TRACK_TYPE_TEXT) "Off" else "Auto") }, {
                // A null option asks for the default entry of this track type; the menu then
                // closes.
                TrackUtils.applyTrackSelection(browser, null, type)
                open = false
            })
            // The options are built again from the controller's current tracks each time the open
            // menu composes.
            TrackUtils.getTrackOptions(type, names, browser).forEach { option ->
                DropdownMenuItem({ Text(option.label) }, {
                    TrackUtils.applyTrackSelection(browser, option, type)
                    open = false
                })
            }
        }
    }
}

/** The playing queue: its title, then its items under "now playing" and "up next" (QueueListContent); a tap plays one. */
@Composable
private fun Queue(viewModel: PlayerViewModel) {
    // The same 24 dp rounded surface as the speed dialog.
    Surface(shape = RoundedCornerShape(24.dp)) {
        Column(Modifier.padding(16.dp)) {
            (QueueAndDefaultLambdas.queueLambda as @Composable () -> Unit)()
            // Read again as the current item changes, to follow the queue's changes.
            val current = viewModel.currentItem.value
            val context = LocalContext.current
            // Read again from the controller's playlist when the current item changes; in between,
            // the list stays as read.
            val items = remember(current) { mutableStateOf<List<MediaItem>?>(viewModel.remote.playlist) }
            // The content is rebuilt with the current item, so the split between now playing and
            // up next follows it.
            LazyColumn(content = remember(current) { QueueListContent(items, current, viewModel, context) })
        }
    }
}
