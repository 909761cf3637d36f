package app.banner

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp

object ProgressIndicators {

  val progressStyleLocal = compositionLocalOf<Any> { Any() }

  /**
   * The main scaffold: [content], the messages of [strokeStyle] (the message queue), a progress bar
   * at [strokeWidth] (-1 indeterminate, NaN none) and [navBarContent], which [indeterminate] hides;
   * [enabled] places the bar at the bottom, else the rail at the side.
   * */
  @Composable
  internal fun progressIndicator(
    enabled: Boolean,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    indeterminate: Boolean = false,
    color: Color,
    contentColor: Color = contentColorFor(color),
    strokeStyle: StrokeStyle,
    strokeWidth: Dp,
    navBarContent: @Composable () -> Unit,
  ) {
    // ProgressContent emits the content, the message host, the progress bar and the nav bar as
    // children of one Layout, so their emission order sets the indices the measure policies read.
    val layoutContent: @Composable () -> Unit = {
      CompositionLocalProvider(LocalContentColor provides contentColor) {
        (ProgressContent(contentColor.value.toLong(), content as Function2<*, *, *>, strokeStyle, strokeWidth.value, indeterminate, navBarContent as Function2<*, *, *>) as @Composable () -> Unit)()
      }
    }
    if (enabled) {
      val layoutModifier = modifier.background(color).fillMaxSize()
      // Written by ProgressMeasurePolicy during measurement; NaN until a label has been measured.
      val context = remember { mutableFloatStateOf(Float.NaN) }
      // Animates over 500 ms towards the measured label height, or 0 when there is none, feeding
      // positionFraction on later measures.
      val animatedHeight = animateFloatAsState(
        if (context.floatValue.isNaN()) 0f else context.floatValue,
        tween(durationMillis = 500)
      )
      val value = remember { mutableFloatStateOf(0f) }
      // Kept for the composition's lifetime; it moves the bar while the content scrolls.
      val connection = remember { BarOffsetTracker(context, value) }
      Layout(
        content = layoutContent,
        modifier = layoutModifier.fillMaxSize().nestedScroll(connection),
        measurePolicy = ProgressMeasurePolicy(animatedHeight, value, context)
      )
    } else {
      // The disabled branch uses the stateless policy, so no animation state is created.
      Layout(
        content = layoutContent,
        modifier = modifier.background(color).fillMaxSize(),
        measurePolicy = ProgressLayoutPolicy
      )
    }
  }
}
