/*
 * Reads string resources from LocalContext's Context at the composer's position, through
 * Composer.consume, which needs this opt-in; an unknown id throws Resources.NotFoundException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/** String resources read through the composer's context. */
object Strings {
    fun string(id: Int, composer: Composer): String = composer.consume(LocalContext).resources.getString(id)
    fun formattedString(id: Int, args: Array<Any>, composer: Composer): String =
        composer.consume(LocalContext).resources.getString(id, *args)
}
