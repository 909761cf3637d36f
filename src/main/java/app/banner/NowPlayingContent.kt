/*
 * Renders one of six composable bodies chosen by the integer kind, reading the captured values
 * primary and secondary as the types each body expects. Every branch first casts the composer
 * argument to W.r_2 and tests the flags argument. When that test skips, the branch only calls Q();
 * otherwise it emits its content. Kinds 0 through 4 forward to a consumer function, a button, a
 * sheet, value providers around WindowContent, or a titled icon. Kind 5 builds a shimmering column
 * with a title row, action button, subtitle and description, and any other kind shows a
 * PlayerDialog.
 */
package app.banner

import E.m0_2
import E.o0_2

import app.navigation.LocalNavHostController
import app.navigation.NavigationSingletons

import app.playback.PlaybackController
import app.playback.PlaybackSheetState

import Q.X1_2
import Q.a2_2
import Q.b1_2
import Q.b2_2
import Q.d1_2
import Q.m3_2
import Q.n3_2
import Q.o3_2

import W.X0_2
import W.k0_2
import W.n0_2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement

import app.dialog.DismissCallback
import app.dimens.Dimens
import app.player.DismissHandler
import app.player.PlayerDefaults
import app.player.PlayerDialog
import app.sheet.BodyContent
import app.sheet.HeaderContent
import app.text.TextLayoutCallbacks
import app.theme.BasketDto
import app.theme.WindowContent
import app.util.ComposerSupport

import com.garrilia.media.core.compose.shimmer.shimmer

