/*
 * Draws one of two button bodies chosen by kind: kind 0 shows the literal label "Donate", and
 * every other kind shows the rate_us string resource. Both branches run the same sequence. They
 * derive a dirty mask from changed and scope and take the composer.Q() path when the mask test and
 * composer.A() allow it. Otherwise they draw the label, call E.c_2.b with scope.a(mod, 1f, true),
 * and pass a click handler plus an IconContentLambda to b1_2.a. The branches differ only in the
 * label source and in the codes handed to ActionHandler (10 or 11) and IconContentLambda (20 or
 * 21).
 */
package app.store.ui

import E.p0_2
import Q.b1_2
import Q.m3_2
import Q.n3_2
import Q.o3_2
import Q0.J_2
import W.r_2
import app.banner.BannerAdSink
import app.banner.IconContentLambda
import app.compose.util.ComposeUtils
import app.main.MainActivity
import app.ui.screen.ActionHandler
import com.garrilia.player.R
import e1.n_2
import i0.m_2
import p0.t_2

// Content of the donate (kind 0) and rate-us buttons.
class ActionButtonContent(val callback: BannerAdSink, val kind: Int) : (p0_2, r_2, Int) -> Unit {
    override fun invoke(scope: p0_2, composer: r_2, changed: Int) {
        when (kind) {
            0 -> {
                // When bits 0xe of changed are clear, 4 or 2 is added depending on
                // composer.f(scope); for changed = 0 with f returning true, dirty becomes 4,
                // otherwise changed is used as is.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                // The Q() path is taken only when dirty masked with 0x5b equals exactly 18 and A()
                // is true; dirty = 18 passes the mask test, while dirty = 4 gives 0 and always
                // draws.
                if ((dirty and 0x5b) == 18 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(-2062983537)
                    val mod = m_2.a
                    val color = t_2.h
                    val color2 = n_2.c
                    val style = composer.k(m3_2.a) as J_2
                    composer.X(-1966200441)
                    val onTextLayout = TextLayoutCallbacks.onDonateTextLayout
                    composer.X(-1248554710)
                    m3_2.b("Donate", mod, color, color2, null, null, null, color2, null, null, color2, 2, true, 1, 1, onTextLayout, style, composer, 0, 48, 0)
                    composer.r(false)
                    composer.r(false)
                    composer.r(false)
                    E.c_2.b(composer, scope.a(mod, 1f, true))

                    val dispatchers: v0.e_2 = a.a_2.w()
                    // Remembers the click handler while the callback is unchanged.
                    composer.W(-838255705)
                    val callbackChanged = composer.f(callback)
                    var onClick = composer.L()
                    // A new ActionHandler is built and stored with g0 only when callback changed
                    // or the value read by L() is W.n_2.a; otherwise the stored handler object is
                    // reused across recompositions.
                    if (callbackChanged || onClick === W.n_2.a) {
                        onClick = ActionHandler(callback, 10)
                        composer.g0(onClick)
                    }
                    composer.r(false)
                    composer.X(-1438732126)
                    b1_2.a(onClick as () -> Unit, mod, true, null, e0.b_2.b(composer, 414397502, IconContentLambda(t_2(color), dispatchers, 20)), composer, 24576, 0)
                    composer.r(false)
                }
            }

            else -> {
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.A()) {
                    composer.Q()
                } else {
                    // The label is read from R.string.rate_us here, unlike the fixed "Donate"
                    // literal in the kind 0 branch.
                    val text = ComposeUtils.textResource(R.string.rate_us, composer)
                    val style = (composer.k(o3_2.b) as n3_2).j
                    composer.X(-2062983537)
                    val mod = m_2.a
                    val color = t_2.h
                    val color2 = n_2.c
                    composer.X(-1966200441)
                    val onTextLayout = TextLayoutCallbacks.onRateUsTextLayout
                    // The label is dispatched on its runtime type: Q0.f_2 goes to m3_2.c with an
                    // empty map, and String goes to m3_2.b, the same call the donate branch makes.
                    when (text) {
                        is Q0.f_2 -> {
                            composer.X(-1248555161)
                            m3_2.c(text, mod, color, color2, null, null, null, color2, null, null, color2, 2, true, 1, 1, emptyMap(), onTextLayout, style, composer, 0, 262192, 0)
                            composer.r(false)
                        }

                        is String -> {
                            composer.X(-1248554710)
                            m3_2.b(text, mod, color, color2, null, null, null, color2, null, null, color2, 2, true, 1, 1, onTextLayout, style, composer, 0, 48, 0)
                            composer.r(false)
                        }

                        else -> {
                            composer.X(-1248554284)
                            composer.r(false)
                            // Any other type ends the render with an IllegalStateException whose
                            // message joins the value with the suffix text.
                            throw IllegalStateException(MainActivity.getDirectoryPicker(text, " must be either AnnotatedString or String!!"))
                        }
                    }
                    composer.r(false)
                    composer.r(false)
                    E.c_2.b(composer, scope.a(mod, 1f, true))

                    val dispatchers: v0.e_2 = a.a_2.w()
                    // Remembers the click handler while the callback is unchanged.
                    composer.W(-838219105)
                    val callbackChanged = composer.f(callback)
                    var onClick = composer.L()
                    if (callbackChanged || onClick === W.n_2.a) {
                        onClick = ActionHandler(callback, 11)
                        composer.g0(onClick)
                    }
                    composer.r(false)
                    composer.X(-1438732126)
                    b1_2.a(onClick as () -> Unit, mod, true, null, e0.b_2.b(composer, 414397502, IconContentLambda(t_2(color), dispatchers, 21)), composer, 24576, 0)
                    composer.r(false)
                }
            }
        }
    }
}
