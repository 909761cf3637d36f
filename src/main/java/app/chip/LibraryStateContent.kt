/*
 * Runs one of several composable bodies, chosen by index. Index 0 lays out the library's action
 * row, 1, 3, 5 and 7 render a single-space text, 2 and 6 play the loading-bubbles raw resource,
 * and every other value plays the empty-box resource. Every branch first checks the changed bits
 * in p2 together with composer.A(), and when both allow it, calls only composer.Q(). The action
 * row reads the context and the activity from composition locals. Its rewarded-video part keeps
 * its vector icon in the static field s4.e_2.f, and rebuilds the icon only while that field is
 * null.
 */
package app.chip

import E.m0_2
import Q.G_2
import Q.S
import Q.b1_2
import Q.c0_2
import Q.m3_2
import Q.n0_2
import Q0.J_2
import W.V0_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.banner.EmptyTextLayoutCallback
import app.banner.IconContentLambda
import app.banner.LocalActivityFacade
import app.common.IconLabelContent
import com.garrilia.media.MainActivity
import com.garrilia.media.core.compose.shimmer.shimmer
import com.garrilia.player.R
import java.util.ArrayList
import p0.L_2
import p0.T

/**
 * Composable bodies used by the library screen; [index] selects which one runs.
 */
class LibraryStateContent(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * p1 must be the composer and p2 a Number holding the changed bits; any other type fails at
     * the casts.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val companion = i0.m_2.a
        // The else branch handles 4 and every index outside 0 to 7, negative values included.
        when (index) {
            0 -> {
                val composer = p1 as W.r_2
                // Only bits 0xb of p2 are tested. For example, 2 leads to the skip when A() is
                // true, while 3 gives 3 and is never skipped.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    val alignment = i0.b_2.k
                    // The row's modifier carries the string tag "layout_actions".
                    val layoutModifier = androidx.compose.ui.layout.a_2.c(companion, "layout_actions")
                    val measurePolicy = m0_2.b(E.i_2.a, alignment, composer, 48)
                    val keyHash = composer.P_3
                    val localMap = composer.m()
                    val materialized = i0.a_2.d(composer, layoutModifier)
                    val factory = H0.j_2.b
                    if (composer.a !is W.f_2) {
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
                    if (composer.O || composer.L() != keyHash) {
                        e6.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    W.e_2.Z(H0.j_2.d, composer, materialized)
                    composer.W(-1724607599)
                    val localContentColor = c0_2.a
                    val contentColor = (composer.k(localContentColor) as p0.t_2).a
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    val actionIcon = n5.q_2.B()
                    // The first action is always enabled. It uses ContextAction with the context
                    // read above, and its icon, from n5.q_2.B(), is tinted with the current
                    // content color.
                    val onAction = ContextAction(context, 0)
                    val tint = p0.t_2(contentColor)
                    composer.X(-1438732126)
                    b1_2.a(onAction, companion, true, null,
                            e0.b_2.b(composer, 414397502, IconContentLambda(tint, actionIcon, 11)), composer, 24624, 0)
                    composer.r(false)
                    val activity = composer.k(LocalActivityFacade) as MainActivity
                    // The ad-free state is read, but the remove-ads and rewarded actions below are never shown.
                    activity.adFreeState.value as Boolean
                    if (true) {
                        composer.r(false)
                    } else {
                        val label = q4.a_2.E(R.string.library_ads, composer)
                        val painter = b8.i_2.x(R.drawable.ic_remove_ads, composer)
                        val buttonModifier = a.a_2.H(companion, 0.75F)
                        val colors = G_2.d(p0.t_2.b(contentColor, 0.24F), contentColor, composer, 4)
                        val shape = K.f_2.a
                        val onRemoveAds = ActivityAction(activity, 0)
                        composer.X(1410245544)
                        composer.X(898171241)
                        val remembered = composer.L()
                        // The slot value is reused unless it is the W.n_2.a sentinel, in which
                        // case a new source comes from app.main.B_2.b.
                        val interactionSource = (if (remembered == W.n_2.a) app.main.B_2.b(composer) else remembered) as D.l_2
                        composer.r(false)
                        n0_2.g(onRemoveAds, buttonModifier, interactionSource, shape, G_2.c(composer), colors, G_2.a,
                                e0.b_2.b(composer, -1254211814, IconLabelContent(painter, label, 4)), composer, 805306416)
                        composer.r(false)
                        // rewardedReady drives three things below: whether the button is enabled,
                        // whether it shimmers, and the icon alpha.
                        val rewardedReady = activity.rewardedVideoReady.value as Boolean
                        val localColors = Q.U.a
                        val shimmerColor = (composer.k(localColors) as S).f()
                        var icon = s4.e_2.f
                        val baseModifier: i0.p_2
                        var alpha: Float
                        // A non-null cached icon skips the whole build; both paths start with
                        // alpha 1.0F and companion as the base modifier.
                        if (icon != null) {
                            baseModifier = companion
                            alpha = 1.0F
                        } else {
                            // The builder is named "Outlined.MoreTime" with 24-unit sizes. Three
                            // paths are added to it in order, each with its own black fill and
                            // 1.0F for both alpha arguments.
                            val builder = v0.d_2("Outlined.MoreTime", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                    96)
                            val black = p0.t_2.b
                            val fill = T(black)
                            val nodes = ArrayList<Any>(32)
                            baseModifier = companion
                            nodes.add(v0.m_2(10.0F, 8.0F))
                            nodes.add(v0.t_2(0.0F, 6.0F))
                            nodes.add(v0.t_2(4.7F, 2.9F))
                            nodes.add(v0.t_2(0.8F, -1.2F))
                            nodes.add(v0.t_2(-4.0F, -2.4F))
                            nodes.add(v0.t_2(0.0F, -5.3F))
                            nodes.add(v0.i_2.c)
                            v0.d_2.a(builder, nodes, fill, 1.0F, 1.0F)
                            val circleFill = T(black)
                            val circle = P.w_2.e(17.92F, 12.0F)
                            circle.h(0.05F, 0.33F, 0.08F, 0.66F, 0.08F, 1.0F)
                            circle.h(0.0F, 3.9F, -3.1F, 7.0F, -7.0F, 7.0F)
                            circle.p(-7.0F, -3.1F, -7.0F, -7.0F)
                            circle.h(0.0F, -3.9F, 3.1F, -7.0F, 7.0F, -7.0F)
                            circle.h(0.7F, 0.0F, 1.37F, 0.1F, 2.0F, 0.29F)
                            circle.r(4.23F)
                            circle.g(12.36F, 4.08F, 11.69F, 4.0F, 11.0F, 4.0F)
                            circle.h(-5.0F, 0.0F, -9.0F, 4.0F, -9.0F, 9.0F)
                            circle.p(4.0F, 9.0F, 9.0F, 9.0F)
                            circle.p(9.0F, -4.0F, 9.0F, -9.0F)
                            circle.h(0.0F, -0.34F, -0.02F, -0.67F, -0.06F, -1.0F)
                            circle.i(17.92F)
                            circle.f()
                            v0.d_2.a(builder, circle.a, circleFill, 1.0F, 1.0F)
                            val plusFill = T(black)
                            val plus = V0_2(4, false)
                            plus.m(20.0F, 5.0F)
                            plus.l(0.0F, -3.0F)
                            plus.l(-2.0F, 0.0F)
                            plus.l(0.0F, 3.0F)
                            plus.l(-3.0F, 0.0F)
                            plus.l(0.0F, 2.0F)
                            plus.l(3.0F, 0.0F)
                            plus.l(0.0F, 3.0F)
                            plus.l(2.0F, 0.0F)
                            plus.l(0.0F, -3.0F)
                            plus.l(3.0F, 0.0F)
                            plus.l(0.0F, -2.0F)
                            plus.f()
                            val plusNodes = plus.a
                            alpha = 1.0F
                            v0.d_2.a(builder, plusNodes, plusFill, 1.0F, 1.0F)
                            icon = builder.b()
                            // The result is stored back to the static field, so later calls take
                            // the cached path above.
                            s4.e_2.f = icon
                        }
                        val onShowRewarded = activity::showRewardedVideo
                        if (rewardedReady) {
                            composer.W(-1140780792)
                            val current = (composer.k(localContentColor) as p0.t_2).a
                            // When rewardedReady is true, alpha becomes 0.87F only if this test
                            // passes; otherwise it stays 1.0F. If j() is true, the test passes
                            // when L_2.w(current) is at most 0.5; if j() is false, it passes when
                            // L_2.w(current) is at least 0.5. For example, j() true with 0.3 gives
                            // 0.87F.
                            if (if ((composer.k(localColors) as S).j()) !(L_2.w(current) > 0.5) else !(L_2.w(current) < 0.5)) {
                                alpha = 0.87F
                            }
                            composer.r(false)
                        } else {
                            composer.W(-1140780052)
                            val current = (composer.k(localContentColor) as p0.t_2).a
                            // Both L_2.w results are discarded here; when not ready, alpha is
                            // always 0.38F.
                            if ((composer.k(localColors) as S).j()) {
                                L_2.w(current)
                            } else {
                                L_2.w(current)
                            }
                            composer.r(false)
                            alpha = 0.38F
                        }
                        // The tint uses contentColor, read at the start of the row, rather than
                        // the current value read inside the branches.
                        val tintColor = p0.t_2.b(contentColor, alpha)
                        // The shimmer modifier, using the U.a colors' f(), applies only when
                        // rewardedReady is true; otherwise the plain base modifier is used.
                        val rewardModifier = if (rewardedReady) shimmer(shimmerColor, DefaultShimmer.INSTANCE) else baseModifier
                        val rewardTint = p0.t_2(tintColor)
                        composer.X(-1438732126)
                        b1_2.a(onShowRewarded, rewardModifier, rewardedReady, null,
                                e0.b_2.b(composer, 414397502, ActionIconContent(rewardTint, icon, rewardedReady, 0)), composer, 24576, 0)
                        composer.r(false)
                        composer.r(false)
                    }
                    composer.r(true)
                }
            }
            1, 3, 5, 7 -> {
                val composer = p1 as W.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    // Renders a single space with the style read from m3_2.a and the color from
                    // e() of the U.a colors; 2, true, 2 and 1 are passed as layout arguments.
                    val color = (composer.k(Q.U.a) as S).e()
                    composer.X(-2062983537)
                    val unspecified = e1.n_2.c
                    val style = composer.k(m3_2.a) as J_2
                    composer.X(-1966200441)
                    val onTextLayout = EmptyTextLayoutCallback.INSTANCE
                    composer.X(-1248554710)
                    m3_2.b(" ", companion, color, unspecified, null, null, null, unspecified, null, null, unspecified, 2, true, 2, 1,
                            onTextLayout, style, composer, 0, 3120, 0)
                    composer.r(false)
                    composer.r(false)
                    composer.r(false)
                }
            }
            2, 6 -> {
                val composer = p1 as W.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    composer.W(-914708557)
                    val alignment = i0.b_2.e
                    val contentScale = F0.j_2.b
                    // Plays the lt_loading_bubbles raw resource in a modifier built from companion
                    // with 24 and 1.0F, using the same argument list as the else branch.
                    J2.w_2.b(D8.b_2.F(E3.p_2(R.raw.lt_loading_bubbles), composer).value as A3.a_2,
                            a.a_2.H(androidx.compose.foundation.layout.c_2.i(companion, 24), 1.0F).j(companion), true, true, 1.0F,
                            Int.MAX_VALUE, false, false, false, 1, false, false, alignment, contentScale, true, false, null,
                            false, 1, composer, 1572872, 134221824, 0, 655360)
                    composer.r(false)
                }
            }
            else -> {
                val composer = p1 as W.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    composer.W(-914708557)
                    val alignment = i0.b_2.e
                    val contentScale = F0.j_2.b
                    // Identical to the 2 and 6 branch apart from the resource, which is
                    // lt_empty_box here.
                    J2.w_2.b(D8.b_2.F(E3.p_2(R.raw.lt_empty_box), composer).value as A3.a_2,
                            a.a_2.H(androidx.compose.foundation.layout.c_2.i(companion, 24), 1.0F).j(companion), true, true, 1.0F,
                            Int.MAX_VALUE, false, false, false, 1, false, false, alignment, contentScale, true, false, null,
                            false, 1, composer, 1572872, 134221824, 0, 655360)
                    composer.r(false)
                }
            }
        }
        return Unit
    }

    companion object {
        /**
         * A shared instance exists only for index 0; every other index needs its own
         * LibraryStateContent.
         */
        @JvmField
        val INSTANCE = LibraryStateContent(0)
    }
}
