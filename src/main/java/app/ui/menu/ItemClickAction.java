/*
 * Zero-argument callback that hands the stored ItemState to onClick and returns Unit.INSTANCE.
 * Both switch branches make the same call, so kind has no effect on the outcome, and onClick's own
 * return value is discarded.
 */
package app.ui.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final ItemState item;

    public ItemClickAction(final Function1 onClick, final ItemState item, final int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            }
            default: {
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            }
        }
    }
}
