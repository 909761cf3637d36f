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
 * 1. If [waveThickness] > 0, strokes a path from the track start to the active
 *    end ([fraction] of the way along): a sine wave when [waveLength] and the
 *    [waveHeight] amplitude are non-zero (faded in from the start when
 *    [incremental]), else a straight line, in [activeColor].
 * 2. If [trackThickness] > 0, draws the rest of the track as a round-capped
 *    line in [inactiveColor].
 */
internal class WaveformDrawer(val inset: Float,
                              val fraction: Float,
                              val inactiveColor: State<Color>,
                              val activeColor: State<Color>,
                              val waveLength: Dp,
                              val waveThickness: Dp,
                              val trackThickness: Dp,
                              val incremental: Boolean,
                              val waveHeight: State<Dp>,
                              val amplitude: State<Float>,
                              val waveShift: State<Dp>) : Function1<DrawScope, Unit> {

	override fun invoke(drawScope: DrawScope) {
		val layoutDirection = drawScope.layoutDirection
		// In RTL the track runs from the right inset edge to the left, so start and end are
		// swapped.
		val isRtl = layoutDirection == LayoutDirection.Rtl
		val start = Offset(inset, drawScope.center.y)
		val end = Offset(drawScope.size.width - inset, drawScope.center.y)
		val lineStart = if (isRtl) end else start
		val lineEnd = if (isRtl) start else end
		// With a track from 20 to 220 and a fraction of 0.25 the active end is at x 70.
		val activeEnd = Offset((lineEnd.x - lineStart.x) * fraction + lineStart.x, drawScope.center.y)
		val height = waveHeight.value
		val phase = amplitude.value
		val shift = waveShift.value
		val lineColor = inactiveColor.value
		val pathColor = activeColor.value
		if (waveThickness > 0.dp) {
			val path: Path
			// A zero wavelength or zero amplitude would give a flat or undefined wave, so a
			// straight line is drawn instead.
			if (waveLength > 0.dp && height != 0.dp) {
				path = Path()
				val shiftPx = drawScope.run { shift.toPx() }
				val lengthPx = drawScope.run { waveLength.toPx() }
				// The sign of the amplitude is dropped; only its magnitude sets the wave height.
				val amplitudePx = abs(drawScope.run { height.toPx() }).toDouble()
				// When incremental, the first point starts flat and the wave fades in along the path.
				val startFactor = if (incremental) 0f else 1f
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
					val factor = if (incremental) (x - first).toFloat() / (last - first) else 1f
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
				style = Stroke(width = drawScope.run { waveThickness.toPx() }, cap = StrokeCap.Round, join = StrokeJoin.Round),
				colorFilter = null,
				blendMode = DrawScope.DefaultBlendMode)
		}
		// The inactive part always runs from the active end to the track end, drawn over the same
		// direction for both layouts.
		if (trackThickness > 0.dp) {
			drawScope.drawLine(
				color = lineColor,
				start = activeEnd,
				end = lineEnd,
				strokeWidth = drawScope.run { trackThickness.toPx() },
				cap = StrokeCap.Round
			)
		}
	}
}
