/*
 * A two-argument Compose content lambda whose kind picks what it draws. Kind 0 draws styled text
 * from the properties string, kind 1 draws the queue icon at Dimens.iconSize, and any other kind
 * draws a box that places the ComposeLambdas title and icon over a tinted background. Every branch
 * first checks whether it can skip, and every call returns o_2.a.
 */
package app.settings.compose;

import H7.o_2;

import Q.E_2;
import Q.S;
import Q.U;
import Q.d1_2;
import Q.m3_2;

import Q0.J_2;

import W.X0_2;
import W.r_2;

import com.garrilia.player.R;

import e1.n_2;

import i0.m_2;
import i0.p_2;

import icons.QueueIcons;

import n5.q_2;

import p0.t_2;

import theme.Dimens;

import app.main.B_2;

public final class ThemedContentLambda implements T7.e_2 {
    public static final ThemedContentLambda textLambda = new ThemedContentLambda(0);
    public static final ThemedContentLambda iconLambda = new ThemedContentLambda(1);
    public static final ThemedContentLambda boxLambda = new ThemedContentLambda(2);
    public final int kind;

    public ThemedContentLambda(int i) {
        this.kind = i;
    }

    @Override // T7.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                r_2 composer = (r_2) obj;
                // When the flags in obj2 masked with 11 equal 2 (e.g. 2 or 6, but not 3) and
                // composer.A() is true, only composer.Q() runs and nothing is drawn; every branch
                // uses the same check.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.A()) {
                    composer.Q();
                    break;
                } else {
                    String title = x5.b_2.B(R.string.properties, composer);
                    // Each X call here is matched by one of the three r(false) calls below, so the
                    // groups stay balanced; the error branch closes its own extra group before it
                    // throws.
                    composer.X(-2062983537);
                    m_2 modifier = m_2.a;
                    long color = t_2.h;
                    long size = n_2.c;
                    J_2 style = (J_2) composer.k(m3_2.a);
                    composer.X(-1966200441);
                    TextLayoutLambda onTextLayout = TextLayoutLambda.layoutCallback;
                    if (!(title instanceof String)) {
                        composer.X(-1248554284);
                        composer.r(false);
                        throw new IllegalStateException(B_2.d(title, " must be either AnnotatedString or String!!"));
                    }
                    composer.X(-1248554710);
                    m3_2.b(title, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, composer, 0, 48, 0);
                    composer.r(false);
                    composer.r(false);
                    composer.r(false);
                    break;
                }
            case 1:
                r_2 composer2 = (r_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.A()) {
                    d1_2.b(QueueIcons.getQueue(), null, androidx.compose.foundation.layout.a_2.j(m_2.a, Dimens.iconSize), 0L, composer2, 432, 8);
                    break;
                } else {
                    composer2.Q();
                    break;
                }
            default:
                r_2 composer3 = (r_2) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.A()) {
                    composer3.Q();
                    break;
                } else {
                    composer3.W(1166990303);
                    m_2 modifier2 = m_2.a;
                    X0_2 colorsLocal = U.a;
                    long containerColor = ((S) composer3.k(colorsLocal)).a();
                    // The background is t_2.b or t_2.d at 12% alpha, chosen by the color scheme's
                    // j().
                    p_2 background = q_2.w(modifier2, t_2.b(((S) composer3.k(colorsLocal)).j() ? t_2.b : t_2.d, 0.12f), null, 6);
                    // titleLambda fills the first slot and subtitleLambda the third, with the
                    // scheme's a() color as the container color; the W call above is closed by
                    // r(false) afterwards.
                    E_2.d(ComposeLambdas.titleLambda, background, ComposeLambdas.subtitleLambda, null, containerColor, 0L, 0, composer3, 1573254, 40);
                    composer3.r(false);
                    break;
                }
        }
        return o_2.a;
    }
}
