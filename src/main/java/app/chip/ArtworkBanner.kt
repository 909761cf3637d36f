/*
 * Draws one clickable banner and a grid of such items. The banner is fixed at 224 by 132. It
 * stacks three layers: the artwork over a gradient, a text label, and a play-circle icon. The
 * gradient takes its colours from a remembered accent state. That state and the background colour
 * are handed to OnArtworkLoaded, which is passed to the image painter. showItemsOrEmpty observes
 * the library state's content and picks a mode from it. It passes ItemsGrid the 16f pool spacing.
 * Both functions finish by registering a restart object that holds their arguments.
 */
package app.chip

import E.h0_2
import F.E_2
import F.H_2
import F0.L_2
import F0.P_2
import Q.S
import Q.U
import Q.a2_2
import Q.b2_2
import Q.d1_2
import Q.m3_2
import Q.n3_2
import Q.o3_2
import Q0.J_2
import W.T
import W.V0_2
import W.X0_2
import W.Z_2
import W.k0_2
import W.o0_2
import actions.ClickAction
import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.garrilia.player.R
import d8.D_2
import dimens.Elevations
import dimens.Paddings
import state.LibraryState
import theme.bannerShape
import v0.K_2

object ArtworkBanner {

	// Spacing between the items of the banner grid.
	@JvmField
	val pool: E.f_2

	/**
	 * Runs once, when the object is first used; this grid gets 16f, while ArtworkCard's grid gets
	 * 8f.
	 */
	init {
		E.i_2.a
		pool = E.f_2(16f)
	}

