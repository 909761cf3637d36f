/*
 * Composable lambda that re-invokes PlayerSheet for kind 0, or PlayerSheetContent for any other
 * kind, with the captured arguments. The changed value it receives is ignored.
 */
package app.layout.constraints

import app.player.PlayerViewModel
import app.request.RequestCallback

class PlayerSheetWrapper(
  val state: PlayerViewModel,
  val onRequest: RequestCallback,
  val modifier: i0.p_2,
  val changedFlags: Int,
  val kind: Int,
) : (W.r_2, Int) -> Unit {
  override fun invoke(composer: W.r_2, changed: Int) {
    when (kind) {
      0 -> {
        // The lowest bit is set on the captured flags before W.e_2.d0 turns them into the value
        // passed on.
        val updated = W.e_2.d0(changedFlags or 1)
        PlayerSheet(state, onRequest, modifier, composer, updated)
      }

      else -> {
        val updated = W.e_2.d0(changedFlags or 1)
        PlayerSheetContent(state, onRequest, modifier, composer, updated)
      }
    }
  }
}
