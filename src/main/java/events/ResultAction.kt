/*
 * Whatever kind holds, invoking it hands -2L to the result callback.
 */
package events

/** The sleep timer's Dismiss (kind 1): passes -2L, nothing chosen. */
@Suppress("UNCHECKED_CAST")
class ResultAction(val kind: Int, val callback: Function1<*, Unit>) : () -> Unit {
    override fun invoke() {
        (callback as (Any?) -> Unit)(-2L)
    }
}
