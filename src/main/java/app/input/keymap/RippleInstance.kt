/*
 * Turns hover, focus and press interactions into an animated ripple alpha. handleInteraction keeps
 * a list of the active start interactions, whose last entry is the one shown. It animates alpha in
 * the caller's coroutine scope whenever that entry changes. drawRipple then draws a circle at the
 * current alpha, clipped to the canvas when bounded.
 */
package app.input.keymap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ripple.RippleAlpha as RippleConfig

internal class RippleInstance(
  private val bounded: Boolean,
  private val rippleConfigProvider: () -> RippleConfig
) {
  // Track all interactions by adding or removing them from this list
  private val interactions = mutableListOf<Interaction>()
  /**
   * The last shown interaction, compared by equality so that a repeat event starts no new
   * animation.
   */
  private var currentInteraction: Interaction? = null
  /**
   * A single Animatable is shared by every launch. Starting animateTo cancels any animation still
   * running, so the newest target wins.
   */
  private val alpha = Animatable(0f)

  /**
   * Draw ripple in the given [ContentDrawScope] with [color].
   */
  fun drawRipple(
    scope: ContentDrawScope,
    radius: Float,
    color: Color
  ) {
    // At alpha 0, nothing is drawn.
    val targetAlpha = alpha.value
    if (targetAlpha > 0f) {
      val colorFinal = color.copy(alpha = targetAlpha)
      if (bounded) {
        val canvasSize = scope.size
        val width = canvasSize.width
        val height = canvasSize.height
        scope.clipRect(0f, 0f, width, height) {
          drawCircle(colorFinal, radius)
        }
      } else {
        scope.drawCircle(colorFinal, radius)
      }
    }
  }

  /**
   * Adds a new [interaction] for ripple states. This will trigger corresponding animations
   * asynchronously.
   *
   * @param interaction [Interaction] which will be used to determine the target alpha
   * @param scope [CoroutineScope] that will be used to execute ripple animations asynchronously
   */
  fun handleInteraction(
    interaction: Interaction,
    scope: CoroutineScope
  ) {
    // End events remove their matching start event, and the last remaining entry becomes current.
    // For example, Enter, Press, Release leaves [Enter]. Any other interaction type returns
    // without changing state.
    val newInteraction = when (interaction) {
      is HoverInteraction.Enter -> {
        interactions.add(interaction)
        interaction
      }
      is HoverInteraction.Exit -> {
        interactions.remove(interaction.enter)
        interactions.lastOrNull()
      }
      is FocusInteraction.Focus -> {
        interactions.add(interaction)
        interaction
      }
      is FocusInteraction.Unfocus -> {
        interactions.remove(interaction.focus)
        interactions.lastOrNull()
      }
      is PressInteraction.Press -> {
        interactions.add(interaction)
        interaction
      }
      is PressInteraction.Release -> {
        interactions.remove(interaction.press)
        interactions.lastOrNull()
      }
      is PressInteraction.Cancel -> {
        interactions.remove(interaction.press)
        interactions.lastOrNull()
      }
      else -> return
    }

    if (currentInteraction != newInteraction) {
      if (newInteraction != null) {
        val rippleConfig = rippleConfigProvider()
        // The alpha is chosen from the incoming interaction, not from newInteraction. In the
        // Enter, Press, Release case, newInteraction is Enter but the target is 0f.
        val targetAlpha = when (interaction) {
          is PressInteraction.Press -> rippleConfig.pressedAlpha
          is FocusInteraction.Focus -> rippleConfig.focusedAlpha
          is HoverInteraction.Enter -> rippleConfig.hoveredAlpha
          else -> 0f
        }
        scope.launch {
          // The duration follows newInteraction: 45 ms for focus or press, 15 ms otherwise.
          alpha.animateTo(
            targetAlpha,
            when (newInteraction) {
              is FocusInteraction.Focus, is PressInteraction.Press ->
                tween(durationMillis = 45, easing = LinearEasing)
              else -> tween(durationMillis = 15, easing = LinearEasing)
            }
          )
        }
      } else {
        // Captured before currentInteraction is updated, so the fade can tell that a press ended.
        // It then gets 150 ms instead of 15 ms.
        val prevInteraction = currentInteraction
        scope.launch {
          alpha.animateTo(
            0f,
            if (prevInteraction is PressInteraction.Press) {
              tween(
                durationMillis = 150,
                easing = LinearEasing
              )
            } else {
              tween(durationMillis = 15, easing = LinearEasing)
            }
          )
        }
      }

      // Updated only when the shown interaction changes.
      currentInteraction = newInteraction
    }
  }
}
