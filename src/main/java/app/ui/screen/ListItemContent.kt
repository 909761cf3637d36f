/*
 * Renders one of two row contents through the (m_2, r_2, Int) -> Unit function type, chosen by
 * variant. Variant 0 builds a list tile from ScreenLambdas pieces, a colour, content colour and
 * shape read through composer.k, and a ProviderCallback over the current Provider. Any other
 * variant draws the R.string.lyrics text with a padded, coloured modifier, choosing m3_2.c or
 * m3_2.b by the text's runtime type. DEFAULT holds a shared variant-0 instance.
 */
package app.ui.screen

import B6.Provider
import B6.ProviderKt
import G.m_2
import I6.ProviderCallback
import Q.S
import Q.U
import Q.a2_2
import Q.b2_2
import Q.m3_2
import Q0.J_2
import T6.ListTileKt
import V0.y_2
import W.r_2
import com.garrilia.player.R
import e1.n_2
import n5.q_2
import app.main.Helpers
import y6.Dimens

class ListItemContent(val variant: Int) : (m_2, r_2, Int) -> Unit {
    override fun invoke(item: m_2, composer: r_2, flags: Int) {
        // Only 0 is matched explicitly; every other variant, negative ones included, takes the
        // lyrics branch.
        when (variant) {
            0 -> {
                // Same skip rule as the other renderers: with flags 18 (18 and 81 = 16) the body
                // is skipped only when composer.A() is true, and composer.Q() runs instead.
                if ((flags and 81) != 16 || !composer.A()) {
                    val provider = composer.k(ProviderKt.LocalProvider) as Provider
                    val localColors = U.a
                    // Helpers.color receives the colour set and 1; contentColor comes from c() of
                    // the same set.
                    val color = Helpers.color(composer.k(localColors) as S, 1)
                    val contentColor = (composer.k(localColors) as S).c()
                    val shape = Helpers.shape(composer.k(b2_2.a) as a2_2)
                    // The ProviderCallback gets index 3 and is wrapped by e0.b_2.d with the
                    // composer before it reaches listTile.
                    ListTileKt.listTile(
                        ScreenLambdas.headline, null, color, contentColor, false, shape,
                        ScreenLambdas.overline, ScreenLambdas.subtitle, ScreenLambdas.leading, null,
                        e0.b_2.d(-733939996, ProviderCallback(provider, 3), composer), false,
                        composer, 114819078, 6, 2578
                    )
                } else {
                    composer.Q()
                }
            }
            else -> {
                if ((flags and 81) != 16 || !composer.A()) {
                    // The same h() colour is used both inside the modifier via q_2.w and as the
                    // text colour.
                    val color = (composer.k(U.a) as S).h()
                    val text = q4.a_2.E(R.string.lyrics, composer)
                    val fontWeight = y_2.h
                    // The nesting applies Dimens.verticalPadding innermost on i0.m_2.a, then c_2.b
                    // with 1.0f, then q_2.w with the colour, and finally Dimens.bottomPadding as
                    // the outermost call.
                    val modifier = androidx.compose.foundation.layout.a_2.n(
                        q_2.w(
                            androidx.compose.foundation.layout.c_2.b(
                                androidx.compose.foundation.layout.a_2.l(i0.m_2.a, 0.0f, Dimens.verticalPadding, 1),
                                1.0f
                            ),
                            color, null, 6
                        ),
                        0.0f, 0.0f, 0.0f, Dimens.bottomPadding, 7
                    )
                    // Each X call on this path is matched by one r(false) on every branch,
                    // including the one that throws: three opens and three closes. Keep the counts
                    // equal when editing.
                    composer.X(-2062983537)
                    val unspecified = n_2.c
                    val style = composer.k(m3_2.a) as J_2
                    composer.X(-1966200441)
                    val onTextLayout = NoOpConsumer.V3
                    // The text may come back as an annotated string or a plain string.
                    if (text is Q0.f_2) {
                        composer.X(-1248555161)
                        m3_2.c(
                            text, modifier, color, unspecified, null, fontWeight, null, unspecified, null, null,
                            unspecified, 2, true, 1, 1, emptyMap(), onTextLayout, style, composer, 196608, 262192, 0
                        )
                        composer.r(false)
                    } else {
                        // Anything else closes its group and throws IllegalStateException, so
                        // q4.a_2.E must return one of the two types.
                        if (text !is String) {
                            composer.X(-1248554284)
                            composer.r(false)
                            throw IllegalStateException("$text must be either AnnotatedString or String!!")
                        }
                        composer.X(-1248554710)
                        // Plain strings go to m3_2.b, which takes the same arguments except the
                        // emptyMap that m3_2.c receives, with 48 in place of 262192.
                        m3_2.b(
                            text, modifier, color, unspecified, null, fontWeight, null, unspecified, null, null,
                            unspecified, 2, true, 1, 1, onTextLayout, style, composer, 196608, 48, 0
                        )
                        composer.r(false)
                    }
                    composer.r(false)
                    composer.r(false)
                } else {
                    composer.Q()
                }
            }
        }
    }

    companion object {
        /**
         * Shared variant-0 instance, exposed as a static field.
         */
        @JvmField val DEFAULT = ListItemContent(0)
    }
}
