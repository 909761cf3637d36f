/*
 * A no-argument callback that passes the stored ItemState to an ActionDispatcher and then sets the
 * shared boolean state to false.
 */
package app.library;

import app.banner.ActionDispatcher;
import app.core.Unit;
import functions.Function0;
import functions.Function1;
import app.ui.menu.ItemState;
import runtime.MutableBooleanState;

public final class ResetStateAction implements Function0 {
    public final int kind;
    /**
     * Typed as Function1 but always filled by the constructor with an ActionDispatcher, which
     * invoke calls with config.
     */
    public final Function1 callback;
    public final ItemState config;
    public final MutableBooleanState state;

    public ResetStateAction(ActionDispatcher actionDispatcher, ItemState itemState, MutableBooleanState state, int kind) {
        super();
        this.kind = kind;
        this.callback = actionDispatcher;
        this.config = itemState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both kinds run the same steps in the same order: dispatch first, then clear the flag.
        // The callback therefore runs while the state still holds its earlier value.
        switch(this.kind) {
            case 0: {
                this.callback.invoke(this.config);
                float spacing = ArtistsScreenKt.DEFAULT_SPACING;
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.config);
                float spacing = ArtistsScreenKt.DEFAULT_SPACING;
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
