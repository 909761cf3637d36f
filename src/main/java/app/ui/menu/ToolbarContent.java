/*
 * Renders one of two toolbar parts, chosen by kind. Kind 0 builds a modifier from the value read
 * through Q.U.a and Dimens.paddingSmall, then delegates to SelectionToolbarKt.selectionToolbar
 * with model and onClick. Any other kind draws a Z0_2.a element with shape K.f_2.a(30) for the
 * item that I7.n_2.z0 returns from model.getItems(). That element's click runs a cached
 * ItemSelectAction, and its body is a ScreenLambda.
 */
package app.ui.menu;

import app.banner.ProgressIndicators;
import app.theme.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import Q.Z0_2;

public final class ToolbarContent implements Function2 {
    public final int kind;
    public final SelectionModel model;
    public final Function1 onClick;

    public ToolbarContent(final SelectionModel model, final Function1 onClick, final int kind) {
        this.kind = kind;
        this.model = model;
        this.onClick = onClick;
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
                    final i0.p_2 modifier = androidx.compose.foundation.layout.a_2.n(n5.q_2.w(E.c_2.j(i0.m_2.a),
                            ((Q.S) composer.k(Q.U.a)).e(), null, 6), 0.0f, 0.0f, 0.0f, Dimens.paddingSmall, 7);
                    SelectionToolbarKt.selectionToolbar(8, this.model, this.onClick, composer, modifier);
                }
                return Unit.INSTANCE;
            }
            default: {
                final W.r_2 composer = (W.r_2) p1;
                if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.A()) {
                    composer.Q();
                }
                else {
                    final ItemState itemState = (ItemState) I7.n_2.z0(this.model.getItems());
                    // When I7.n_2.z0 returns null, nothing is emitted in this branch.
                    if (itemState != null) {
                        final K.e_2 shape = K.f_2.a(30);
                        // The padding value comes from ProgressIndicators.localPadding and must
                        // cast to E.h0_2.
                        final i0.p_2 modifier = androidx.compose.foundation.layout.a_2.i(i0.m_2.a, (E.h0_2) composer.k(ProgressIndicators.localPadding));
                        composer.W(801465881);
                        final Function1 onClick = this.onClick;
                        // The non-short-circuit | runs composer.f for both onClick and itemState
                        // every time; with || the second call would be skipped whenever the first
                        // reports a change. The action is rebuilt when either value changes or L()
                        // returns the W.n_2.a marker.
                        final boolean changed = composer.f(onClick) | composer.f(itemState);
                        Object value = composer.L();
                        if (changed || value == W.n_2.a) {
                            value = new ItemSelectAction(onClick, itemState, 2);
                            composer.g0(value);
                        }
                        final Function0 action = (Function0) value;
                        composer.r(false);
                        Z0_2.a(action, modifier, null, shape, 0L, 0L, null, e0.b_2.d(-2032798700, new ScreenLambda(itemState, 0), composer), composer,
                                12582912, 116);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
