/*
 * Composes a single call to Q.O2_2.a with the captured checked and enabled flags. The whole body
 * is skipped when the change flags allow it and the composer is skipping.
 */
package app.ui.choice

import androidx.compose.runtime.Composer

internal class SwitchContent(private val checked: Boolean, private val enabled: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Q.O2_2.a(
            checked,
            null,
            null,
            enabled,
            null,
            null,
            composer,
            48,
            52
        )
    }
}
