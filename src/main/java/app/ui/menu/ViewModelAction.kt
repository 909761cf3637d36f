/*
 * Runs one selection-model action chosen by [kind]: step back, report whether anything is
 * selected, or clear.
 */
package app.ui.menu

class ViewModelAction(val vm: SelectionModel, val kind: Int) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        // clears the query first, then the selection
        0 -> {
            with(vm) {
                // Only one step runs per call, so clearing both a non-blank query and a selection
                // takes two calls.
                if (!query.isBlank()) search("")
                else if (!selected.isEmpty()) clear()
            }
            Unit
        }
        1 -> !vm.selected.isEmpty()
        else -> vm.clear()
    }
}
