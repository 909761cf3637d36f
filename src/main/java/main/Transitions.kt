/*
 * Holds the navigation host's enter and exit transitions as shared values.
 */
package main

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn

/** The navigation host's transitions between destinations: the new one fades and grows in, the old fades out. */
object Transitions {
    /**
     * The + runs both at once: the screen fades in while growing from 96% to full size.
     */
    val enter: EnterTransition = fadeIn() + scaleIn(initialScale = 0.96f)
    val exit: ExitTransition = fadeOut()
}
