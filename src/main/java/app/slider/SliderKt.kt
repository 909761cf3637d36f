/*
 * Draws a horizontal slider whose active part is an animated sine wave and whose inactive part is
 * a straight line. WaveSlider turns the caller's value into a pixel offset between two margins of
 * one thumb radius, and changes it through drags, arrow keys and the accessibility setProgress
 * action. The value goes out through onValueChange, and the value passed back in sets the position
 * fraction that SliderImpl hands to SliderTrack and SliderThumb. A drag writes a remembered raw
 * offset first and reports the scaled value, while ValueCorrectionEffect moves that offset back
 * when the caller's value no longer matches it. SliderTrack moves the wave's phase forward on
 * every frame in a coroutine, so the wave keeps moving while the track is shown.
 */
package app.slider

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SliderColors
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.times
import app.wave.WaveAnimationSpecs
import app.wave.WaveDefaults
import app.wave.WaveDirection
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Sets the thumb's diameter at twice this value, the empty margin at each end of the track, and
 * the slider's minimum size and track height.
 */
private val ThumbRadius = 10.dp
/**
 * The ripple is unbounded and can spread past the thumb's 20 dp circle out to this radius.
 */
private val ThumbRippleRadius = 24.dp
private val ThumbDefaultElevation = 1.dp
private val ThumbPressedElevation = 6.dp
/**
 * Minimum width of the box that holds the track and the thumb.
 */
private val DefaultSliderConstraints = Modifier.widthIn(min = 144.dp)

/**
 * Moves the thumb by padding it from the start edge by offset, so the thumb's start edge sits at
 * offset and padding mirrors it under RTL. While a press or drag from interactionSource is still
 * open, the shadow is raised from 1 dp to 6 dp. A disabled thumb has no shadow.
 */
@Composable
internal fun BoxScope.SliderThumb(
    modifier: Modifier,
    offset: Dp,
    interactionSource: MutableInteractionSource,
    colors: SliderColors,
    enabled: Boolean,
    thumbSize: Dp,
) {
    Box(Modifier.padding(start = offset).align(Alignment.CenterStart)) {
        // Holds the presses and drags that are still open, and a non-empty list means the thumb is
        // being held.
        val interactions = remember { mutableStateListOf<Interaction>() }
        // Keyed on the source, so a new source restarts collection with the same list.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                }
            }
        }
        val elevation = if (interactions.isNotEmpty()) ThumbPressedElevation else ThumbDefaultElevation
        Spacer(
            modifier
                .size(thumbSize, thumbSize)
                .indication(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = ThumbRippleRadius)
                )
                .hoverable(interactionSource = interactionSource)
                .shadow(if (enabled) elevation else 0.dp, CircleShape, clip = false)
                .background(colors.thumbColor(enabled).value, CircleShape)
        )
    }
}

/**
 * Draws a straight inactive line from the active end to the far end of the track, then a sine path
 * from the start to the active end. Both ends sit one thumb radius in from the edges and are
 * mirrored under RTL.
 */
