/*
 * Assigns the captured SemanticsValue to the SemanticsTarget passed in, as a one-argument lambda.
 */
package app.ui.menu

import app.accessibility.SemanticsTarget
import app.semantics.Semantics
import app.semantics.SemanticsValue
import kotlin.jvm.internal.Lambda

class SemanticsLambda(
    val value: SemanticsValue,
    val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // Kind 0, kind 1 and any other kind all run the same Semantics.assign, so kind does not
        // change the result.
        when (kind) {
            1 -> {
                val semanticsTarget = p1 as SemanticsTarget
                Semantics.assign(semanticsTarget, value)
                return Unit
            }
            0 -> {
                val semanticsTarget = p1 as SemanticsTarget
                Semantics.assign(semanticsTarget, value)
                return Unit
            }
            else -> {
                val semanticsTarget = p1 as SemanticsTarget
                Semantics.assign(semanticsTarget, value)
                return Unit
            }
        }
    }
}
