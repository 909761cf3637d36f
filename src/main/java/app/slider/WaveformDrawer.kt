package app.slider

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Draw lambda for the wavy slider track.
 *
 * 1. If [shouldSync] > 0, strokes a path from the track start to the active
 *    end ([size] of the way along): a sine wave when [thickness] and the
 *    [color] amplitude are non-zero (faded in from the start when
 *    [selected]), else a straight line, in [mutableState2]'s color.
 * 2. If [thumbRadius] > 0, draws the rest of the track as a round-capped
 *    line in [mutableState]'s color.
 */
internal class WaveformDrawer(val value: Float,
                              val size: Float,
                              val mutableState: State<Color>,
                              val mutableState2: State<Color>,
                              val thickness: Dp,
                              val shouldSync: Dp,
                              val thumbRadius: Dp,
                              val selected: Boolean,
                              val color: State<Dp>,
                              val amplitude: State<Float>,
                              val shouldRewrite: State<Dp>) : Function1<DrawScope, Unit> {

	override fun invoke(drawScope: DrawScope) {
		val layoutDirection = drawScope.layoutDirection
		// In RTL the track runs from the right inset edge to the left, so start and end are
		// swapped.
		val isRtl = layoutDirection == LayoutDirection.Rtl
		val start = Offset(value, drawScope.center.y)
		val end = Offset(drawScope.size.width - value, drawScope.center.y)
		val lineStart = if (isRtl) end else start
		val lineEnd = if (isRtl) start else end
		// size is the active fraction; with a track from 20 to 220 and size 0.25 the active end is
		// at x 70.
		val activeEnd = Offset((lineEnd.x - lineStart.x) * size + lineStart.x, drawScope.center.y)
		val waveAmplitude = color.value
		val phase = amplitude.value
		val waveShift = shouldRewrite.value
		val lineColor = mutableState.value
		val pathColor = mutableState2.value
		if (shouldSync > 0.dp) {
			val path: Path
			// A zero wavelength or zero amplitude would give a flat or undefined wave, so a
			// straight line is drawn instead.
			if (thickness > 0.dp && waveAmplitude != 0.dp) {
				path = Path()
				val shiftPx = drawScope.run { waveShift.toPx() }
				val lengthPx = drawScope.run { thickness.toPx() }
				// The sign of the amplitude is dropped; only its magnitude sets the wave height.
				val amplitudePx = abs(drawScope.run { waveAmplitude.toPx() }).toDouble()
				// When selected, the first point starts flat and the wave fades in along the path.
				val startFactor = if (selected) 0f else 1f
				val startSin = sin(phase * shiftPx / lengthPx * (2 * PI))
				// Adding the height and halving centres the wave on the track; the amplitude swing
				// is halved too.
				path.moveTo(lineStart.x, ((startSin * startFactor * amplitudePx + drawScope.size.height) / 2).toFloat())
				// Steps one pixel at a time from the track start towards the active end.
				val progression = if (drawScope.layoutDirection == LayoutDirection.Rtl) {
					// Counting down keeps the one-pixel stepping heading from the track start
					// towards the active end in RTL.
					lineStart.x.toInt() downTo activeEnd.x.toInt()
				} else {
					lineStart.x.toInt()..activeEnd.x.toInt()
				}
				val first = progression.first
				val last = progression.last
				for (x in progression) {
					// If the progression has one point, last equals first and this divides zero by
					// zero.
					val factor = if (selected) (x - first).toFloat() / (last - first) else 1f
					path.lineTo(
						x.toFloat(),
						((sin((x - first + shiftPx) * phase / lengthPx * (2 * PI)) * factor * amplitudePx
								+ drawScope.size.height) / 2).toFloat()
					)
				}
			} else {
				path = Path()
				path.moveTo(lineStart.x, drawScope.center.y)
				path.lineTo(activeEnd.x, drawScope.center.y)
			}
			drawScope.drawPath(path = path,
				color = pathColor,
				alpha = 1.0f,
				style = Stroke(width = drawScope.run { shouldSync.toPx() }, cap = StrokeCap.Round, join = StrokeJoin.Round),
				colorFilter = null,
				blendMode = DrawScope.DefaultBlendMode)
		}
		// The inactive part always runs from the active end to the track end, drawn over the same
		// direction for both layouts.
		if (thumbRadius > 0.dp) {
			drawScope.drawLine(
				color = lineColor,
				start = activeEnd,
				end = lineEnd,
				strokeWidth = drawScope.run { thumbRadius.toPx() },
				cap = StrokeCap.Round
			)
		}
	}
}
