/*
 * Zero-argument handler whose kind picks the step. Kinds 0 to 2 set an expansion value (2, 3, or 1
 * via setSheetExpanded) and open the sheet. Kinds 3 and 4 reset to 0 and close it, and kind 5 and
 * above show panel 1 or 3 and set the sheet expansion to 1 without calling setSheetOpen.
 */
package app.layout.constraints

import app.player.PlayerViewModel
import app.player.showPanel

class PlayerSheetActions(
  val state: PlayerViewModel,
  val expanded: W.e0_2,
  val kind: Int,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        setExpanded(expanded, 2)
        setSheetOpen(state, true)
      }

      1 -> {
        setExpanded(expanded, 3)
        setSheetOpen(state, true)
      }

      2 -> {
        // Kinds 2 and 4 call setSheetExpanded, while kinds 0, 1 and 3 call setExpanded.
        setSheetExpanded(expanded, 1)
        setSheetOpen(state, true)
      }

      3 -> {
        setExpanded(expanded, 0)
        setSheetOpen(state, false)
      }

      4 -> {
        setSheetExpanded(expanded, 0)
        setSheetOpen(state, false)
      }

      5 -> {
        showPanel(state.panel, null, 1)
        setSheetExpanded(expanded, 1)
      }

      else -> {
        showPanel(state.panel, null, 3)
        setSheetExpanded(expanded, 1)
      }
    }
  }
}