@Composable
internal fun SliderTrack(
    modifier: Modifier,
    colors: SliderColors,
    enabled: Boolean,
    positionFraction: Float,
    thumbPx: Float,
    waveLength: Dp,
    waveHeight: Dp,
    waveVelocity: Pair<Dp, WaveDirection>,
    waveThickness: Dp,
    trackThickness: Dp,
    incremental: Boolean,
    animationSpecs: WaveAnimationSpecs,
) {
    val inactiveTrackColor = colors.trackColor(enabled, active = false)
    val activeTrackColor = colors.trackColor(enabled, active = true)

    // The wave rises from a flat line once it is first shown
    val appearanceTarget = remember { mutableFloatStateOf(0f) }
    // Scales the amplitude from 0 to 1 once after the track first enters composition.
    val appearance = animateFloatAsState(
        targetValue = appearanceTarget.floatValue,
        animationSpec = animationSpecs.appearanceAnimationSpec
    )
    // The Unit key means this runs only once for each time the track enters composition.
    LaunchedEffect(Unit) {
        appearanceTarget.floatValue = 1f
    }

    val animatedHeight = animateDpAsState(waveHeight, animationSpecs.heightAnimationSpec)

    // Horizontal shift of the wave, advanced every frame by the animated speed
    val phaseShift = remember { mutableStateOf(0.dp) }
    // Negative speeds become zero, so only the WaveDirection factor, which depends on layout
    // direction, sets the sign.
    val speed = waveVelocity.first.coerceAtLeast(0.dp)
    val animatedSpeed = animateDpAsState(
        waveVelocity.second.factor(LocalLayoutDirection.current) * speed,
        animationSpecs.velocityAnimationSpec
    )
    // Restarts when the velocity or the layout direction changes. The first frame only sets a
    // baseline, so the first step does not add the whole frame clock.
    LaunchedEffect(waveVelocity, LocalLayoutDirection.current) {
        var lastFrame = withFrameMillis { it }
        while (true) {
            withFrameMillis { frame ->
                val elapsedSeconds = (frame - lastFrame) / 1000f
                lastFrame = frame
                // Reads the animated speed on each frame, so changes of speed ease in rather than
                // jump.
                phaseShift.value += animatedSpeed.value * elapsedSeconds
            }
        }
    }

    // Uses the target waveHeight, not the animated one. Example: a height of 6 dp with a thickness
    // of 4 dp gives 10 dp, which is raised to the 20 dp thumb diameter.
    val trackHeight = max(Dp(abs(waveHeight.value)) + waveThickness, ThumbRadius * 2)
    Canvas(modifier.fillMaxWidth().height(trackHeight)) {
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val startX = if (isRtl) size.width - thumbPx else thumbPx
        val endX = if (isRtl) thumbPx else size.width - thumbPx
        // Example: width 300 px and thumbPx 30 give 30..270, and a fraction of 0.5 gives 150.
        // Under RTL startX is 270 and endX is 30, which also gives 150.
        val activeEndX = startX + (endX - startX) * positionFraction
        drawLine(
            inactiveTrackColor.value,
            Offset(activeEndX, center.y),
            Offset(endX, center.y),
            trackThickness.toPx(),
            StrokeCap.Round
        )

        val lengthPx = waveLength.toPx()
        // The peak-to-peak size is the animated height, so the amplitude is half of it, scaled by
        // the appearance animation.
        val amplitudePx = animatedHeight.value.toPx() / 2 * appearance.value
        val shiftPx = phaseShift.value.toPx()
        val activeWidth = activeEndX - startX
        val path = Path()
        path.moveTo(startX, center.y)
        // A zero or negative wavelength, or an empty active part, draws a flat line, which also
        // avoids dividing by zero.
        if (lengthPx > 0f && activeWidth != 0f) {
            // Under RTL the active part runs leftwards, so x steps in the negative direction.
            val direction = if (activeWidth < 0f) -1f else 1f
            val totalDistance = abs(activeWidth)
            var distance = 0f
            // Steps one pixel at a time, and the last step is clamped so the path ends exactly at
            // activeEndX.
            while (distance < totalDistance) {
                distance = minOf(distance + 1f, totalDistance)
                // With incremental set the wave grows from the start towards the thumb
                val growth = if (incremental) distance / totalDistance else 1f
                // A growing shift moves the crests toward the thumb. Example: with a length of 60
                // and a shift of 15, the sine is zero at distance 15.
                val y = center.y + amplitudePx * growth *
                    sin(2 * PI.toFloat() * (distance - shiftPx) / lengthPx)
                path.lineTo(startX + direction * distance, y)
            }
        } else {
            path.lineTo(activeEndX, center.y)
        }
        drawPath(
            path,
            activeTrackColor.value,
            style = Stroke(width = waveThickness.toPx(), cap = StrokeCap.Round)
        )
    }
}

