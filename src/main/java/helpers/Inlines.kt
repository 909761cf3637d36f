/*
 * The describe helpers join a value's text with a message, so describe(null, "!") gives "null!";
 * rememberInteractionSource writes a new source into the composer's remembered slot.
 */
package helpers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer

object Inlines {
    fun describeString(value: Any?, message: String): String = value.toString() + message
    fun describe(value: Any?, message: String): String = value.toString() + message

    /** A new interaction source, remembered in the composer's current slot. */
    fun rememberInteractionSource(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }
}
