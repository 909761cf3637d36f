/*
 * Renders one of three parts of a selection bar, chosen by kind. Kind 0 writes a count such as "3
 * selected" as text. Kind 1 shows the n5.q_2.z() icon, whose click runs ViewModelAction(model, 2).
 * Any other kind shows the d5.b_2.s() icon, whose click runs an ActionCallback built from model
 * and the controller read from CompositionLocals.localController. Both icon kinds tint with
 * p0.t_2.h and hand their click action to b1_2.a.
 */
package app.ui.menu;

import app.banner.ActionCallback;
import app.banner.CompositionLocals;
import app.banner.IconContentLambda;
import app.main.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import Q.b1_2;
import Q.m3_2;

public final class SelectionContent implements Function2 {
    public final int kind;
    public final SelectionModel model;

    public SelectionContent(final SelectionModel model, final int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.kind) {
            case 0: {
                final W.r_2 composer = (W.r_2) p1;
                // For every kind, when p2 & 0xB equals 0x2 and composer.A() is true, only
                // composer.Q() runs.
                if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.A()) {
                    composer.Q();
                }
                else {
                    // The count is read from model.selection.size() at each invocation, so an
                    // empty selection yields "0 selected".
                    final String text = this.model.selection.size() + " selected";
                    composer.X(-2062983537);
                    final i0.m_2 modifier = i0.m_2.a;
                    final long color = p0.t_2.h;
                    final long unspecified = e1.n_2.c;
                    final Q0.J_2 style = (Q0.J_2) composer.k(m3_2.a);
                    composer.X(-1966200441);
                    final TextLayoutHandler onTextLayout = TextLayoutHandler.selectionCount;
                    if (!(text instanceof String)) {
                        composer.X(-1248554284);
                        composer.r(false);
                        throw new IllegalStateException(Helpers.concatStrings(text, " must be either AnnotatedString or String!!"));
                    }
                    composer.X(-1248554710);
                    // The three r(false) calls that follow pair with the three X calls opened
                    // above, innermost first.
                    m3_2.b(text, modifier, color, unspecified, null, null, null, unspecified, null, null, unspecified, 2, true, 1, 1, onTextLayout, style, composer, 0, 48, 0);
                    composer.r(false);
                    composer.r(false);
                    composer.r(false);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final W.r_2 composer = (W.r_2) p1;
                if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.A()) {
                    composer.Q();
                }
                else {
                    final v0.e_2 icon = n5.q_2.z();
                    final ViewModelAction viewModelAction = new ViewModelAction(this.model, 2);
                    composer.X(-1438732126);
                    final i0.m_2 modifier = i0.m_2.a;
                    final long color = p0.t_2.h;
                    final p0.t_2 tint = new p0.t_2(color);
                    // A new ViewModelAction is created on every invocation, because no composer
                    // caching is done here, unlike the cached callbacks in DialogContent.
                    b1_2.a(viewModelAction, modifier, true, null, e0.b_2.b(composer, 414397502, new IconContentLambda(tint, icon, 1)), composer, 24576, 0);
                    composer.r(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                final W.r_2 composer = (W.r_2) p1;
                if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.A()) {
                    composer.Q();
                }
                else {
                    // The controller is read from the composer on each invocation and passed to
                    // ActionCallback with model and the literal 3. The value must be an r2.z_2, or
                    // the cast throws.
                    final r2.z_2 controller = (r2.z_2) composer.k(CompositionLocals.localController);
                    final v0.e_2 icon = d5.b_2.s();
                    final ActionCallback actionCallback = new ActionCallback(this.model, controller, 3);
                    composer.X(-1438732126);
                    final i0.m_2 modifier = i0.m_2.a;
                    final long color = p0.t_2.h;
                    final p0.t_2 tint = new p0.t_2(color);
                    b1_2.a(actionCallback, modifier, true, null, e0.b_2.b(composer, 414397502, new IconContentLambda(tint, icon, 4)), composer, 24576, 0);
                    composer.r(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
