/*
 * Adds offsets derived from the spacing field to one scope, whose expected type depends on
 * variant: 0 needs a k1.k, 1 an app.layout.G_2, and any other value an app.layout.B_2. A scope of
 * the wrong type fails the cast.
 */
package app.layout.constraints

import theme.Dimens

/**
 * Constraint block offset by [spacing]: a constrain block for [variant] 0,
 * a vertical chain block for 1 and a horizontal chain block otherwise.
 */
class SpacingConstraints(
    @JvmField val spacing: Float,
    @JvmField val variant: Int,
) : (Any?) -> Unit {

    override fun invoke(scope: Any?) {
        when (variant) {
            0 -> {
                val constrainScope = scope as k1.k
                J2.w_2.r(constrainScope.f, constrainScope.c.d, Dimens.margin + spacing, 4)
                val close = ControlKeys.close
                x5.b_2.v(constrainScope.e, close.c, 0f, 6)
                x5.b_2.v(constrainScope.g, close.e, 0f, 6)
            }
            1 -> {
                val chain = scope as app.layout.G_2
                val gap = Dimens.spacing
                x5.b_2.v(chain.d, ControlKeys.restart.e, gap, 4)
                // The spacing field and Dimens.spacing are added together, so with 16 and 8 the
                // offset is 24.
                x5.b_2.v(chain.e, chain.c.e, spacing + gap, 4)
            }
            else -> {
                val chain = scope as app.layout.B_2
                J2.w_2.r(chain.d, ControlKeys.close.d, Dimens.startMargin, 4)
                J2.w_2.r(chain.e, chain.c.d, Dimens.endMargin + spacing, 4)
            }
        }
    }
}
