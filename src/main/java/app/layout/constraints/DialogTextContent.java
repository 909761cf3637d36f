package app.layout.constraints;

import Q.d1_2;
import Q.m3_2;
import Q.n3_2;
import Q.o3_2;

import com.garrilia.player.R;

/**
 * Dialog header content, with kind 0 for sleep timer, 1 for speed, 2 for queue and any other value
 * for the default.
 */
public final class DialogTextContent implements T7.e_2 {
	public static final DialogTextContent sleepTimerContent = new DialogTextContent(0);
	public static final DialogTextContent speedContent = new DialogTextContent(1);
	public static final DialogTextContent queueContent = new DialogTextContent(2);
	public static final DialogTextContent defaultContent = new DialogTextContent(3);
	public final int kind;

	public DialogTextContent(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		switch (this.kind) {
			case 0: {
				final W.r_2 $composer = (W.r_2) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				} else {
					final CharSequence text = q4.a_2.E(R.string.sleep_timer_dialog_title, $composer);
					final Q0.J_2 style = ((n3_2) $composer.k(o3_2.b)).i;
					$composer.X(-2062983537);
					final i0.m_2 modifier = i0.m_2.a;
					final long color = p0.t_2.h;
					final long size = e1.n_2.c;
					$composer.X(-1966200441);
					final I7.w_2 inlineContent = I7.w_2.a;
					final ParamCheckLambda onTextLayout = ParamCheckLambda.INSTANCE_0;
					// A resource string may come back as annotated or plain text, and each form
					// goes to its own text overload.
					if (text instanceof Q0.f_2) {
						$composer.X(-1248555161);
						final CharSequence annotatedText = text;
						m3_2.c((Q0.f_2) annotatedText, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, inlineContent, onTextLayout, style, $composer, 0, 262192, 0);
						$composer.r(false);
					} else if (text instanceof String) {
						$composer.X(-1248554710);
						final CharSequence plainText = text;
						m3_2.b((String) plainText, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, $composer, 0, 48, 0);
						$composer.r(false);
					} else {
						$composer.X(-1248554284);
						$composer.r(false);
						// The message begins with the text itself.
						throw new IllegalStateException(app.main.B_2.c(text, " must be either AnnotatedString or String!!"));
					}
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
					final CharSequence text = q4.a_2.E(R.string.playback_speed_dialog_title, $composer);
					final Q0.J_2 style = ((n3_2) $composer.k(o3_2.b)).i;
					$composer.X(-2062983537);
					final i0.m_2 modifier = i0.m_2.a;
					final long color = p0.t_2.h;
					final long size = e1.n_2.c;
					$composer.X(-1966200441);
					final I7.w_2 inlineContent = I7.w_2.a;
					final ParamCheckLambda onTextLayout = ParamCheckLambda.INSTANCE_1;
					if (text instanceof Q0.f_2) {
						$composer.X(-1248555161);
						final CharSequence annotatedText = text;
						m3_2.c((Q0.f_2) annotatedText, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, inlineContent, onTextLayout, style, $composer, 0, 262192, 0);
						$composer.r(false);
					} else if (text instanceof String) {
						$composer.X(-1248554710);
						final CharSequence plainText = text;
						m3_2.b((String) plainText, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, $composer, 0, 48, 0);
						$composer.r(false);
					} else {
						$composer.X(-1248554284);
						$composer.r(false);
						throw new IllegalStateException(app.main.B_2.c(text, " must be either AnnotatedString or String!!"));
					}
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
					final String text = x5.b_2.B(R.string.playing_queue, $composer);
					final Q0.J_2 style = ((n3_2) $composer.k(o3_2.b)).j;
					final V0.y_2 fontWeight = V0.y_2.i;
					$composer.X(-2062983537);
					final i0.m_2 modifier = i0.m_2.a;
					final long color = p0.t_2.h;
					final long size = e1.n_2.c;
					$composer.X(-1966200441);
					final ParamCheckLambda onTextLayout = ParamCheckLambda.QUEUE_TITLE;
					// This check is always true since text is already a String, so the throwing
					// branch cannot be reached.
					if (text instanceof String) {
						$composer.X(-1248554710);
						final String plainText = text;
						m3_2.b(plainText, modifier, color, size, null, fontWeight, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, $composer, 196608, 48, 0);
						$composer.r(false);
					} else {
						$composer.X(-1248554284);
						$composer.r(false);
						throw new IllegalStateException(app.main.B_2.d(text, " must be either AnnotatedString or String!!"));
					}
					$composer.r(false);
					$composer.r(false);
				}
				return H7.o_2.a;
			}
			// Any kind above 2 draws an icon with start padding only.
			default: {
				final W.r_2 $composer = (W.r_2) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				} else {
					d1_2.b(L5.v0_2.N(), null,
							androidx.compose.foundation.layout.a_2.n(i0.m_2.a, y6.b_2.c, 0.0F, 0.0F, 0.0F, 14), 0L,
							$composer, 432, 8);
				}
				return H7.o_2.a;
			}
		}
	}
}
