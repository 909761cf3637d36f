/*
 * Draws one clickable menu chip for an ItemState. It first resolves the item's label and icon
 * through the composer. It then chains a sized base modifier, an optional colored background and
 * the caller's modifier, and passes these with onClick, enabled and a MenuItemContent body to
 * Q.n0_2.d. The constructor's argument order differs from the field order: showBackground comes
 * before backgroundColor, and enabled comes last.
 */
package app.ui.menu;

import app.banner.DrawBackground;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import Q.l1_2;

public final class ChipContent implements Function2 {
    public final ItemState item;
    public final boolean enabled;
    public final boolean showBackground;
    public final i0.p_2 modifier;
    public final long backgroundColor;
    public final Function0 onClick;

    public ChipContent(final ItemState item, final boolean showBackground, final long backgroundColor, final i0.p_2 modifier, final Function0 onClick, final boolean enabled) {
        this.item = item;
        this.showBackground = showBackground;
        this.backgroundColor = backgroundColor;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final W.r_2 composer = (W.r_2) p1;
        // When p2 masked with 0xB equals 0x2 and composer.A() returns true, only composer.Q() runs
        // and no chip is emitted.
        if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.A()) {
            composer.Q();
        }
        else {
            final ItemState item = this.item;
            final CharSequence label = b8.i_2.F(item.label, composer, 0);
            final v0.M_2 iconPainter = v0.a_2.h(item.icon, composer);
            // sized is built from the bare i0.m_2.a before any background is attached. In combined
            // it therefore comes ahead of the background and the caller's modifier.
            i0.p_2 background = i0.m_2.a;
            final i0.p_2 sized = androidx.compose.foundation.layout.c_2.l(background, 180, 0.0f, 0.0f, 0.0f, 14);
            composer.W(548698061);
            if (this.showBackground) {
                composer.W(548699770);
                final long backgroundColor = this.backgroundColor;
                final boolean changed = composer.e(backgroundColor);
                Object value = composer.L();
                // The DrawBackground block is rebuilt only when composer.e flags backgroundColor
                // as changed or L() returns the W.n_2.a marker. Otherwise the stored block is
                // reused across invocations.
                if (changed || value == W.n_2.a) {
                    value = new DrawBackground(backgroundColor, 1);
                    composer.g0(value);
                }
                final Function1 drawBlock = (Function1) value;
                composer.r(false);
                background = androidx.compose.ui.draw.a_2.a(background, drawBlock);
            }
            composer.r(false);
            final i0.p_2 combined = sized.j(background).j(this.modifier);
            composer.X(-1829195608);
            final E.i0_2 contentPadding = l1_2.a;
            final e0.a_2 content = e0.b_2.b(composer, 281684363, new MenuItemContent(iconPainter, label, 0));
            Q.n0_2.d(this.onClick, combined, this.enabled, contentPadding, null, content, composer, 196608, 0);
            composer.r(false);
        }
        return Unit.INSTANCE;
    }
}
