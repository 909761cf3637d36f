/*
 * Draws a clickable card with artwork above a text label, and a grid of such cards. The artwork is
 * 66 in size, with a 2f gray border and a shadow that both use borderShape. The image request is
 * remembered and rebuilt only when art changes. The label's width is set to 80f.
 * showCardItemsOrEmpty mirrors ArtworkBanner.showItemsOrEmpty, except that it observes state.items
 * and uses smallPool. Each function registers a restart object with its arguments.
 */
package app.chip

import E.h0_2
import F.E_2
import F.H_2
import Q.S
import Q.U
import Q.a2_2
import Q.b2_2
import Q.m3_2
import Q.n3_2
import Q.o3_2
import Q0.J_2
import W.k0_2
import W.o0_2
import actions.ClickAction
import android.content.Context
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.garrilia.player.R
import dimens.Elevations
import dimens.Paddings
import p0.L_2
import p0.T
import state.LibraryState
import theme.cardLabel

object ArtworkCard {

    // Shape of the artwork border and shadow.
    @JvmField
    val borderShape: K.e_2 = K.f_2.a(30)

    // Spacing between the items of the card grid.
    @JvmField
    val smallPool: E.f_2

    init {
        E.i_2.a
        smallPool = E.f_2(8f)
    }

    /**
     * art is a String here, whereas the banner takes a Uri. sequence must be a String or a Q0.f_2,
     * or error is reached.
     */
    @JvmStatic
    operator fun invoke(
        sequence: CharSequence,
        tag: ClickAction,
        modifier: i0.p_2,
        art: String,
        composer: W.r_2,
        changed: Int
    ) {
        composer.Y(2058591347)
        val base = i0.m_2.a
        val vertical = E.i_2.d
        val horizontal = i0.b_2.m
        // tag is applied to the outer modifier after the b2_2 value, so the whole column reacts to
        // it.
        val cardModifier = androidx.compose.foundation.a_2.d(
            V7.a_2.n(modifier, (composer.k(b2_2.a) as a2_2).a), false, null, tag, 7
        )
        val measurePolicy = E.u_2.a(vertical, horizontal, composer, 54)
        val compositeKey = composer.P_3
        val locals: k0_2 = composer.m()
        val materialized = i0.a_2.d(composer, cardModifier)
        val factory = H0.j_2.b
        if (composer.a !is W.f_2) {
            W.e_2.K()
        }
        composer.a0()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.j0()
        }
        W.e_2.Z(H0.j_2.g, composer, measurePolicy)
        W.e_2.Z(H0.j_2.f, composer, locals)
        val setCompositeKey = H0.j_2.i
        if (composer.O || composer.L() != compositeKey) {
            e6.d_2.s(compositeKey, composer, compositeKey, setCompositeKey)
        }
        W.e_2.Z(H0.j_2.d, composer, materialized)
        val sized = androidx.compose.foundation.layout.c_2.i(base, 66f)
        val gray = p0.t_2.d
        val borderBrush = T(gray)
        val shape: K.e_2 = borderShape
        // Border, shadow and background are chained in that order on the 66 box. The border and
        // the shadow take the same shape, so their outlines line up.
        val artModifier = androidx.compose.foundation.a_2.a(
            com.google.android.gms.internal.play_billing.B_2.R(
                sized.j(BorderModifierNodeElement(2f, borderBrush, shape)),
                Elevations.level, shape, false, 28
            ),
            (composer.k(U.a) as S).i(),
            L_2.a_4
        )
        composer.W(611114133)
        val placeholder = b8.i_2.x(R.drawable.default_art, composer)
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        // The image request is rebuilt only when the artwork address changes.
        composer.W(-1502314113)
        val artChanged = composer.f(art)
        var cached = composer.L()
        // On the first pass cached holds the empty marker, so a request is built even when f(art)
        // is false. Example: drawing "a" twice reuses the stored request; switching to "b" builds
        // a new one.
        if (artChanged || cached === W.n_2.a) {
            val builder = v3.g_2(context)
            builder.c = art
            builder.b()
            cached = builder.a()
            composer.g0(cached)
        }
        val request = cached as v3.h_2
        composer.r(false)
        // The remembered request goes straight to l3.o_2.b together with the placeholder, with no
        // separate painter step.
        l3.o_2.b(request, artModifier, placeholder, composer, 32824, 0)
        composer.r(false)

