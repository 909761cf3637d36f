package app.banner;

import padding.Insets;

import functions.Action0;

import results.Done;

import state.StateHolder;

/**
 * Default value factory for composition locals, selected by variant.
 */
public final class DefaultProvider implements Action0 {

    public final int variant;

    public DefaultProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Variant 0 throws so that a missing controller fails loudly.
                throw new IllegalStateException("no local nav host controller found".toString());
            case 1:
                return new Insets( 0.0f, 0.0f, 0.0f, 0.0f);
            case 2:
                throw new IllegalStateException("Provider not defined.".toString());
            case 3:
                return Done.INSTANCE;
            case 4:
                return new StateHolder();
            default:
                // Unknown variants return null.
                return null;
        }
    }
}
