package app.banner

/**
 * A callback that ignores its argument; one shared instance per [index].
 */
class UnitLambda(private val index: Int) : (Q0.G_2) -> Unit {

    /**
     * Every index does nothing; the index only keeps the four shared instances distinct.
     */
    override fun invoke(it: Q0.G_2) {
        when (index) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
        }
    }

    companion object {

        /**
         * Shared instances let callers reuse one lambda rather than allocating a new one on each
         * recomposition.
         */
        val FIRST = UnitLambda(0)

        val SECOND = UnitLambda(1)

        val THIRD = UnitLambda(2)

        val FOURTH = UnitLambda(3)
    }

}
