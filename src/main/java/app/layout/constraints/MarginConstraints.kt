package app.layout.constraints

import theme.Dimens

/**
 * Places the element inside the parent with the given horizontal margins,
 * below the signature reference and above the title reference, with a 1:1 ratio.
 */
class MarginConstraints(
    @JvmField val marginStart: Float,
    @JvmField val marginTop: Float,
    @JvmField val marginEnd: Float
) : (Any?) -> Unit {

    override fun invoke(scope: Any?) {
        val constrainScope = scope as k1.k
        val parent = constrainScope.c
        val spacing = Dimens.spacing
        // Spacing is added to both horizontal margins, and the property named marginTop serves as
        // the end margin.
        J2.w_2.r(constrainScope.d, parent.b, marginStart + spacing, 4)
        J2.w_2.r(constrainScope.f, parent.d, spacing + marginTop, 4)
        // The vertical position is fixed by signature above and title below, which makes marginEnd
        // a top gap.
        x5.b_2.v(constrainScope.e, ControlKeys.signature.e, marginEnd, 4)
        x5.b_2.v(constrainScope.g, ControlKeys.title.c, 0f, 6)
        constrainScope.g(k1.z_2(k1.y_2.c))
        constrainScope.d(k1.z_2(O0.l_2("1:1", 3)))
        val helpers = constrainScope.b
        // Both helpers use 0.8 and differ only in their second argument.
        helpers.add(Q.m2_2(Q.K2_2(0.8f, 2), constrainScope, 15))
        helpers.add(Q.m2_2(Q.K2_2(0.8f, 1), constrainScope, 15))
    }
}
