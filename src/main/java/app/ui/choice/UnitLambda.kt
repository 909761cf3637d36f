/*
 * Discards a TextLayoutResult; IGNORE_INSTANCE is one shared no-op callback.
 */
package app.ui.choice

import app.text.TextLayoutResult

class UnitLambda(private val arity: Int) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {}

    companion object {
        val IGNORE_INSTANCE = UnitLambda(1)
    }
}