	/**
	 * sequence must be a String or a Q0.f_2, and any other CharSequence reaches error. tag is
	 * applied to the outer modifier, and art is the image address.
	 */
	@JvmStatic
	operator fun invoke(
		sequence: CharSequence,
		tag: ClickAction,
		modifier: i0.p_2,
		art: Uri,
		color: i0.c_2,
		composer: W.r_2,
		changed: Int
	) {
		composer.Y(240857013)
		val base = i0.m_2.a
		val center = i0.b_2.e
		// The same call is used later with iconSize for both values, so 224f and 132f are the
		// banner's two dimensions.
		val bannerModifier = androidx.compose.foundation.layout.c_2.j(
			androidx.compose.foundation.a_2.d(
				com.google.android.gms.internal.play_billing.B_2.R(
					modifier, Elevations.level, bannerShape(composer.k(b2_2.a) as a2_2), false, 28
				),
				false, null, tag, 7
			),
			224f, 132f
		)
		val measurePolicy: L_2 = E.p_2.e(center, false)
		val compositeKey = composer.P_3
		val locals: k0_2 = composer.m()
		val materialized = i0.a_2.d(composer, bannerModifier)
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
		val boxScope = androidx.compose.foundation.layout.b_2.a

		// Accent colour taken from the loaded artwork; starts unspecified.
		composer.W(1181188876)
		var remembered = composer.L()
		val empty: T = W.n_2.a
		// Only a pass that reads back the empty marker creates and stores the state, so later
		// passes keep any colour written into it.
		if (remembered === empty) {
			val unspecifiedColor = p0.t_2.h
			remembered = W.e_2.Q(p0.t_2(unspecifiedColor), T.f)
			composer.g0(remembered)
		}
		val accent = remembered as Z_2
		composer.r(false)
		val localContext: X0_2 = AndroidCompositionLocals_androidKt.b
		val context = composer.k(localContext) as Context
		var scopeHolder = composer.L()
		// The coroutine scope is wrapped, stored once and then reused on every later pass; the
		// same scope is handed to OnArtworkLoaded.
		if (scopeHolder === empty) {
			val coroutineScope = W.e_2.C(composer)
			scopeHolder = W.z_2(coroutineScope)
			composer.g0(scopeHolder)
		}
		val scope: D_2 = (scopeHolder as W.z_2).a
		val colorScheme: X0_2 = U.a
		val background = (composer.k(colorScheme) as S).f()
		val shadowed = com.welvavo.core.a_2.c(base, 0.3f)
		// 16L is the packed value of an unspecified colour; fall back to the background then.
		val firstValue = (accent.value as p0.t_2).a
		val first = p0.t_2(if (firstValue == 16L) background else firstValue)
		val secondValue = (accent.value as p0.t_2).a
		// Example: while the accent is still unspecified (16L), both stops start from background,
		// so the gradient is background, background at 0.5f, then transparent.
		val second = p0.t_2(p0.t_2.b(if (secondValue == 16L) background else secondValue, 0.5f))
		val transparent = p0.t_2.g
		val gradient = com.welvavo.core.a_2.a(
			shadowed,
			l4.k.o(I7.o_2.g0(arrayOf(first, second, p0.t_2(transparent))), 0f, 0f, 14)
		)
		val black = p0.t_2.b
		val artworkModifier = boxScope.b(
			androidx.compose.foundation.a_2.a(
				com.welvavo.core.a_2.b(p0.t_2.b(black, 0.2f), gradient),
				(composer.k(colorScheme) as S).i(),
				p0.L_2.a_4
			)
		)
		val crop: P_2 = F0.j_2.a
		val placeholder = b8.i_2.x(R.drawable.default_art, composer)
		val builder = v3.g_2(context)
		builder.c = art
		builder.r = false
		builder.b()
		val request = builder.a()
		val onLoaded = OnArtworkLoaded(scope as i8.e_2, background, accent)
		composer.X(1445305568)
		val fit: P_2 = F0.j_2.b
		val transform = l3.o_2.b
		// If nothing is provided through l3.w_2.a, a loader is built from the local context
		// instead.
		val provided = composer.k(l3.w_2.a) as k3.j_2?
		val imageLoader = provided ?: k3.a_2.a(composer.k(localContext) as Context)
		composer.X(-79978785)
		val model = l3.p_2(request, transform, imageLoader)
		l3.x_2.b
		// A null placeholder drawable falls back to l3.m_2.t; onLoaded is wrapped as the second
		// argument.
		val painter = l3.o_2.d(
			model,
			if (placeholder != null) B6.c_2(null, placeholder, null, 3) else l3.m_2.t,
			B6.c_2(null, onLoaded, null, 2),
			fit, 1, composer
		)
		// In this function every W or X call is followed by exactly one r(false), in nested order,
		// so new groups must keep that pairing.
		composer.r(false)
		composer.r(false)
		D8.b_2.c(painter, artworkModifier, center, crop, 0f, null, composer, 27696, 96)

		val labelModifier = boxScope.a(
			androidx.compose.foundation.layout.c_2.b(
				androidx.compose.foundation.layout.a_2.l(base, Paddings.medium, 0f, 2), 0.5f
			),
			i0.b_2.d
		)
		val style: J_2 = (composer.k(o3_2.b) as n3_2).i
		val weight = V0.y_2.h
		val contentColor = (composer.k(colorScheme) as S).d()
		composer.X(-2062983537)
		val unspecified = e1.n_2.c
		composer.X(-1966200441)
		val noInlineContent = I7.w_2.a
		val onTextLayout = TextLayoutHandlers.banner
		// The two branches differ only in the call they make and in noInlineContent. The else
		// branch closes its group before throwing.
		when (sequence) {
			is Q0.f_2 -> {
				composer.X(-1248555161)
				m3_2.c(
					sequence, labelModifier, contentColor, unspecified, null, weight, null, unspecified, null, null,
					unspecified, 2, true, 2, 1, noInlineContent, onTextLayout, style, composer, 196608, 265264, 0
				)
				composer.r(false)
			}

			is String -> {
				composer.X(-1248554710)
				m3_2.b(
					sequence, labelModifier, contentColor, unspecified, null, weight, null, unspecified, null, null,
					unspecified, 2, true, 2, 1, onTextLayout, style, composer, 196608, 3120, 0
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
		composer.r(false)

		// The play-circle icon is built once and cached.
		var playCircle = com.google.android.gms.internal.play_billing.B_2.f
		// The icon is cached in the static field B_2.f, so it is built on the first banner drawn
		// and shared by every later call.
		if (playCircle == null) {
			// Coordinates lie in the 24-by-24 space given here. The ring path starts at (12,4) and
			// the outline at (12,2), both on x 12; the ring alone is added with 0.3f instead of
			// 1f.
			val iconBuilder = v0.d_2("TwoTone.PlayCircle", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
			K_2.a
			p0.t_2.i
			val ringFill = p0.T(black)
			val ring: V0_2 = P.w_2.e(12f, 4f)
			ring.h(-4.41f, 0f, -8f, 3.59f, -8f, 8f)
			ring.h(0f, 4.41f, 3.59f, 8f, 8f, 8f)
			ring.p(8f, -3.59f, 8f, -8f)
			ring.g(20f, 7.59f, 16.41f, 4f, 12f, 4f)
			ring.f()
			ring.m(9.5f, 16.5f)
			ring.s(-9f)
			ring.l(7f, 4.5f)
			ring.k(9.5f, 16.5f)
			ring.f()
			v0.d_2.a(iconBuilder, ring.a, ringFill, 0.3f, 0.3f)
			val outlineFill = p0.T(black)
			val outline: V0_2 = P.w_2.e(12f, 2f)
			outline.g(6.48f, 2f, 2f, 6.48f, 2f, 12f)
			outline.p(4.48f, 10f, 10f, 10f)
			outline.p(10f, -4.48f, 10f, -10f)
			outline.o(17.52f, 2f, 12f, 2f)
			outline.f()
			outline.m(12f, 20f)
			outline.h(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
			outline.h(0f, -4.41f, 3.59f, -8f, 8f, -8f)
			outline.p(8f, 3.59f, 8f, 8f)
			outline.g(20f, 16.41f, 16.41f, 20f, 12f, 20f)
			outline.f()
			v0.d_2.a(iconBuilder, outline.a, outlineFill, 1f, 1f)
			val triangleFill = p0.T(black)
			val triangle = arrayListOf(
				v0.m_2(9.5f, 16.5f),
				v0.t_2(7f, -4.5f),
				v0.t_2(-7f, -4.5f),
				v0.i_2.c
			)
			v0.d_2.a(iconBuilder, triangle, triangleFill, 1f, 1f)
			playCircle = iconBuilder.b()
			com.google.android.gms.internal.play_billing.B_2.f = playCircle
		}
		val iconModifier = androidx.compose.foundation.layout.a_2.l(
			boxScope.a(base, i0.b_2.f), Paddings.large, 0f, 2
		)
		val iconSize = 40f
		d1_2.b(
			playCircle, null,
			androidx.compose.foundation.layout.c_2.j(iconModifier, iconSize, iconSize),
			(composer.k(colorScheme) as S).d(), composer, 48, 0
		)
		composer.r(true)
		// When t() returns a scope, it keeps a RestartArtworkBanner with this call's arguments.
		val restartScope: o0_2? = composer.t()
		if (restartScope != null) {
			restartScope.d = RestartArtworkBanner(sequence, tag, modifier, art, center, changed)
		}
	}

	@JvmStatic
	fun showItemsOrEmpty(
		state: LibraryState,
		modifier: i0.p_2,
		scaffoldMetrics: h0_2,
		composer: W.r_2,
		changed: Int
	) {
		composer.Y(37364938)
		var mode = 2
		var dirty: Int
		// Each parameter has its own 3-bit slot in changed. An empty slot is filled from f():
		// state gets 4 or 2, modifier 32 or 16, scaffoldMetrics 256 or 128.
		if ((changed and 0xe) == 0) {
			dirty = (if (composer.f(state)) 4 else 2) or changed
		} else {
			dirty = changed
		}
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.f(modifier)) 32 else 16)
		}
		val flags = if ((changed and 0x380) == 0) dirty or (if (composer.f(scaffoldMetrics)) 256 else 128) else dirty
		// Example: changed 0 with no f() hits gives 2 or 16 or 128 = 146; 146 and 0x2db is still
		// 146, so if A() holds the body is skipped through Q().
		if ((flags and 0x2db) == 146 && composer.A()) {
			composer.Q()
		} else {
			val items = W.e_2.w(state.content, null, null, composer, 56, 2).value as List<*>?
			val key = B6.l_2(19)
			// 0x6188 and the shifted bits share no bit with 0x70, so the argument passed below
			// equals (flags and 0x70) or 0x6000.
			val contentFlags = (flags and 0x70) or 0x6188 or ((flags shl 3) and 0x1c00)
			composer.W(1926231807)
			val gridState: E_2 = H_2.a(composer)
			// 0 when there is no list, 1 when it is empty, 2 otherwise.
			if (items == null) {
				mode = 0
			} else if (items.isEmpty()) {
				mode = 1
			}
			// The trailing 0 given to ItemsGrid and to RestartItemsOrEmpty here is 1 in
			// ArtworkCard.
			s4.e_2.a(
				mode, modifier, null, null,
				e0.b_2.d(1662478649, ItemsGrid(gridState, scaffoldMetrics, pool, items, key, state, 0), composer),
				composer, (contentFlags and 0x70) or 0x6000, 12
			)
			composer.r(false)
		}
		val restartScope: o0_2? = composer.t()
		if (restartScope != null) {
			restartScope.d = RestartItemsOrEmpty(state, modifier, scaffoldMetrics, changed, 0)
		}
	}
}