// One composable body per kind; primary and secondary are the values it captures.
class NowPlayingContent(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * Called with the composer and an integer flags value; the flags are used only by each
     * branch's skip test, and nothing is returned.
     */
    override fun invoke(composer: Any?, fg: Any?) {
        // Kinds 0 through 5 are matched explicitly; every other value, negative ones included,
        // falls into the dialog branch at the end.
        when (kind) {
            0 -> {
                val composerImpl = composer as W.r_2
                // Skips only when the flags masked with 0xb equal exactly 2 and A() also returns
                // true; flags 2 or 6 give 2 and may skip, while flags 3 gives 3 and always emits.
                // Every branch repeats this test.
                if (((fg as Number).toInt() and 0xb) == 2 && composerImpl.A()) {
                    composerImpl.Q()
                } else {
                    // The cast allows null, but the !! below then throws NullPointerException, so
                    // kind 0 needs a non-null NotificationData in secondary.
                    val data = secondary as NotificationData?
                    @Suppress("UNCHECKED_CAST")
                    val consumer = primary as Function3<Any?, Any?, Any?, Any?>
                    // The consumer receives the data, the composer and a final 0, and its result
                    // is discarded.
                    consumer.invoke(data!!, composerImpl, 0)
                }
            }

            1 -> {
                val composerImpl = composer as W.r_2
                if (((fg as Number).toInt() and 0xb) == 2 && composerImpl.A()) {
                    composerImpl.Q()
                } else {
                    // primary must be a LocalNavHostController and secondary a String; both go
                    // into a ComputeHost with 2 as its last argument, which b1_2.a receives first,
                    // alongside NavigationSingletons.buttonContent.
                    b1_2.a(
                        ComputeHost(primary as LocalNavHostController, secondary as String, 2),
                        null,
                        false,
                        null,
                        NavigationSingletons.buttonContent,
                        composerImpl,
                        24576,
                        14,
                    )
                }
            }

            2 -> {
                val composerImpl = composer as W.r_2
                if (((fg as Number).toInt() and 0xb) == 2 && composerImpl.A()) {
                    composerImpl.Q()
                } else {
                    // The modifier chain starts from i0.m_2.a, applies c_2.b with 1.0f, then a_2.c
                    // with 0.6f, then the sheet shape built from the b2_2.a value read through the
                    // composer. The header wraps primary as a DismissCallback and the body wraps
                    // secondary as a PlaybackSheetState.
                    X1_2.a(
                        V7.a_2.n(
                            androidx.compose.foundation.layout.a_2.c(
                                androidx.compose.foundation.layout.c_2.b(i0.m_2.a, 1.0f),
                                0.6f,
                            ),
                            BasketDto.sheetShape(composerImpl.k(b2_2.a) as a2_2),
                        ),
                        null,
                        e0.b_2.d(969642110, HeaderContent(primary as DismissCallback, 1), composerImpl),
                        null, null, null, 0,
                        false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                        e0.b_2.d(1036033847, BodyContent(secondary as PlaybackSheetState, 6), composerImpl),
                        composerImpl, 384, 12582912, 131066,
                    )
                }
            }

            3 -> {
                val composerImpl = composer as W.r_2
                if (((fg as Number).toInt() and 0xb) == 2 && composerImpl.A()) {
                    composerImpl.Q()
                } else {
                    // The window size is read through LocalWindowSizeClass and later provided
                    // again, in adjusted form, under that same local.
                    val localWindowSize: W.A_2 = LocalWindowSizeClass
                    val windowSize = composerImpl.k(localWindowSize) as WindowSize
                    val hostLocal: X0_2 = LocalHostController
                    val host = primary as r2.z_2
                    val hostValue: n0_2 = hostLocal.a(host)
                    // Branches are tested in ascending order and the first match wins, so a width
                    // class below Medium gets only the 56f height offset even though it is also
                    // below xLarge; only classes at or above xLarge use ExpandedContentOffset.
                    val adjusted = when {
                        windowSize.widthClass < WindowSizeClass.Medium -> windowSize.offsetBy(height = 56f)
                        windowSize.widthClass < WindowSizeClass.xLarge -> windowSize.offsetBy(
                            width = BasketDto.OptimizedBlockContentMinHeight,
                        )

                        else -> windowSize.offsetBy(width = BasketDto.ExpandedContentOffset)
                    }
                    // hostValue binds primary through LocalHostController, and the adjusted size
                    // is bound to LocalWindowSizeClass. WindowContent itself receives the
                    // unadjusted windowSize, while anything reading the local inside it sees the
                    // adjusted one.
                    W.e_2.b(
                        arrayOf<n0_2>(hostValue, localWindowSize.a(adjusted)),
                        e0.b_2.d(
                            -1361781724,
                            WindowContent(host, windowSize, secondary as MutexStateHolder),
                            composerImpl,
                        ),
                        composerImpl,
                        56,
                    )
                }
            }

            4 -> {
                val composerImpl = composer as W.r_2
                if (((fg as Number).toInt() and 0xb) == 2 && composerImpl.A()) {
                    composerImpl.Q()
                } else {
                    // Any CharSequence is accepted and flattened to a String before it reaches
                    // d1_2.b with primary as a v0.e_2.
                    val title = (secondary as CharSequence).toString()
                    d1_2.b(primary as v0.e_2, title, null, 0L, composerImpl, 0, 12)
                }
            }

            5 -> {
                val composerImpl = composer as W.r_2
                if (((fg as Number).toInt() and 0xb) == 2 && composerImpl.A()) {
                    composerImpl.Q()
                } else {
                    // The same transparent value serves as both shimmer ends and is later passed
                    // to the title and subtitle text calls and to the action icon tint.
                    val transparent = p0.t_2.h
                    val edgeColor = p0.t_2(transparent)
                    val colorScheme: X0_2 = Q.U.a
                    // These stops all come from the e() color of the Q.S read through Q.U.a, with
                    // factors 0.05f, 0.1f and 0.05f, so the ramp rises to its middle entry and
                    // falls back symmetrically.
                    val lightColor = p0.t_2(p0.t_2.b((composerImpl.k(colorScheme) as Q.S).e(), 0.05f))
                    val peakColor = p0.t_2(p0.t_2.b((composerImpl.k(colorScheme) as Q.S).e(), 0.1f))
                    val fadeColor = p0.t_2(p0.t_2.b((composerImpl.k(colorScheme) as Q.S).e(), 0.05f))
                    // There are five stops in order: transparent, 0.05f, 0.1f, 0.05f, transparent;
                    // reordering them moves the strongest stop off the centre.
                    val shimmerColors = listOf(edgeColor, lightColor, peakColor, fadeColor, p0.t_2(transparent))
                    val modifierCompanion: i0.m_2 = i0.m_2.a
                    // 60f goes straight to shimmer with the color list, and the resulting modifier
                    // is the base of the column, so the whole card, padding included, carries it.
                    val shimmerModifier: i0.p_2 = shimmer(shimmerColors, 60f)
                    val padding = Dimens.ContentPadding
                    // Padding is applied to the shimmer modifier first, and c_2.b with 1.0f is
                    // applied last.
                    val columnModifier = androidx.compose.foundation.layout.c_2.b(
                        androidx.compose.foundation.layout.a_2.j(shimmerModifier, padding),
                        1.0f,
                    )

                    // Column layout node
                    val columnPolicy: E.w_2 = E.u_2.a(E.i_2.f, i0.b_2.m, composerImpl, 54)
                    // The hash, locals and materialized modifier are captured before the node
                    // starts, because the setters below write exactly these captured values into
                    // it.
                    val columnHash = composerImpl.P_3
                    val columnLocals: k0_2 = composerImpl.m()
                    val columnMaterialized = i0.a_2.d(composerImpl, columnModifier)
                    val constructor: H0.i_2 = H0.j_2.b
                    // This check is made once for the column and reused for the row; when
                    // composerImpl.a is not a W.f_2, W.e_2.K() is called before the node is
                    // started.
                    val validApplier = composerImpl.a is W.f_2
                    if (!validApplier) {
                        W.e_2.K()
                    }
                    // The node starts with a0(), then l(constructor) when O is true or j0()
                    // otherwise, then the measure policy, locals, hash and modifier setters; the
                    // row repeats this order with its own values.
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    val setMeasurePolicy: H0.h_2 = H0.j_2.g
                    W.e_2.Z(setMeasurePolicy, composerImpl, columnPolicy)
                    val setLocals: H0.h_2 = H0.j_2.f
                    W.e_2.Z(setLocals, composerImpl, columnLocals)
                    val setKeyHash: H0.h_2 = H0.j_2.i
                    // The hash setter runs only when O is true or L() differs from columnHash, so
                    // an unchanged hash writes nothing.
                    if (composerImpl.O || composerImpl.L() != columnHash) {
                        ComposerSupport.setKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
                    }
                    val setModifier: H0.h_2 = H0.j_2.d
                    W.e_2.Z(setModifier, composerImpl, columnMaterialized)

                    // Row layout node
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                    val centerVertically: i0.f_2 = i0.b_2.k
                    // The row uses E.i_2.a with the i0.b_2.k alignment and reuses the constructor
                    // and setter objects captured for the column.
                    val rowPolicy: o0_2 = m0_2.b(E.i_2.a, centerVertically, composerImpl, 48)
                    val rowHash = composerImpl.P_3
                    val rowLocals: k0_2 = composerImpl.m()
                    val rowMaterialized = i0.a_2.d(composerImpl, rowModifier)
                    if (!validApplier) {
                        W.e_2.K()
                    }
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    W.e_2.Z(setMeasurePolicy, composerImpl, rowPolicy)
                    W.e_2.Z(setLocals, composerImpl, rowLocals)
                    if (composerImpl.O || composerImpl.L() != rowHash) {
                        ComposerSupport.setKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
                    }
                    W.e_2.Z(setModifier, composerImpl, rowMaterialized)

                    // The leading icon applies c_2.i with 16f to a fresh modifier, not to the row
                    // modifier.
                    val iconModifier = androidx.compose.foundation.layout.c_2.i(modifierCompanion, 16f)
                    d1_2.b(secondary as v0.e_2, null, iconModifier, 0L, composerImpl, 432, 8)

                    // primary must be an O3.g_2; its f field feeds the title, g the description,
                    // and a() the subtitle.
                    val item = primary as O3.g_2
                    val name: String = item.f
                    val typographyLocal: X0_2 = o3_2.b
                    val titleStyle: Q0.J_2 = (composerImpl.k(typographyLocal) as n3_2).l
                    require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
                    // The weight element carries 1.0f with fill set to true, so the title takes
                    // the row width left after the 16f icon and the action button; a_2.l then adds
                    // padding.
                    val titleModifier = androidx.compose.foundation.layout.a_2.l(
                        LayoutWeightElement(n5.q_2.i(1.0f, Float.MAX_VALUE), true),
                        padding,
                        0.0f,
                        2,
                    )
                    val titleWeight: V0.y_2 = V0.y_2.i
                    // For both title and subtitle, the three X calls before the text call are
                    // matched by three r(false) calls after it; changing the count on either side
                    // breaks the pairing.
                    composerImpl.X(-2062983537)
                    val unspecified = e1.n_2.c
                    composerImpl.X(-1966200441)
                    val onTitleLayout = TextLayoutCallbacks.onTitleLayout
                    composerImpl.X(-1248554710)
                    m3_2.b(
                        name, titleModifier, transparent, unspecified, null, titleWeight, null, unspecified,
                        null, null, unspecified, 2, true, 1, 1, onTitleLayout, titleStyle, composerImpl, 196608,
                        48, 0,
                    )
                    composerImpl.r(false)
                    composerImpl.r(false)
                    composerImpl.r(false)

                    // The sink is read through LocalBannerAdSink, and the click handler is a
                    // ComputeHost holding it and the item, with 19 as its last argument.
                    val adSink = composerImpl.k(LocalBannerAdSink) as BannerAdSink
                    val icon: v0.e_2 = O3.l_2.u()
                    val onClick = ComputeHost(adSink, item, 19)
                    composerImpl.X(-1438732126)
                    val iconTint = p0.t_2(transparent)
                    // The button is passed true and draws an IconContent with the transparent tint
                    // and the icon from O3.l_2.u().
                    b1_2.a(
                        onClick,
                        modifierCompanion,
                        true,
                        null,
                        e0.b_2.b(composerImpl, 414397502, IconContent(iconTint, icon, 22)),
                        composerImpl,
                        24576,
                        0,
                    )
                    composerImpl.r(false)
                    // After the button's X is matched by r(false), the row content ends with
                    // r(true); the subtitle and description are emitted after this call.
                    composerImpl.r(true)

                    val info: O3.f_2? = item.a()
                    // Falls back to "N/A" when a() returns null or its a field is null; for
                    // example, info = null gives subtitle "N/A".
                    val subtitle = info?.a ?: "N/A"
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, 0.0f, padding, 1)
                    val subtitleStyle: Q0.J_2 = (composerImpl.k(typographyLocal) as n3_2).e
                    val subtitleWeight: V0.y_2 = V0.y_2.e
                    composerImpl.X(-2062983537)
                    composerImpl.X(-1966200441)
                    val onSubtitleLayout = TextLayoutCallbacks.onSubtitleLayout
                    composerImpl.X(-1248554710)
                    m3_2.b(
                        subtitle, subtitleModifier, transparent, unspecified, null, subtitleWeight, null,
                        unspecified, null, null, unspecified, 2, true, 1, 1, onSubtitleLayout, subtitleStyle,
                        composerImpl, 196656, 48, 0,
                    )
                    composerImpl.r(false)
                    composerImpl.r(false)
                    composerImpl.r(false)

                    val description: String = item.g
                    val descriptionStyle: Q0.J_2 = BasketDto.captionStyle(composerImpl.k(typographyLocal) as n3_2)
                    val onSurface = (composerImpl.k(colorScheme) as Q.S).e()
                    val contentColor = (composerImpl.k(Q.c0_2.a) as p0.t_2).a
                    if ((composerImpl.k(colorScheme) as Q.S).j()) {
                        p0.L_2.w(contentColor)
                    } else {
                        p0.L_2.w(contentColor)
                    }
                    // The description color is the same e() color with factor 0.38f, and the
                    // description takes the plain modifier with no padding.
                    val descriptionColor = p0.t_2.b(onSurface, 0.38f)
                    composerImpl.X(-2062983537)
                    composerImpl.X(-1966200441)
                    val onDescriptionLayout = TextLayoutCallbacks.onDescriptionLayout
                    composerImpl.X(-1248554710)
                    m3_2.b(
                        description, modifierCompanion, descriptionColor, unspecified, null, null, null,
                        unspecified, null, null, unspecified, 2, true, 1, 1, onDescriptionLayout,
                        descriptionStyle, composerImpl, 0, 48, 0,
                    )
                    composerImpl.r(false)
                    // The branch ends through ComposerSupport.endGroups with false, false, true,
                    // following the description's single r(false).
                    ComposerSupport.endGroups(composerImpl, false, false, true)
                }
            }

            else -> {
                val composerImpl = composer as W.r_2
                if (((fg as Number).toInt() and 0xb) == 2 && composerImpl.A()) {
                    composerImpl.Q()
                } else {
                    val shape: K.e_2 = PlayerDefaults.shape
                    val state = secondary as W.e0_2
                    // The dialog is emitted only when state.f() returns 1; any other value emits
                    // nothing here.
                    if (state.f() == 1) {
                        composerImpl.W(-382705353)
                        // Within group W(-382705353), when L() returns W.n_2.a, a new
                        // DismissHandler(state, 0) is created and stored with g0; otherwise the
                        // stored value is reused, so repeated passes keep one handler.
                        var cached = composerImpl.L()
                        if (cached === W.n_2.a) {
                            cached = DismissHandler(state, 0)
                            composerImpl.g0(cached)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onDismiss = cached as () -> Unit
                        composerImpl.r(false)
                        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                        // primary must be a PlaybackController; the dialog receives the cached
                        // dismiss handler and the c_2.c fill modifier.
                        PlayerDialog(primary as PlaybackController, onDismiss, fillMaxSize, composerImpl, 432, 0)
                    }
                }
            }
        }
    }
}