/**
 * Stateless slider: the caller keeps the value and must pass back what onValueChange reports.
 * Drags, arrow keys and accessibility all report values clamped to valueRange.
 */
@Composable
fun WaveSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors,
    waveLength: Dp,
    waveHeight: Dp,
    waveVelocity: Pair<Dp, WaveDirection> = WaveDefaults.Velocity,
    waveThickness: Dp = WaveDefaults.Thickness,
    trackThickness: Dp = waveThickness,
    incremental: Boolean,
    animationSpecs: WaveAnimationSpecs = WaveDefaults.AnimationSpecs,
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Lets the remembered DraggableState and the key handler call the newest callbacks without
    // being rebuilt.
    val onValueChangeState = rememberUpdatedState(onValueChange)
    val onValueChangeFinishedState = rememberUpdatedState(onValueChangeFinished)
    val focusRequester = remember { FocusRequester() }
    val sizedModifier = modifier
        .minimumInteractiveComponentSize()
        .requiredSizeIn(minWidth = ThumbRadius * 2, minHeight = ThumbRadius * 2)
    // Used only by setProgress to reject a target equal to the current clamped value, which then
    // returns false.
    val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
    BoxWithConstraints(
        sizedModifier
            .semantics {
                if (!enabled) disabled()
                setProgress { targetValue ->
                    val newValue = targetValue.coerceIn(valueRange.start, valueRange.endInclusive)
                    if (newValue == coerced) {
                        false
                    } else {
                        onValueChange(newValue)
                        onValueChangeFinished?.invoke()
                        true
                    }
                }
            }
            .progressSemantics(value, valueRange, 0)
            .focusRequester(focusRequester)
            .focusable(enabled, interactionSource)
            .onKeyEvent { event ->
                if (!enabled || event.type != KeyEventType.KeyDown) {
                    false
                } else {
                    // Each arrow press moves one hundredth of the range, for example 0.01 for
                    // 0..1.
                    val step = (valueRange.endInclusive - valueRange.start) / 100
                    val delta = when (event.key) {
                        // Under RTL, Right lowers the value and Left raises it.
                        Key.DirectionRight -> if (isRtl) -step else step
                        Key.DirectionLeft -> if (isRtl) step else -step
                        else -> 0f
                    }
                    // Other keys return false and are left to other handlers.
                    if (delta == 0f) {
                        false
                    } else {
                        onValueChangeState.value(
                            (value + delta).coerceIn(valueRange.start, valueRange.endInclusive)
                        )
                        onValueChangeFinishedState.value?.invoke()
                        true
                    }
                }
            }
    ) {
        val widthPx = constraints.maxWidth.toFloat()
        val maxPx: Float
        val minPx: Float
        with(LocalDensity.current) {
            // The thumb's centre stays one radius from each edge. Example: a width of 300 px with
            // a radius of 30 px gives 30..270. A width of 40 px gives 10..10, since minPx is
            // capped at maxPx.
            maxPx = maxOf(widthPx - ThumbRadius.toPx(), 0f)
            minPx = minOf(ThumbRadius.toPx(), maxPx)
        }

        // Clamped to 0..1. An empty range gives 0 instead of dividing by zero.
        fun fractionOf(start: Float, end: Float, position: Float) =
            (if (end == start) 0f else (position - start) / (end - start)).coerceIn(0f, 1f)

        // Example: range 0..10 with offsets 30..270 maps offset 150 to a fraction of 0.5, which
        // gives 5.
        fun scaleToUserValue(offset: Float) =
            valueRange.start + (valueRange.endInclusive - valueRange.start) * fractionOf(minPx, maxPx, offset)

        fun scaleToOffset(userValue: Float) =
            minPx + (maxPx - minPx) * fractionOf(valueRange.start, valueRange.endInclusive, userValue)

        // Only the first value seeds this. After that, drags and ValueCorrectionEffect keep it in
        // step.
        val rawOffset = remember { mutableFloatStateOf(scaleToOffset(value)) }
        // Keyed on the bounds and the range, so the clamp and scaling in the lambda use current
        // numbers. A drag adds the pixel delta, clamps it, and reports the scaled value.
        val draggableState = remember(minPx, maxPx, valueRange) {
            DraggableState { delta ->
                rawOffset.floatValue = (rawOffset.floatValue + delta).coerceIn(minPx, maxPx)
                onValueChangeState.value(scaleToUserValue(rawOffset.floatValue))
            }
        }
        ValueCorrectionEffect(::scaleToOffset, valueRange, minPx..maxPx, rawOffset, value)

        // Reversed under RTL, so dragging left raises the value. Starting a drag takes focus, so
        // the arrow keys work afterwards.
        val drag = Modifier.draggable(
            state = draggableState,
            orientation = Orientation.Horizontal,
            enabled = enabled,
            interactionSource = interactionSource,
            onDragStarted = { focusRequester.requestFocus() },
            onDragStopped = { onValueChangeFinished?.invoke() },
            reverseDirection = isRtl,
        )
        // The fraction comes from the caller's value, not from rawOffset, so what is drawn follows
        // the value that was accepted.
        SliderImpl(
            enabled,
            fractionOf(valueRange.start, valueRange.endInclusive, value),
            colors,
            maxPx - minPx,
            interactionSource,
            drag,
            waveLength,
            waveHeight,
            waveVelocity,
            waveThickness,
            trackThickness,
            incremental,
            animationSpecs,
        )
    }
}

