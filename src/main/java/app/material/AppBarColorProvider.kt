/*
 * Supplies ripple behaviour for an AppBarState. Kind 0 returns the ripple alpha to use. Any other
 * kind attaches or removes the state's ripple modifier node, to match whether a ripple
 * configuration is currently provided. A node it creates receives a new kind-0 provider, so the
 * alpha is looked up from composition locals each time the node asks for it.
 */
package app.material

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.createRippleModifierNode
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.node.currentValueOf

class AppBarColorProvider(
    val state: AppBarState,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // A provided configuration with a non-null alpha wins over the theme-based
                // defaults below.
                val alpha = state.currentValueOf(LocalRippleConfiguration)?.rippleAlpha
                if (alpha != null) {
                    return alpha
                }
                val contentColor = state.currentValueOf(LocalContentColor)
                return if (state.currentValueOf(LocalColors).isLight) {
                    // Example: in a light theme, a content color of luminance 0.8 gets the
                    // high-contrast alpha, and luminance 0.3 gets the low-contrast one.
                    if (contentColor.luminance() > 0.5) {
                        LightThemeHighContrastRippleAlpha
                    } else {
                        LightThemeLowContrastRippleAlpha
                    }
                } else {
                    DarkThemeRippleAlpha
                }
            }
            else -> {
                if (state.currentValueOf(LocalRippleConfiguration) == null) {
                    state.rippleNode?.let { state.undelegate(it) }
                    state.rippleNode = null
                } else if (state.rippleNode == null) {
                    // the ripple node is only attached while a ripple configuration is provided
                    @Suppress("UNCHECKED_CAST")
                    val node = createRippleModifierNode(
                        state.interactionSource,
                        state.bounded,
                        state.radius,
                        AppBarColorProducer(state, 0),
                        AppBarColorProvider(state, 0) as () -> RippleAlpha
                    )
                    state.delegate(node)
                    state.rippleNode = node
                }
                return Unit
            }
        }
    }
}
