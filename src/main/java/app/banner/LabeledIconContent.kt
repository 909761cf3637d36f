/*
 * Keeps the arguments of a labelled banner item so they can be passed on later, when the instance
 * is invoked.
 */
package app.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls [BannerLongContent] with the stored arguments.
 */
class LabeledIconContent(

    private val onClick: () -> Unit,

    private val icon: @Composable () -> Unit,

    private val label: @Composable () -> Unit,

    private val modifier: Modifier,

    private val enabled: Boolean,

    private val selected: Boolean,

    private val shape: p0.Q_2,

    private val typography: Q.p0_2,

) {

    /**
     * Unlike IconButtonContent there is no elevation argument and no choice of variant.
     */
    @Composable
    operator fun invoke() = BannerLongContent(
        onClick, icon, label, modifier, enabled, selected, shape, typography,
    )

}
