package app.layout.constraints

import theme.Dimens

/**
 * Places the element between the close and toolbar references with a fixed
 * width fraction and a ratio that depends on [wide].
 */
class AspectRatioConstraints(
    @JvmField val wide: Boolean,
) : (Any?) -> Unit {

    override fun invoke(scope: Any?) {
        val constrainScope = scope as k1.k
        val margin = Dimens.margin
        x5.b_2.v(constrainScope.e, ControlKeys.close.e, margin, 4)
        x5.b_2.v(constrainScope.g, ControlKeys.toolbar.c, margin, 4)
        // Width uses a 0.3 value, and the ratio string then sets height relative to it.
        constrainScope.g(k1.z_2(Q.K2_2(0.3f, 3)))
        val wide = wide
        val ratio = if (wide) "1:1" else "0.8"
        constrainScope.d(k1.z_2(O0.l_2(ratio, 3)))
        // For example, wide gives a 1:1 ratio with a 0.6 fraction, and otherwise the ratio is 0.8
        // with a 0.7 fraction.
        val fraction = if (wide) 0.6f else 0.7f
        val helpers = constrainScope.b
        helpers.add(Q.m2_2(Q.K2_2(fraction, 2), constrainScope, 15))
        helpers.add(Q.m2_2(Q.K2_2(fraction, 1), constrainScope, 15))
    }
}