        val labelModifier = androidx.compose.foundation.layout.c_2.m(
            androidx.compose.foundation.layout.a_2.n(base, 0f, Paddings.small, 0f, 0f, 13), 80f
        )
        val style: J_2 = cardLabel(composer.k(o3_2.b) as n3_2)
        val textAlign = c1.i_2(3)
        composer.X(-1966200441)
        val unspecifiedColor = p0.t_2.h
        val unspecified = e1.n_2.c
        val noInlineContent = I7.w_2.a
        val onTextLayout = TextLayoutHandlers.card
        // These branches mirror the banner's, but pass unspecifiedColor and textAlign, with
        // different values in the numeric arguments; anything that is not a String or a Q0.f_2
        // throws after closing its group.
        when (sequence) {
            is Q0.f_2 -> {
                composer.X(-1248555161)
                m3_2.c(
                    sequence, labelModifier, unspecifiedColor, unspecified, null, null, null, unspecified, null,
                    textAlign, unspecified, 1, true, 2, 2, noInlineContent, onTextLayout, style, composer,
                    48, 289792, 0
                )
                composer.r(false)
            }

            is String -> {
                composer.X(-1248554710)
                m3_2.b(
                    sequence, labelModifier, unspecifiedColor, unspecified, null, null, null, unspecified, null,
                    textAlign, unspecified, 1, true, 2, 2, onTextLayout, style, composer, 48, 27648, 0
                )
                composer.r(false)
            }

            else -> {
                composer.X(-1248554284)
                composer.r(false)
                error("$sequence must be either AnnotatedString or String!!")
            }
        }
        composer.r(false)
        composer.r(true)
        // The stored ComposableLambda is kind 0, whose invoke calls this function again with the
        // same arguments.
        val restartScope: o0_2? = composer.t()
        if (restartScope != null) {
            restartScope.d = ComposableLambda(sequence, tag, modifier, art, changed)
        }
    }

    /**
     * This function is the same as ArtworkBanner.showItemsOrEmpty except for state.items, key 20,
     * smallPool and the trailing 1. The dirty-bit and skip logic are identical, so a change to one
     * should be made in both.
     */
    @JvmStatic
    fun showCardItemsOrEmpty(
        state: LibraryState,
        modifier: i0.p_2,
        scaffoldMetrics: h0_2,
        composer: W.r_2,
        changed: Int
    ) {
        composer.Y(1200887546)
        var mode = 2
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.f(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        val flags = if ((changed and 0x380) == 0) dirty or (if (composer.f(scaffoldMetrics)) 256 else 128) else dirty
        if ((flags and 0x2db) == 146 && composer.A()) {
            composer.Q()
        } else {
            // A null list gives mode 0 and an empty list gives mode 1; both are decided before the
            // grid content is built.
            val items = W.e_2.w(state.items, null, null, composer, 56, 2).value as List<*>?
            val key = B6.l_2(20)
            val contentFlags = (flags and 0x70) or 0x6188 or ((flags shl 3) and 0x1c00)
            composer.W(1926231807)
            val gridState: E_2 = H_2.a(composer)
            // 0 when there is no list, 1 when it is empty, 2 otherwise.
            if (items == null) {
                mode = 0
            } else if (items.isEmpty()) {
                mode = 1
            }
            s4.e_2.a(
                mode, modifier, null, null,
                e0.b_2.d(1662478649, ItemsGrid(gridState, scaffoldMetrics, smallPool, items, key, state, 1), composer),
                composer, (contentFlags and 0x70) or 0x6000, 12
            )
            composer.r(false)
        }
        val restartScope: o0_2? = composer.t()
        if (restartScope != null) {
            restartScope.d = RestartItemsOrEmpty(state, modifier, scaffoldMetrics, changed, 1)
        }
    }
}
