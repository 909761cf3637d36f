/*
 * Zero-argument action chosen by variant. Variant 0 reads an observed state and returns its value
 * as a float. Any other variant registers ProjectScreen.LISTENER on a Registry and returns
 * Done.INSTANCE.
 */
package app.banner;

import results.Done;
import app.ui.screen.ProjectScreen;

import listeners.Listener;

import registry.Registry;

import runtime.ObservedValue;

import functions.Action0;

public final class ProviderValue implements Action0 {
    /**
     * This must be an ObservedValue holding a Number for variant 0 and a Registry otherwise; a
     * mismatch throws ClassCastException.
     */
    public final Object state;

    public final int variant;

    public ProviderValue(Object state, int variant) {
        this.state = state;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return ((Number) ((ObservedValue) this.state).getValue()).floatValue();
            default:
                Listener key = ProjectScreen.LISTENER;
                ((Registry) this.state).register(key);
                return Done.INSTANCE;
        }
    }
}
