/*
 * Holds the arguments of a banner button and passes all of them, in the same order, to one of two
 * banner composables.
 */
package app.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls [BannerShortContent] for index 0 and [BannerIndefiniteContent] otherwise.
 */
class IconButtonContent(

    private val index: Int,

    private val onClick: () -> Unit,

    private val icon: @Composable () -> Unit,

    private val label: @Composable () -> Unit,

    private val modifier: Modifier,

    private val enabled: Boolean,

    private val selected: Boolean,

    private val shape: p0.Q_2,

    private val elevation: z.u_2,

    private val typography: Q.p0_2,

) {

    @Composable
    operator fun invoke() {
        // Only index 0 picks the short variant; any other index, negatives included, gives the
        // indefinite one.
        when (index) {
            0x00 -> BannerShortContent(
                onClick, icon, label, modifier, enabled, selected, shape, elevation,
                typography,
            )

            else -> BannerIndefiniteContent(
                onClick, icon, label, modifier, enabled, selected, shape, elevation,
                typography,
            )
        }
    }

}
