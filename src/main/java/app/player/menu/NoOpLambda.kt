/*
 * Provides seven shared one-argument function objects that ignore their argument and return Unit.
 * The index only tells the instances apart, because every branch of invoke gives the same result.
 */
package app.player.menu

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int, @JvmField val index: Int) : Lambda<Any>(arity), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (index) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            else -> Unit
        }
    }

    /**
     * Each instance is built with arity 1, which matches the single-argument invoke, and the
     * indices run from 0 through 6.
     */
    companion object {
        @JvmField
        val INSTANCE_0: NoOpLambda = NoOpLambda(1, 0)
        @JvmField
        val INSTANCE_1: NoOpLambda = NoOpLambda(1, 1)
        @JvmField
        val INSTANCE_2: NoOpLambda = NoOpLambda(1, 2)
        @JvmField
        val INSTANCE_3: NoOpLambda = NoOpLambda(1, 3)
        @JvmField
        val INSTANCE_4: NoOpLambda = NoOpLambda(1, 4)
        @JvmField
        val INSTANCE_5: NoOpLambda = NoOpLambda(1, 5)
        @JvmField
        val INSTANCE_6: NoOpLambda = NoOpLambda(1, 6)
    }
}
