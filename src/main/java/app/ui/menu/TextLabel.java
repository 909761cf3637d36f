/*
 * Renders a single CharSequence with style m3_2.a and color p0.t_2.h, in one of two forms chosen
 * by kind. Kind 0 uses a modifier from a_2.n with Dimens.paddingMedium and
 * TextLayoutHandler.titleLabel, and passes 2 in the slot where the other form passes 1. Every
 * other kind uses the bare modifier and Info.textLayout. Either form routes a Q0.f_2 to m3_2.c and
 * a String to m3_2.b, and throws IllegalStateException for any other CharSequence.
 */
package app.ui.menu;

import app.main.Helpers;
import app.main.Info;
import app.theme.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import Q.m3_2;

public final class TextLabel implements Function2 {
    public final int kind;
    public final CharSequence text;

    /**
     * Kind 0 selects the padded form; any other value takes the default branch.
     */
    public TextLabel(final int kind, final CharSequence text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.kind) {
            case 0: {
                final W.r_2 composer = (W.r_2) p1;
                if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.A()) {
                    composer.Q();
                }
                else {
                    // Only kind 0 builds this modifier; the default branch passes i0.m_2.a
                    // unchanged.
                    final i0.p_2 n = androidx.compose.foundation.layout.a_2.n(i0.m_2.a, 0.0f, 0.0f, Dimens.paddingMedium, 0.0f, 11);
                    composer.X(-2062983537);
                    final long h = p0.t_2.h;
                    final long c = e1.n_2.c;
                    final Q0.J_2 style = (Q0.J_2) composer.k(m3_2.a);
                    composer.X(-1966200441);
                    final I7.w_2 a = I7.w_2.a;
                    final TextLayoutHandler l = TextLayoutHandler.titleLabel;
                    final CharSequence text = this.text;
                    // Q0.f_2 is tested before String, so an annotated value never reaches m3_2.b.
                    // The two calls also take different trailing values: 265264 here and 3120 on
                    // the String path.
                    if (text instanceof Q0.f_2) {
                        composer.X(-1248555161);
                        m3_2.c((Q0.f_2) text, n, h, c, null, null, null, c, null, null, c, 2, true, 2, 1, a, l, style,
                                composer, 48, 265264, 0);
                        composer.r(false);
                    }
                    else {
                        if (!(text instanceof String)) {
                            // This X and r pair closes the error-case group before the exception
                            // is raised. The message is built from the offending text.
                            composer.X(-1248554284);
                            composer.r(false);
                            throw new IllegalStateException(Helpers.concatChars(text,
                                    " must be either AnnotatedString or String!!"));
                        }
                        composer.X(-1248554710);
                        m3_2.b((String) text, n, h, c, null, null, null, c, null, null, c, 2, true, 2, 1, l, style, composer,
                                48, 3120, 0);
                        composer.r(false);
                    }
                    // These two r(false) calls pair with X(-2062983537) and X(-1966200441) above.
                    // The pairing must hold on every path that does not throw.
                    composer.r(false);
                    composer.r(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                final W.r_2 composer2 = (W.r_2) p1;
                if ((((Number) p2).intValue() & 0xB) == 0x2 && composer2.A()) {
                    composer2.Q();
                }
                else {
                    composer2.X(-2062983537);
                    final i0.m_2 n2 = i0.m_2.a;
                    final long h2 = p0.t_2.h;
                    final long c2 = e1.n_2.c;
                    final Q0.J_2 style2 = (Q0.J_2) composer2.k(m3_2.a);
                    composer2.X(-1966200441);
                    final I7.w_2 a2 = I7.w_2.a;
                    // Info.textLayout fills the slot that TextLayoutHandler.titleLabel fills in
                    // kind 0.
                    final Info info = Info.textLayout;
                    final CharSequence text3 = this.text;
                    if (text3 instanceof Q0.f_2) {
                        composer2.X(-1248555161);
                        m3_2.c((Q0.f_2) text3, n2, h2, c2, null, null, null, c2, null, null, c2, 2, true, 1, 1, a2, info, style2,
                                composer2, 0, 262192, 0);
                        composer2.r(false);
                    }
                    else {
                        if (!(text3 instanceof String)) {
                            composer2.X(-1248554284);
                            composer2.r(false);
                            throw new IllegalStateException(Helpers.concatChars(text3,
                                    " must be either AnnotatedString or String!!"));
                        }
                        composer2.X(-1248554710);
                        m3_2.b((String) text3, n2, h2, c2, null, null, null, c2, null, null, c2, 2, true, 1, 1, info, style2, composer2,
                                0, 48, 0);
                        composer2.r(false);
                    }
                    composer2.r(false);
                    composer2.r(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
