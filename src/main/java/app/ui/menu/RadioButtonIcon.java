/*
 * Draws a radio-style menu row whose icon reflects selected. It picks a checked or unchecked 24x24
 * vector icon, builds that icon on first use and keeps it in a static field, and turns it into a
 * painter. The painter is passed to Q.n0_2.d together with a MenuToggleAction built from model,
 * checkedState and selected. Every invocation creates a fresh MenuToggleAction; only the icons are
 * cached.
 */
package app.ui.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import Q.l1_2;

import W.V0_2;

import java.util.ArrayList;

public final class RadioButtonIcon implements Function2 {
    public final boolean selected;
    public final SelectionModel model;
    public final W.Z_2 checkedState;

    public RadioButtonIcon(final SelectionModel model, final W.Z_2 checkedState, final boolean selected) {
        this.selected = selected;
        this.model = model;
        this.checkedState = checkedState;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final W.r_2 composer = (W.r_2) p1;
        // When p2 & 0xB equals 0x2 and composer.A() is true, the row is not emitted and only
        // composer.Q() runs.
        if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.A()) {
            composer.Q();
        }
        else {
            final SelectionModel model = this.model;
            final boolean selected = this.selected;
            final W.Z_2 checkedState = this.checkedState;
            final MenuToggleAction onToggle = new MenuToggleAction(model, checkedState, selected);
            v0.e_2 icon;
            if (selected) {
                // P3.a_2.g holds the checked icon once it is built. While the field is null, each
                // invocation rebuilds the icon; after that the builder work is skipped.
                icon = P3.a_2.g;
                if (icon == null) {
                    final v0.d_2 builder = new v0.d_2("Outlined.RadioButtonChecked", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    final int fillType = v0.K_2.a;
                    final long black = p0.t_2.b;
                    final p0.T ringBrush = new p0.T(black);
                    // The ring path commands are identical in both branches. The two icons
                    // therefore share one outline and differ only by the second path added below.
                    final V0_2 path = P.w_2.e(12.0F, 2.0F);
                    path.g(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path.p(4.48F, 10.0F, 10.0F, 10.0F);
                    path.p(10.0F, -4.48F, 10.0F, -10.0F);
                    path.o(17.52F, 2.0F, 12.0F, 2.0F);
                    path.f();
                    path.m(12.0F, 20.0F);
                    path.h(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                    path.p(3.58F, -8.0F, 8.0F, -8.0F);
                    path.p(8.0F, 3.58F, 8.0F, 8.0F);
                    path.p(-3.58F, 8.0F, -8.0F, 8.0F);
                    path.f();
                    v0.d_2.a(builder, path.a, ringBrush, 1.0F, 1.0F);
                    final p0.T dotBrush = new p0.T(black);
                    // This second path is filled with the same black brush and exists only in the
                    // checked icon. It starts at (12, 12), the center of the 24x24 viewport.
                    final ArrayList dotPath = new ArrayList<>(32);
                    dotPath.add(new v0.m_2(12.0F, 12.0F));
                    dotPath.add(new v0.u_2(-5.0F, 0.0F));
                    dotPath.add(new v0.q_2(5.0F, 5.0F, 0.0F, true, true, 10.0F, 0.0F));
                    dotPath.add(new v0.q_2(5.0F, 5.0F, 0.0F, true, true, -10.0F, 0.0F));
                    v0.d_2.a(builder, dotPath, dotBrush, 1.0F, 1.0F);
                    icon = builder.b();
                    P3.a_2.g = icon;
                }
            }
            else {
                // V7.a_2.d_4 caches the unchecked icon the same way. The chained assignment both
                // stores the built icon and keeps it in icon.
                icon = V7.a_2.d_4;
                if (icon == null) {
                    final v0.d_2 builder = new v0.d_2("Outlined.RadioButtonUnchecked", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                            96);
                    final int fillType = v0.K_2.a;
                    final long black = p0.t_2.b;
                    final p0.T ringBrush = new p0.T(black);
                    final V0_2 path = P.w_2.e(12.0F, 2.0F);
                    path.g(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path.p(4.48F, 10.0F, 10.0F, 10.0F);
                    path.p(10.0F, -4.48F, 10.0F, -10.0F);
                    path.o(17.52F, 2.0F, 12.0F, 2.0F);
                    path.f();
                    path.m(12.0F, 20.0F);
                    path.h(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                    path.p(3.58F, -8.0F, 8.0F, -8.0F);
                    path.p(8.0F, 3.58F, 8.0F, 8.0F);
                    path.p(-3.58F, 8.0F, -8.0F, 8.0F);
                    path.f();
                    v0.d_2.a(builder, path.a, ringBrush, 1.0F, 1.0F);
                    icon = V7.a_2.d_4 = builder.b();
                }
            }
            final v0.M_2 painter = v0.a_2.h(icon, composer);
            composer.X(-1829195608);
            // ChipContent passes its enabled field in the third position; this row passes the
            // literal true there.
            Q.n0_2.d(onToggle, i0.m_2.a, true, l1_2.a, null, e0.b_2.b(composer, 281684363, new RadioItemContent(painter, 0)), composer, 196608, 0);
            composer.r(false);
        }
        return Unit.INSTANCE;
    }
}