/**
 * Runs after each composition that is applied. A gap within the tolerance leaves the offset alone,
 * so small float drift during a drag does not snap the thumb.
 */
@Composable
internal fun ValueCorrectionEffect(
    scaleToOffset: (Float) -> Float,
    valueRange: ClosedFloatingPointRange<Float>,
    trackRange: ClosedFloatingPointRange<Float>,
    offsetState: MutableFloatState,
    value: Float,
) {
    // Moves the stored offset back to the value when the caller changed the value
    SideEffect {
        // Example: for a track of 0..500 px the tolerance is 0.5 px, in the same pixel units as
        // the offsets it is compared against.
        val error = (trackRange.endInclusive - trackRange.start) / 1000
        val newOffset = scaleToOffset(value)
        // The offset is replaced only while it lies inside trackRange.
        if (abs(newOffset - offsetState.floatValue) > error && offsetState.floatValue in trackRange) {
            offsetState.floatValue = newOffset
        }
    }
}

/**
 * Stacks the track and then the thumb in a box at least 144 dp wide, so the thumb is drawn over
 * the track.
 */
@Composable
internal fun SliderImpl(
    enabled: Boolean,
    positionFraction: Float,
    colors: SliderColors,
    width: Float,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    waveLength: Dp,
    waveHeight: Dp,
    waveVelocity: Pair<Dp, WaveDirection>,
    waveThickness: Dp,
    trackThickness: Dp,
    incremental: Boolean,
    animationSpecs: WaveAnimationSpecs,
) {
    Box(modifier.then(DefaultSliderConstraints)) {
        val density = LocalDensity.current
        val thumbPx = with(density) { ThumbRadius.toPx() }
        // The distance the thumb travels, in dp, used as the basis for the start padding.
        val widthDp = with(density) { width.toDp() }
        SliderTrack(
            modifier,
            colors,
            enabled,
            positionFraction,
            thumbPx,
            waveLength,
            waveHeight,
            waveVelocity,
            waveThickness,
            trackThickness,
            incremental,
            animationSpecs,
        )
        // Example: 240 px at density 3 is 80 dp, and a fraction of 0.5 gives 40 dp. The thumb's
        // centre is then at 50 dp, or 150 px, matching the track's activeEndX.
        SliderThumb(Modifier, widthDp * positionFraction, interactionSource, colors, enabled, ThumbRadius * 2)
    }
}
