/*
 * Supplies six shared single-argument callbacks that accept a G_2 and do nothing.
 */
package app.chip

import Q0.G_2
import kotlin.jvm.internal.Lambda

/**
 * No-op callbacks; [index] only tells the shared instances apart.
 */
class UnitLambdaSwitch(arity: Int, @JvmField val index: Int) : Lambda<Unit>(arity), (G_2) -> Unit {
    /**
     * The argument is ignored, so all six instances act the same; arity 1 matches the single G_2
     * parameter.
     */
    override operator fun invoke(it: G_2) { }

    companion object {
        @JvmField
        val INSTANCE_0 = UnitLambdaSwitch(1, 0)
        @JvmField
        val INSTANCE_1 = UnitLambdaSwitch(1, 1)
        @JvmField
        val INSTANCE_2 = UnitLambdaSwitch(1, 2)
        @JvmField
        val INSTANCE_3 = UnitLambdaSwitch(1, 3)
        @JvmField
        val INSTANCE_4 = UnitLambdaSwitch(1, 4)
        @JvmField
        val INSTANCE_5 = UnitLambdaSwitch(1, 5)
    }
}
