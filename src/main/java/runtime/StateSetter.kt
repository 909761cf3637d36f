/*
 * Writes each given value into a MutableFloatState, a snapshot write that recomposes whatever
 * reads floatValue.
 */
package runtime

/** Sets a float state to each value it is given (kind 0: the playback speed dialog's slider). */
class StateSetter(val state: androidx.compose.runtime.MutableFloatState, val kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        state.floatValue = value
    }
}
