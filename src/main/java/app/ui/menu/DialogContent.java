/*
 * Builds a dropdown whose open flag is read from selectedState. Both kinds make the same d1_2.b
 * call, cache a dismiss callback bound to selectedState, and pass expanded, that callback and a
 * DropdownMenuContent body to Q.n0_2.c. Kind 0 uses IntroScreen and DropdownMenuContent variant 0.
 * Every other kind uses BooleanStateSetter and variant 1.
 */
package app.ui.menu;

import app.banner.ItemHandler;
import app.library.ArtistsScreenKt;
import app.library.BooleanStateSetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import Q.d1_2;

import java.util.List;

public final class DialogContent implements Function2 {
    public final int kind;
    public final W.Z_2 selectedState;
    /**
     * Whenever kind is not 0, items must be a g0.p_2 and onSelect an ItemHandler, because the
     * default branch casts both and otherwise throws ClassCastException.
     */
    public final List items;
    public final Function1 onSelect;

    public DialogContent(final int kind, final Function1 onSelect, final W.Z_2 selectedState, final List items) {
        this.kind = kind;
        this.selectedState = selectedState;
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Unit unit = Unit.INSTANCE;
        final Function1 onSelect = this.onSelect;
        final List items = this.items;
        final W.T empty = W.n_2.a;
        final W.Z_2 selectedState = this.selectedState;
        switch (this.kind) {
            case 0: {
                final W.r_2 composer = (W.r_2) p1;
                if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.A()) {
                    composer.Q();
                }
                else {
                    d1_2.b(b8.i_2.q(), null, null, 0L, composer, 48, 12);
                    // selectedState must hold a non-null Boolean, or the unboxing throws
                    // NullPointerException.
                    final boolean expanded = (Boolean) selectedState.getValue();
                    composer.W(-85647698);
                    final boolean changed = composer.f(selectedState);
                    Object value = composer.L();
                    // The dismiss callback is rebuilt only when composer.f reports selectedState
                    // as changed or L() returns the W.n_2.a marker. While the same state object is
                    // passed, one instance is reused.
                    if (changed || value == empty) {
                        value = new IntroScreen(selectedState, 1);
                        composer.g0(value);
                    }
                    final Function0 onDismiss = (Function0) value;
                    composer.r(false);
                    Q.n0_2.c(expanded, onDismiss, null, 0L, null, new i1.x_2(true, 14),
                            e0.b_2.d(1706122501, new DropdownMenuContent(0, onSelect, selectedState, items), composer), composer, 1769472);
                }
                return unit;
            }
            default: {
                final W.r_2 composer = (W.r_2) p1;
                if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.A()) {
                    composer.Q();
                }
                else {
                    d1_2.b(b8.i_2.q(), null, null, 0L, composer, 48, 12);
                    final float spacing = ArtistsScreenKt.spacing;
                    final boolean expanded = (Boolean) selectedState.getValue();
                    composer.W(23229019);
                    final boolean changed = composer.f(selectedState);
                    Object value = composer.L();
                    if (changed || value == empty) {
                        value = new BooleanStateSetter(selectedState, 1);
                        composer.g0(value);
                    }
                    final Function0 onDismiss = (Function0) value;
                    composer.r(false);
                    final i1.x_2 properties = new i1.x_2(true, 14);
                    // These casts only narrow the declared types for the variant-1
                    // DropdownMenuContent. The same list and callback objects are passed on.
                    final g0.p_2 list = (g0.p_2) items;
                    final ItemHandler handler = (ItemHandler) onSelect;
                    Q.n0_2.c(expanded, onDismiss, null, 0L, null, properties,
                            e0.b_2.d(-1545441008, new DropdownMenuContent(1, handler, selectedState, list), composer), composer, 1769472);
                }
                return unit;
            }
        }
    }
}
