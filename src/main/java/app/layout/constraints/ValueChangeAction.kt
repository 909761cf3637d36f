/*
 * Calls the given callback with the stored value when invoked.
 */
package app.layout.constraints

class ValueChangeAction(
    val onValueChange: Function1<Float, Unit>,
    val value: Float
) : Function0<Unit> {

    override fun invoke() {
        onValueChange(value)
    }
}
