/*
 * Two shared three-argument slot lambdas over RowScope and Composer that differ only in variant;
 * both branches of invoke do the same thing and draw nothing.
 */
package widgets

import androidx.compose.foundation.layout.RowScope as p0_2
import androidx.compose.runtime.Composer as r_2
import kotlin.jvm.internal.Lambda

class SlotLambda3(
    arity: Int,
    @JvmField val variant: Int,
) : Lambda<Unit>(arity), Function3<p0_2, r_2, Int, Unit> {
    override fun invoke(scope: p0_2, composer: r_2, changed: Int) {
        when (variant) {
            0 -> {
                // Skips only while skipping and when changed and 0x51 equals 16: changed 16 skips,
                // while 17 does not.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    companion object {
        @JvmField val instanceZero = SlotLambda3(3, 0)
        @JvmField val instanceOne  = SlotLambda3(3, 1)
    }
}
