/*
 * Builds the library screen's column inside the padding it receives: a header, a titled history
 * list, a banner for users who are not ad-free, and a titled recently-added list. Each call either
 * skips all work, when the changed flags and the composer allow it, or sets up the column node and
 * then emits its children in a fixed order. The header lambda is kept in a remembered slot, so it
 * is built once and reused. version decides whether the header is drawn bare or inside a bordered
 * surface. Both list sections get viewModel, the same content padding and the same derived changed
 * flags.
 */
package app.chip

import E.P_2
import E.h0_2
import Q.S
import Q.U
import Q.a2_2
import Q.b2_2
import Q.n0_2
import app.banner.ActivityFacade
import app.banner.LocalActivityFacade
import app.banner.LocalNavController
import app.banner.WrappedContent
import app.player.CartViewModel
import com.garrilia.media.MainActivity
import com.garrilia.player.R

/**
 * Library screen body: header, history, optional banner and recently added items.
 */
class LibraryHistoryContent(
        @JvmField val version: Boolean,
        @JvmField val viewModel: CartViewModel,
        @JvmField val mask: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The arguments arrive untyped as the inner padding, the composer and the changed bitmask, in
     * that order; a wrong type fails at its cast with ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val innerPadding = p1 as h0_2
        val composer = p2 as W.r_2
        val changed = (p3 as Number).toInt()
        // If bits 0xe of changed are zero, they are filled from composer.f(innerPadding): 4 when
        // it returns true, 2 otherwise. For example, changed 0 with f false gives 2, and 2 and
        // 0x5b is 2, not 18, so the body runs. changed 18 keeps its own bits, 18 and 0x5b is 18,
        // and only Q() runs when A() is true.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.f(innerPadding)) 4 else 2) else changed) and 0x5b) == 18 && composer.A()) {
            composer.Q()
        } else {
            val companion = i0.m_2.a
            val columnModifier = androidx.compose.foundation.layout.a_2.i(i0.a_2.b(L2.a_2.P(companion, L2.a_2.F(composer)), P_2(3, 3)),
                    innerPadding).j(androidx.compose.foundation.layout.c_2.c)
            val measurePolicy = E.u_2.a(E.i_2.c, i0.b_2.l, composer, 0)
            val keyHash = composer.P_3
            val localMap = composer.m()
            val materialized = i0.a_2.d(composer, columnModifier)
            val factory = H0.j_2.b
            // The body continues only when composer.a is a W.f_2; for any other value, W.e_2.K()
            // runs and a NullPointerException is thrown.
            if (composer.a !is W.f_2) {
                W.e_2.K()
                throw NullPointerException()
            }
            composer.a0()
            // When O is true, factory is handed to l(); otherwise j0() is called. The Z calls that
            // follow run in both cases.
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.j0()
            }
            W.e_2.Z(H0.j_2.g, composer, measurePolicy)
            W.e_2.Z(H0.j_2.f, composer, localMap)
            val setKeyHash = H0.j_2.i
            // keyHash is passed to e6.d_2.s only when O is set or the current slot value differs
            // from it, so an unchanged hash is not written again.
            if (composer.O || composer.L() != keyHash) {
                e6.d_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            W.e_2.Z(H0.j_2.d, composer, materialized)
            composer.W(-1472342298)
            composer.W(2030714408)
            var remembered = composer.L()
            val empty = W.n_2.a
            val flag = version
            // A slot still holding the W.n_2.a sentinel gets a new header lambda, stored through
            // g0. Later calls reuse that stored lambda, which keeps the version value it was built
            // with.
            if (remembered == empty) {
                val content = HeaderContent(flag, 1)
                remembered = W.e_2.M(e0.a_2(-967226045, content, true))
                composer.g0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val header = remembered as Function2<Any?, Any?, Any?>
            composer.r(false)
            // With version false, the header is invoked directly with 6; with version true, it is
            // wrapped in WrappedContent and drawn inside the n0_2.j surface.
            if (!flag) {
                composer.W(2030750570)
                header.invoke(composer, 6)
                composer.r(false)
            } else {
                composer.W(-1471179923)
                val insets = P_2(3, 5)
                val surfaceModifier = androidx.compose.foundation.layout.a_2.n(i0.j_2(insets), 0.0F, y6.b_2.b, y6.b_2.c, 0.0F,
                        9)
                val localColors = U.a
                val colors = composer.k(localColors) as S
                composer.W(-15264047)
                // The border is built from the current colors' f() with 0.3F, and 0.2f is passed
                // to w8.k.a.
                val border = w8.k.a(p0.t_2.b(colors.f(), 0.3F), 0.2f)
                composer.r(false)
                val transparent = p0.t_2.g
                n0_2.j(surfaceModifier, app.main.F_2.h(composer.k(b2_2.a) as a2_2), transparent, (composer.k(localColors) as S).c(), border, 0.0F,
                        e0.b_2.d(1128553498, WrappedContent(header, 3), composer), composer, 1573248, 32)
                composer.r(false)
            }
            composer.r(false)
            composer.W(-1474143615)
            val navController = composer.k(LocalNavController) as r2.z_2
            val historyTitleModifier = androidx.compose.foundation.layout.c_2.b(companion, 1.0F)
            val historyTitle = q4.a_2.E(R.string.library_history, composer)
            val itemPadding = LibraryComposables.ContentPadding
            LibraryComposables.TextWithArrow(historyTitle, historyTitleModifier, null, NavigateAction(navController, 0), itemPadding, composer, 24632, 4)
            val historyModifier = androidx.compose.foundation.layout.c_2.b(companion, 1.0F)
            // Only bits 0xe of mask are kept and 0x1b0 is always set; for example, mask 0x6 gives
            // 0x1b6. Both list sections receive this value.
            val listChanged = (mask and 0xe) or 0x1b0
            val model = viewModel
            HistorySection.Content(model, historyModifier, itemPadding, composer, listChanged)
            val facade = composer.k(LocalActivityFacade) as ActivityFacade
            composer.W(2030682317)
            // The facade must be a MainActivity or the cast throws. The "Banner_1" banner is
            // emitted only when isAdFree() returns false.
            if (!(facade as MainActivity).isAdFree()) {
                n5.q_2.a(androidx.compose.foundation.layout.a_2.i(companion, itemPadding), null, "Banner_1", composer, 390, 2)
            }
            composer.r(false)
            val recentTitleModifier = androidx.compose.foundation.layout.c_2.b(companion, 1.0F)
            // NavigateAction index 1 is used here, while the history title above uses 0; both use
            // the same navController.
            LibraryComposables.TextWithArrow(q4.a_2.E(R.string.library_recently_added, composer), recentTitleModifier, null, NavigateAction(navController, 1), itemPadding, composer, 24632, 4)
            RecentlyAddedSection.Content(model, androidx.compose.foundation.layout.c_2.b(companion, 1.0F), itemPadding, composer, listChanged)
            composer.r(false)
            composer.r(true)
        }
        return Unit
    }
}
