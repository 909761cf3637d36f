/*
 * Supplies six composable bodies for one MediaItem, chosen by kind. Kinds 0, 3 and 4 draw the
 * title or subtitle, and kind 1 draws the subtitle with 0.38F applied to the content color. Kind 2
 * and the default case build an image request for the artwork URI and draw it with a painter from
 * R.drawable.default_art. Every branch reads the item's mediaMetadata while composing, and
 * mediaItem is final, so showing another item needs a new instance.
 */
package app.layout.constraints;

import Q.m3_2;
import Q.n3_2;
import Q.o3_2;

import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.media3.common.MediaItem;

import com.garrilia.player.R;

public final class MediaItemContent2 implements T7.e_2 {
	/**
	 * 0 and 3 draw the title, 1 and 4 the subtitle, and 2 or any other value the artwork.
	 */
	public final int kind;
	public final MediaItem mediaItem;

	public MediaItemContent2(MediaItem mediaItem, int kind) {
		this.kind = kind;
		this.mediaItem = mediaItem;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		switch (this.kind) {
			case 0: {
				final W.r_2 $composer = (W.r_2) first;
				// Recomposition is skipped only when the flags masked with 0xB equal 2 and A() is
				// true. In that case Q() is called and nothing is drawn.
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				} else {
					// String.valueOf turns a null title into the text "null" rather than throwing.
					final String text = String.valueOf(mediaItem.mediaMetadata.title);
					final V0.y_2 fontWeight = V0.y_2.i;
					$composer.X(-2062983537);
					final i0.m_2 modifier = i0.m_2.a;
					final long color = p0.t_2.h;
					final long size = e1.n_2.c;
					// The style is read through m3_2.a. Kind 3 reads field j of the o3_2.b value
					// instead.
					final Q0.J_2 style = (Q0.J_2) $composer.k(m3_2.a);
					$composer.X(-1966200441);
					final ParamCheckLambda onTextLayout = ParamCheckLambda.COMPACT_TITLE;
					$composer.X(-1248554710);
					m3_2.b(text, modifier, color, size, null, fontWeight, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, $composer, 196608, 48, 0);
					// Three r(false) calls follow the three X calls above, one for each group
					// opened.
					$composer.r(false);
					$composer.r(false);
					$composer.r(false);
				}
				return H7.o_2.a;
			}
			case 1: {
				final W.r_2 $composer = (W.r_2) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				} else {
					final String text = String.valueOf(mediaItem.mediaMetadata.subtitle);
					// The style comes from app.main.F_2.g applied to the value read through
					// o3_2.b.
					final Q0.J_2 style = app.main.F_2.g((n3_2) $composer.k(o3_2.b));
					final W.A_2 contentColorKey = Q.c0_2.a;
					final long contentColor = ((p0.t_2) $composer.k(contentColorKey)).a;
					final long color = ((p0.t_2) $composer.k(contentColorKey)).a;
					if (((Q.S) $composer.k(Q.U.a)).j()) {
						p0.L_2.w(color);
					} else {
						p0.L_2.w(color);
					}
					// The drawn color is p0.t_2.b applied to contentColor with 0.38F, so it
					// follows the content color that the caller's scope provides.
					final long disabled = p0.t_2.b(contentColor, 0.38F);
					$composer.X(-2062983537);
					final i0.m_2 modifier = i0.m_2.a;
					final long size = e1.n_2.c;
					$composer.X(-1966200441);
					final ParamCheckLambda onTextLayout = ParamCheckLambda.COMPACT_SUBTITLE;
					$composer.X(-1248554710);
					m3_2.b(text, modifier, disabled, size, null, null, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, $composer, 0, 48, 0);
					$composer.r(false);
					$composer.r(false);
					$composer.r(false);
				}
				return H7.o_2.a;
			}
			case 2: {
				final W.r_2 $composer = (W.r_2) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				} else {
					final Uri artworkUri = mediaItem.mediaMetadata.artworkUri;
					// The modifier applies c_2.i with 84, then V7.a_2.n with
					// MiniPlayer.artworkShape.
					final i0.p_2 modifier = V7.a_2.n(androidx.compose.foundation.layout.c_2.i(i0.m_2.a, 84), MiniPlayer.artworkShape);
					$composer.W(611114133);
					final u0.b_2 painter = b8.i_2.x(R.drawable.default_art, $composer);
					final Context context = (Context) $composer.k(AndroidCompositionLocals_androidKt.b);
					$composer.W(-1502314113);
					final boolean changed = $composer.f(artworkUri);
					Object request = $composer.L();
					// The request is rebuilt when f(artworkUri) is true or when L() returns
					// W.n_2.a, and the new value goes to g0. Otherwise the object from L() is
					// reused, so the builder does not run on each pass.
					if (changed || request == W.n_2.a) {
						final v3.g_2 builder = new v3.g_2(context);
						builder.c = artworkUri;
						builder.b();
						request = builder.a();
						$composer.g0(request);
					}
					final v3.h_2 imageRequest = (v3.h_2) request;
					$composer.r(false);
					// The two artwork branches differ only in their modifiers and in the flag word
					// passed here: 33208 here, 32824 in the default case.
					l3.o_2.b(imageRequest, modifier, painter, $composer, 33208, 0);
					$composer.r(false);
				}
				return H7.o_2.a;
			}
			case 3: {
				final W.r_2 $composer = (W.r_2) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				} else {
					final String text = String.valueOf(mediaItem.mediaMetadata.title);
					final V0.y_2 fontWeight = V0.y_2.i;
					final Q0.J_2 style = ((n3_2) $composer.k(o3_2.b)).j;
					$composer.X(-2062983537);
					final i0.m_2 modifier = i0.m_2.a;
					final long color = p0.t_2.h;
					final long size = e1.n_2.c;
					$composer.X(-1966200441);
					final ParamCheckLambda onTextLayout = ParamCheckLambda.TITLE;
					$composer.X(-1248554710);
					// This call differs from kind 0 by passing 2 where kind 0 passes 1, and by
					// using 3120 as the second flag word.
					m3_2.b(text, modifier, color, size, null, fontWeight, null, size, null, null, size, 2, true, 2, 1, onTextLayout, style, $composer, 196608, 3120, 0);
					$composer.r(false);
					$composer.r(false);
					$composer.r(false);
				}
				return H7.o_2.a;
			}
			case 4: {
				final W.r_2 $composer = (W.r_2) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				} else {
					// Like kind 0 but for the subtitle and with no font weight. The first flag
					// word here is 0.
					final String text = String.valueOf(mediaItem.mediaMetadata.subtitle);
					$composer.X(-2062983537);
					final i0.m_2 modifier = i0.m_2.a;
					final long color = p0.t_2.h;
					final long size = e1.n_2.c;
					final Q0.J_2 style = (Q0.J_2) $composer.k(m3_2.a);
					$composer.X(-1966200441);
					final ParamCheckLambda onTextLayout = ParamCheckLambda.SUBTITLE;
					$composer.X(-1248554710);
					m3_2.b(text, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, $composer, 0, 48, 0);
					$composer.r(false);
					$composer.r(false);
					$composer.r(false);
				}
				return H7.o_2.a;
			}
			default: {
				final W.r_2 $composer = (W.r_2) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				} else {
					final Uri artworkUri = mediaItem.mediaMetadata.artworkUri;
					final i0.m_2 base = i0.m_2.a;
					final float elevation = y6.b_2.a;
					final K.e_2 shape = ArtworkStyle.shape;
					// The base modifier goes through B_2.R with elevation y6.b_2.a and
					// ArtworkStyle.shape. A BorderModifierNodeElement of width 2 with a p0.T brush
					// of p0.t_2.d is then added over the same shape, and c_2.i is applied with 50.
					final i0.p_2 shadowed = com.google.android.gms.internal.play_billing.B_2.R(base, elevation, shape, true, 24);
					final long borderColor = p0.t_2.d;
					final p0.T brush = new p0.T(borderColor);
					final i0.p_2 modifier = androidx.compose.foundation.layout.c_2.i(shadowed.j(new BorderModifierNodeElement(2, brush,
							shape)), 50);
					$composer.W(611114133);
					final u0.b_2 painter = b8.i_2.x(R.drawable.default_art, $composer);
					final Context context = (Context) $composer.k(AndroidCompositionLocals_androidKt.b);
					$composer.W(-1502314113);
					final boolean changed = $composer.f(artworkUri);
					Object request = $composer.L();
					if (changed || request == W.n_2.a) {
						final v3.g_2 builder = new v3.g_2(context);
						builder.c = artworkUri;
						builder.b();
						request = builder.a();
						$composer.g0(request);
					}
					final v3.h_2 imageRequest = (v3.h_2) request;
					$composer.r(false);
					l3.o_2.b(imageRequest, modifier, painter, $composer, 32824, 0);
					$composer.r(false);
				}
				return H7.o_2.a;
			}
		}
	}
}
