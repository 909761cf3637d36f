/*
 * A no-argument callback that sends one fixed value to a Function1. Kind 0 sends
 * CreateAction.instance; every other kind sends the Long -2.
 */
package app.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.menu.CreateAction;

public final class SeekActionLambda implements Function0 {
    public final int kind;
    public final Function1 callback;

    public SeekActionLambda(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                this.callback.invoke(CreateAction.instance);
                return Unit.INSTANCE;
            }
            default: {
                // Boxed as a Long, so the callback receives a Long object rather than an Integer.
                Long position = -2L;
                this.callback.invoke(position);
                return Unit.INSTANCE;
            }
        }
    }
}
