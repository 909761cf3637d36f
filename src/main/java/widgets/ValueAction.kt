/*
 * Parses the preset's text as a float on every click and hands it to the setter; text that is not
 * a number throws.
 */
package widgets

/** A preset's click (kind 22): sets the speed the preset's text names. */
class ValueAction(val setter: (Float) -> Unit, val value: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        setter(value.toFloat())
    }
}
