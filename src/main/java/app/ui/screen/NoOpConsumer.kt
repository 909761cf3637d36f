package app.ui.screen

import Q0.G_2

/**
 * Shared `(G_2) -> Unit` callbacks that ignore their argument; [variant] only tells the instances apart.
 */
class NoOpConsumer(val variant: Int) : (G_2) -> Unit {
    /**
     * Deliberately empty; the argument is ignored for every variant.
     */
    override fun invoke(it: G_2) {}

    companion object {
        @JvmField val V0 = NoOpConsumer(0)
        @JvmField val V1 = NoOpConsumer(1)
        @JvmField val V2 = NoOpConsumer(2)
        @JvmField val V3 = NoOpConsumer(3)
        @JvmField val V4 = NoOpConsumer(4)
        @JvmField val V5 = NoOpConsumer(5)
        @JvmField val V6 = NoOpConsumer(6)
        @JvmField val V7 = NoOpConsumer(7)
    }
}
