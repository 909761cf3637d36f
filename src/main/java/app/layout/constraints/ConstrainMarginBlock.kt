/*
 * Constrains an element to the parent's top, and in portrait also to its bottom, each by the
 * content margin plus the extra margin passed in. It then sets a 0.35 ratio, a 1:1 aspect and two
 * aspect ratio blocks, which both use 0.7 in landscape and 0.9 in portrait.
 */
package app.layout.constraints

import app.layout.ConstrainTarget
import app.layout.ConstraintScope
import app.material.AspectRatioBlock
import app.material.DimensionRatio
import app.ratio.DimensionRatioText
import app.theme.Dimens

class ConstrainMarginBlock(
    val topMargin: Float,
    val bottomMargin: Float,
    val isLandscape: Boolean
) : Function1<ConstraintScope, Unit> {

    override fun invoke(scope: ConstraintScope) {
        scope.apply {
            top.linkTo(parent.top, Dimens.contentMargin + topMargin)
            if (!isLandscape) {
                bottom.linkTo(parent.bottom, Dimens.contentMargin + bottomMargin)
            }
            ratio(ConstrainTarget(DimensionRatio(0.35f, 3)))
            aspect(ConstrainTarget(DimensionRatioText("1:1", 3)))

            val innerRatio = if (isLandscape) 0.7f else 0.9f
            blocks += AspectRatioBlock(DimensionRatio(innerRatio, 2), this, 15)

            val outerRatio = if (isLandscape) 0.7f else 0.9f
            blocks += AspectRatioBlock(DimensionRatio(outerRatio, 1), this, 15)
        }
    }
}
