/*
 * Renders a text label in one of two layouts chosen by the Boolean first argument. True uses the c
 * style read through o3_2.b with TextLayoutHandler.selectedLabel. False uses the d style, a
 * modifier built with 0.7f and other paddings, and TextLayoutHandler.unselectedLabel. Each branch
 * sends a Q0.f_2 to m3_2.c and a String to m3_2.b with the stored textColor, and throws
 * IllegalStateException for any other CharSequence.
 */
package app.ui.menu;

import app.main.Helpers;
import app.theme.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import Q.m3_2;
import Q.n3_2;
import Q.o3_2;

public final class LabelText implements Function3 {
    public final CharSequence text;
    public final long textColor;

    public LabelText(final CharSequence text, final long textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        // p1 must be a non-null Boolean and p3 a Number; otherwise the casts and unboxing throw.
        final boolean booleanValue = (Boolean) p1;
        final W.r_2 composer = (W.r_2) p2;
        final int n = ((Number) p3).intValue();
        // If n has no bits inside 0xE, 4 or 2 is added depending on composer.g(booleanValue).
        // Example: n = 0 with g true gives 4, and 4 & 0x5B = 0, so the label renders. n = 0x12
        // already has bit 0x2 inside 0xE, so it stays 0x12 and matches; only composer.Q() then
        // runs when composer.A() is true.
        if ((((n & 0xE) == 0 ? n | (composer.g(booleanValue) ? 4 : 2) : n) & 0x5B) == 0x12 && composer.A()) {
            composer.Q();
        }
        else {
            final I7.w_2 inlineContent = I7.w_2.a;
            final i0.m_2 a = i0.m_2.a;
            final CharSequence text = this.text;
            if (booleanValue) {
                composer.W(1664193309);
                final Q0.J_2 c = ((n3_2) composer.k(o3_2.b)).c;
                final V0.y_2 f = V0.y_2.f;
                final i0.p_2 l2 = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.n(a, 0.0f,
                        Dimens.paddingMedium, 0.0f, 0.0f, 13), Dimens.paddingLarge, 0.0f, 2);
                composer.X(1308717124);
                // In this branch the fourth argument to the text calls is the style's c.a.b. The
                // false branch passes e1.n_2.c in that slot instead.
                final long b = c.a.b;
                composer.X(-2062983537);
                composer.X(-1966200441);
                final long unspecified = e1.n_2.c;
                final TextLayoutHandler g = TextLayoutHandler.selectedLabel;
                final boolean annotated = text instanceof Q0.f_2;
                final long textColor = this.textColor;
                if (annotated) {
                    composer.X(-1248555161);
                    m3_2.c((Q0.f_2) text, l2, textColor, b, null, f, null, unspecified, null, null, unspecified, 2, true, 1, 1, inlineContent, g, c, composer,
                            196656, 262192, 0);
                    composer.r(false);
                }
                else {
                    if (!(text instanceof String)) {
                        composer.X(-1248554284);
                        // The group opened for the error case is paired with r(false) before the
                        // exception is thrown. The message is built from the offending text.
                        composer.r(false);
                        throw new IllegalStateException(Helpers.concatChars(text, " must be either AnnotatedString or String!!"));
                    }
                    composer.X(-1248554710);
                    m3_2.b((String) text, l2, textColor, b, null, f, null, unspecified, null, null, unspecified, 2, true, 1, 1, g, c, composer, 196656,
                            48, 0);
                    composer.r(false);
                }
                // This branch opened four groups with W and X that it did not close with r(false),
                // and v receives four false arguments. The false branch below opens three groups
                // and passes three to u.
                e6.d_2.v(composer, false, false, false, false);
            }
            else {
                composer.W(1664656139);
                final V0.y_2 f2 = V0.y_2.f;
                final Q0.J_2 d = ((n3_2) composer.k(o3_2.b)).d;
                final i0.p_2 l3 = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.b(a,
                        0.7f), 0.0f, Dimens.paddingLarge, 0.0f, Dimens.paddingSmall, 5), Dimens.paddingMedium, 0.0f, 2);
                composer.X(-2062983537);
                final long c3 = e1.n_2.c;
                composer.X(-1966200441);
                final TextLayoutHandler h = TextLayoutHandler.unselectedLabel;
                final boolean annotated = text instanceof Q0.f_2;
                final long textColor = this.textColor;
                if (annotated) {
                    composer.X(-1248555161);
                    m3_2.c((Q0.f_2) text, l3, textColor, c3, null, f2, null, c3, null, null, c3, 2, true, 2, 1, inlineContent, h, d, composer, 196656,
                            265264, 0);
                    composer.r(false);
                }
                else {
                    if (!(text instanceof String)) {
                        composer.X(-1248554284);
                        composer.r(false);
                        throw new IllegalStateException(Helpers.concatChars(text, " must be either AnnotatedString or String!!"));
                    }
                    composer.X(-1248554710);
                    m3_2.b((String) text, l3, textColor, c3, null, f2, null, c3, null, null, c3, 2, true, 2, 1, h, d, composer, 196656,
                            3120, 0);
                    composer.r(false);
                }
                e6.d_2.u(composer, false, false, false);
            }
        }
        return Unit.INSTANCE;
    }
}
