/*
 * Wraps a one-argument callback as a no-argument action that, on each call, passes it a fixed
 * value picked by kind, with -1L for any kind above six.
 */
package app.ui.playlist

class CallbackAction(val kind: Int, val callback: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> this.callback.invoke(null)
            1 -> this.callback.invoke(false)
            2 -> this.callback.invoke(true)
            3 -> this.callback.invoke(8)
            4 -> this.callback.invoke(-2L)
            5 -> this.callback.invoke(-1.0f)
            6 -> this.callback.invoke(-1.0f)
            else -> this.callback.invoke(-1L)
        }
    }
}
