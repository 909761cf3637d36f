package app.ui.choice

import androidx.compose.runtime.Composer

/**
 * Mode 0 takes a flag as first argument and shows [content] only when it is true;
 * any other mode always shows [content].
 */
internal class OptionalContentLambda(private val content: ((Composer, Int) -> Unit)?, private val optional: Int) :
    Function3<Any?, Composer, Int, Unit> {


    /**
     * Mode 0 tracks whether the flag changed so an unchanged false or true can skip.
     */
    override fun invoke(argument: Any?, composer: Composer, changed: Int) {
        when (optional) {
            0 -> {
                val keepContent = argument as Boolean
                // When the caller left the flag's change bits unset, they are computed here: 4 if
                // changed, 2 if same.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(keepContent)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (keepContent) {
                    // A null content in mode 0 draws nothing.
                    content?.invoke(composer, 0)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Outside mode 0 content must be non-null; null throws.
                    content!!.invoke(composer, 0)
                }
            }
        }
    }

}
