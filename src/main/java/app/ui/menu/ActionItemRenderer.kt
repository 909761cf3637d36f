/*
 * Keeps the arguments of one ActionGrid.render call and replays them when invoked, taking the
 * composer from p1 and ignoring p2; itemContent is stored as T7.g_2 and cast back to the e0.a_2 it
 * was built from.
 */
package app.ui.menu

class ActionItemRenderer(
    val modifier: i0.p_2,
    val resolver: ItemResolver,
    val cells: G.c_2,
    val onSelect: T7.c_2?,
    val state: E.h0_2,
    val onAction: T7.c_2,
    itemContent: e0.a_2,
    val changedFlags: Int
) : T7.e_2 {
    val itemContent: T7.g_2 = itemContent

    // Re-runs the grid with the captured arguments when the group restarts
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.r_2
        val changed = W.e_2.d0(changedFlags or 1)
        ActionGrid.render(
            modifier,
            resolver,
            cells,
            onSelect,
            state,
            onAction,
            itemContent as e0.a_2,
            composer,
            changed
        )
        return H7.o_2.a
    }
}
