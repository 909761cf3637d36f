/*
 * Closes a dialog with no choice by calling its result callback; the value's type follows kind.
 */
package dialogs

/**
 * A dialog's close action: it tells the dialog's result callback that nothing was chosen. Kind 6
 * (the playback speed dialog's close button) passes -1f, kind 7 (the sleep timer's close button) -2L.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAction(val kind: Int, val callback: Function1<*, Unit>) : () -> Unit {
    override fun invoke() {
        val result = callback as (Any?) -> Unit
        // Every kind but 6 gets -2L.
        if (kind == 6) result(-1.0f) else result(-2L)
    }
}
