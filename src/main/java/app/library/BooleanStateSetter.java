/*
 * A no-argument callback that writes a fixed boolean into a shared MutableBooleanState, with kind
 * choosing the value.
 */
package app.library;

import app.player.menu.AppBar;
import app.core.Unit;
import functions.Function0;
import runtime.MutableBooleanState;

public final class BooleanStateSetter implements Function0 {
    /**
     * Set at construction and never changed, so one instance always writes the same value.
     */
    public final int kind;
    public final MutableBooleanState state;

    public BooleanStateSetter(MutableBooleanState state, int kind) {
        super();
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each branch returns Unit, so callers get no other result than the state change.
        Unit unit = Unit.INSTANCE;
        MutableBooleanState state = this.state;
        // Kinds 1 and 2 write false. Kind 0, every kind from 3 up and every negative kind write
        // true; for example, kind 5 falls to default and writes true.
        switch(this.kind) {
            case 0: {
                float spacing = ArtistsScreenKt.DEFAULT_SPACING;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                float spacing = ArtistsScreenKt.DEFAULT_SPACING;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 2: {
                float height = AppBar.DEFAULT_HEIGHT;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            default: {
                float height = AppBar.DEFAULT_HEIGHT;
                state.setValue(Boolean.TRUE);
                return unit;
            }
        }
    }
}
