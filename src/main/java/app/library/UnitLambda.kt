/*
 * Supplies twelve preallocated text-layout callbacks, LAMBDA_0 to LAMBDA_11, that the library
 * tiles pass as onTextLayout. Invoke checks index in a when that has only an else branch, so index
 * never changes what an instance does.
 */
package app.library

import androidx.compose.ui.text.TextLayoutResult

/**
 * A text layout callback that ignores the result; each instance carries its own [index].
 */
class UnitLambda(private val index: Int) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        when (index) {
            else -> {}
        }
    }

    companion object {
        val LAMBDA_0 = UnitLambda(0)
        val LAMBDA_1 = UnitLambda(1)
        val LAMBDA_2 = UnitLambda(2)
        val LAMBDA_3 = UnitLambda(3)
        val LAMBDA_4 = UnitLambda(4)
        val LAMBDA_5 = UnitLambda(5)
        val LAMBDA_6 = UnitLambda(6)
        val LAMBDA_7 = UnitLambda(7)
        val LAMBDA_8 = UnitLambda(8)
        val LAMBDA_9 = UnitLambda(9)
        val LAMBDA_10 = UnitLambda(10)
        val LAMBDA_11 = UnitLambda(11)
    }
}
