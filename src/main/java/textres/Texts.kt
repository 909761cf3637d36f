/*
 * Forwards to resources.Strings; formattedText returns that String typed as a CharSequence.
 */
package textres

import androidx.compose.runtime.Composer
import resources.Strings

object Texts {
    fun text(id: Int, composer: Composer): String = Strings.string(id, composer)
    fun formattedText(id: Int, args: Array<Any>, composer: Composer): CharSequence = Strings.formattedString(id, args, composer)
}
