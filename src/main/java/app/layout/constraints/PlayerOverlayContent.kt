/*
 * Composable body with two variants chosen by kind. Kind 0 lays out previous, play/pause and next
 * buttons bound to the PlaybackController held in state, tinted from the content color. Any other
 * kind renders ClockIcon with a CallbackContent built from the ActionCallback held in state.
 */
package app.layout.constraints

import app.banner.IconContentLambda
import app.banner.LottieAnimationContent
import app.compose.updateCompositeKeyHash
import app.player.PlaybackController
import app.player.menu.ClockIcon
import app.ui.controls.CallbackContent
import app.ui.menu.ActionCallback
import app.widgets.createRememberedInteractionSource
import com.garrilia.player.R

class PlayerOverlayContent(
  val playing: Boolean,
  val state: Any?,
  val kind: Int,
) : (W.r_2, Int) -> Unit {
  override fun invoke(composer: W.r_2, changed: Int) {
    when (kind) {
      0 -> {
        // When the changed bits masked with 0xb equal 2 and composer.A() returns true, only
        // composer.Q() runs and the buttons are not emitted again.
        if ((changed and 0xb) == 2 && composer.A()) {
          composer.Q()
        } else {
          // A row of three icon buttons; the middle one animates between play and pause.
          val modifier = i0.m_2.a
          val measurePolicy = E.m0_2.b(E.i_2.a, i0.b_2.j, composer, 0)
          val keyHash = composer.P_3
          val localMap = composer.m()
          val materialized = i0.a_2.d(composer, modifier)
          val factory = H0.j_2.b
          // If composer.a is not a W.f_2, W.e_2.K() is called and a NullPointerException is
          // thrown, so nothing below runs.
          if (composer.a !is W.f_2<*>) {
            W.e_2.K()
            throw NullPointerException()
          }
          composer.a0()
          if (composer.O) {
            composer.l(factory)
          } else {
            composer.j0()
          }
          W.e_2.Z(H0.j_2.g, composer, measurePolicy)
          W.e_2.Z(H0.j_2.f, composer, localMap)
          val setKeyHash = H0.j_2.i
          // The key hash is written when composer.O is true or when composer.L() returns a value
          // different from keyHash.
          if (composer.O || composer.L() != keyHash) {
            updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
          }
          W.e_2.Z(H0.j_2.d, composer, materialized)
          val contentColorLocal = Q.c0_2.a
          val contentColor = (composer.k(contentColorLocal) as p0.t_2).a
          val luminanceColor = (composer.k(contentColorLocal) as p0.t_2).a
          // The alpha is 0.74 or 0.6; for example, a luminance of 0.8 gives 0.74 when the Q.S
          // value's j() is true, but 0.6 when it is false, because 0.8 is not below 0.5.
          val tint = p0.t_2.b(
            contentColor,
            if (if ((composer.k(Q.U.a) as Q.S).j()) p0.L_2.w(luminanceColor) > 0.5f else p0.L_2.w(luminanceColor) < 0.5f) 0.74f else 0.6f,
          )
          val previousIcon = P3.a_2.x()
          val controller = state as PlaybackController
          // The previous and next buttons differ only in the PlayerControlAction kind (1 here, 2
          // below), the icon, and the IconContentLambda kind (27 or 28).
          val previousAction = PlayerControlAction(controller, 1)
          val previousTint = p0.t_2(tint)
          composer.X(-1438732126)
          Q.b1_2.a(previousAction, modifier, true, null, e0.b_2.b(composer, 414397502, IconContentLambda(previousTint, previousIcon, 27)), composer, 24576, 0)
          composer.r(false)
          val isPlaying = playing
          // The animation gets the inverse of playing, with the range 0 to 0.29, speed 1.5 and
          // duration 400 fixed here.
          val showPlay = !isPlaying
          val progressRange = Y7.a_2(0.0f, 0.29f)
          val easing = v.D_2.d
          val playPauseAction = PlayPauseAction(isPlaying, controller)
          // These two W calls are closed by the r(false) after the remember block and the r(false)
          // after the button, so any new code must keep that nesting.
          composer.W(2124971697)
          composer.W(-1233199346)
          // A new interaction source is created only when composer.L() returns W.n_2.a; otherwise
          // the stored one is reused across recompositions.
          val remembered = composer.L()
          val interactionSource = (if (remembered === W.n_2.a) createRememberedInteractionSource(composer) else remembered) as D.l_2
          composer.r(false)
          Q.b1_2.a(
            playPauseAction, modifier, true, interactionSource,
            e0.b_2.d(-776973931, LottieAnimationContent(R.raw.lt_play_pause, showPlay, 1.5f, progressRange, 400, easing), composer), composer,
            24576, 0,
          )
          composer.r(false)
          val nextIcon = V7.a_2.w()
          val nextAction = PlayerControlAction(controller, 2)
          val nextTint = p0.t_2(tint)
          composer.X(-1438732126)
          Q.b1_2.a(nextAction, modifier, true, null, e0.b_2.b(composer, 414397502, IconContentLambda(nextTint, nextIcon, 28)), composer, 24576, 0)
          composer.r(false)
          composer.r(true)
        }
      }

      else -> {
        if ((changed and 0xb) == 2 && composer.A()) {
          composer.Q()
        } else {
          // Here playing goes straight to ClockIcon, and state must be an ActionCallback or the
          // cast throws.
          ClockIcon(
            playing, null, null, null,
            e0.b_2.d(-1069120254, CallbackContent(state as ActionCallback, 2), composer), composer, 24576, 14,
          )
        }
      }
    }
  }
}
