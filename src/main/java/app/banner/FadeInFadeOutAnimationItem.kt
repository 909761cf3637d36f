package app.banner

import androidx.compose.runtime.Composable

/**
 * An animation item that contains the content to display when the animation transition fades in and
 * fades out.
 *
 * @param key the key for the content.
 * @param transition the animating content.
 *
 */
data class FadeInFadeOutAnimationItem(
    val key: Any?,
    val transition: @Composable (content: @Composable () -> Unit) -> Unit,
)
