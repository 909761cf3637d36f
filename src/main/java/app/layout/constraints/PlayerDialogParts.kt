/*
 * Bridges for code that calls composables with an explicit composer. emit and compute run a
 * composable lambda on a given composer, and small extensions expose the composer's slot state.
 * Objects map short names onto Compose's colors, alignments, arrangements, paddings and modifiers.
 * Most members forward in one line to Compose's public API. rowContent adapts a row slot that may
 * arrive as a ComposableLambda.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package app.layout.constraints

// Composer-level helpers and the dialog parts that the lowered player dialogs (SleepTimerContent,
// PlaybackSpeedContent) call by name; each maps onto Compose's own API.

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color as UiColor
import androidx.compose.material3.ColorScheme as UiColorScheme

/** Runs a composable body on [this] composer from lowered code that holds the composer itself. */
fun Composer.emit(content: @androidx.compose.runtime.Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, 0)
}

/** Runs a composable that returns a value (a default, a remembered state) on [this] composer. */
fun <T> Composer.compute(content: @androidx.compose.runtime.Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, 0)

/**
 * True when the composer may skip the current group because its inputs are unchanged.
 */
fun Composer.isSkipping(): Boolean = skipping

/** Ends the innermost group, or the innermost node when [isNode]. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/**
 * Takes the Float overload of changed, which compares with the value stored at this slot and
 * stores the new one.
 */
fun Composer.changedFloat(value: Float): Boolean = changed(value)

/**
 * The locals in scope at the composer's position, in the form NodeSetters.setLocalMap expects for
 * a new node.
 */
fun Composer.currentCompositionLocalMap() = currentCompositionLocalMap

/**
 * Plain getter for floatValue, so it can be called by name as a function.
 */
fun MutableFloatState.getFloatValue(): Float = floatValue

object ComposerKt {
    /**
     * The marker a slot holds before anything is remembered; compare against it before computing a
     * value to store.
     */
    @JvmField val empty: Any = Composer.Empty
}

object ComposeRuntime {
    /**
     * Returns Nothing, so a call can stand as the else branch of an expression.
     */
    fun invalidApplier(): Nothing = error("Invalid applier")
    /**
     * Queues block to run on the current node with value when the composer applies its changes.
     */
    fun <T, V> updateNode(block: T.(V) -> Unit, composer: Composer, value: V) = composer.apply(value, block)
    /**
     * Snapshot-backed float state, so composables that read it recompose when it is written.
     */
    fun mutableFloatStateOf(value: Float): MutableFloatState = androidx.compose.runtime.mutableFloatStateOf(value)
    fun updateChangedFlags(flags: Int): Int = ChangedFlags.update(flags)
}

object SizeKt {
    /**
     * A fraction of 1 fills the maximum width; 0.5 takes half of it.
     */
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}

object EmptyModifier {
    /**
     * The empty Modifier companion, reachable as a static INSTANCE field.
     */
    @JvmField val INSTANCE: Modifier = Modifier
}

object Alignments {
    /**
     * start, end and centerHorizontally place children in a column; top and centerVertically place
     * them in a row.
     */
    @JvmField val start = Alignment.Start
    @JvmField val end = Alignment.End
    @JvmField val top = Alignment.Top
    @JvmField val centerHorizontally = Alignment.CenterHorizontally
    @JvmField val centerVertically = Alignment.CenterVertically
}

object Arrangements {
    @JvmField val top = Arrangement.Top
    @JvmField val start = Arrangement.Start
}

/** Colors in the dialogs' own words. */
object Color {
    /**
     * Unspecified means that no color was given, so Compose falls back to a default; Transparent
     * is a real color with alpha 0.
     */
    val UNSPECIFIED = UiColor.Unspecified
    val TRANSPARENT = UiColor.Transparent
    val BLACK = UiColor.Black
    val WHITE = UiColor.White
    /**
     * Returns its argument unchanged, so Color(c) reads like a constructor call.
     */
    operator fun invoke(color: UiColor): UiColor = color
    /**
     * copy keeps the channels and replaces alpha, so withAlpha(BLACK, 0.5f) gives half-transparent
     * black.
     */
    fun withAlpha(color: UiColor, alpha: Float): UiColor = color.copy(alpha = alpha)
}

object FontWeight {
    val BOLD = androidx.compose.ui.text.font.FontWeight.Bold
}

/**
 * Light when the background's luminance is above half: white (1.0) counts as light and black (0.0)
 * as dark.
 */
fun UiColorScheme.isLight(): Boolean = background.luminance() > 0.5f
/**
 * Returns onSurface, the scheme's color for content drawn over surfaces.
 */
fun UiColorScheme.surfaceColor(): UiColor = onSurface
fun UiColorScheme.outlineColor(): UiColor = outline

object Visuals {
    fun collapseIcon(): ImageVector = Icons.Filled.KeyboardArrowDown
    /**
     * The background comes before the padding in the chain, so the tint also covers the padded
     * area.
     */
    fun tintedBackground(modifier: Modifier, color: UiColor, padding: PaddingValues, flags: Int): Modifier =
        modifier.background(color).padding(padding)
}

/** The horizontal placement of a child in the dialog's column. */
fun HorizontalAlignElement(alignment: Alignment.Horizontal): Modifier =
    Modifier.fillMaxWidth().wrapContentWidth(alignment)

object PaddingKt {
    // Each side is in dp. start and end follow the layout direction.
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    // (8, 4) pads 8 dp at the start and end, and 4 dp above and below.
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)
    fun padding(modifier: Modifier, values: PaddingValues): Modifier = modifier.padding(values)
    // Same split as paddingSymmetric, made as values to pass to a component.
    fun paddingValues(horizontal: Float, vertical: Float, mask: Int): PaddingValues = PaddingValues(horizontal.dp, vertical.dp)
    /** PaddingValues(start, top, end) in dp; the bottom is 0 (mask 8: not given). */
    fun paddingValues(start: Float, top: Float, end: Float, mask: Int): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, 0.dp)
}

object DialogDefaults {
    /**
     * A getter and not a stored copy, so each read asks PaddingDefaults again.
     */
    val contentPadding: PaddingValues get() = PaddingDefaults.contentPadding
}

/**
 * The speed dialog's apply action is the shared ValueChangeAction type under this name.
 */
typealias ApplySpeedAction = ValueChangeAction

object TextLayoutCallbacks {
    /**
     * Shared single instances, so each composition passes the same callback object and no change
     * is seen.
     */
    @JvmField val sleepTimer: (TextLayoutResult) -> Unit = ParamCheckLambda.INSTANCE_2
    @JvmField val playbackSpeed: (TextLayoutResult) -> Unit = ParamCheckLambda.INSTANCE_3
}

/** Titles of the player's dialogs (DialogTextContent's kinds 0 and 1). */
object DialogTitles {
    /**
     * Getters, so each read returns what SleepAndSpeedLambdas holds at that moment.
     */
    val sleepTimer: Any get() = SleepAndSpeedLambdas.sleepTimerLambda
    val playbackSpeed: Any get() = SleepAndSpeedLambdas.speedLambda
}

/**
 * A row slot's content as a composable: a restartable lambda (which Kotlin's arity check reads as a
 * two-argument function) is called through its three-argument form.
 */
fun rowContent(content: Any): @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
    if (content is androidx.compose.runtime.internal.ComposableLambda) {
        { content.invoke(this, androidx.compose.runtime.currentComposer, 0) }
    } else {
        // Any other slot is taken as a RowScope composable as it stands.
        content as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit
    }
