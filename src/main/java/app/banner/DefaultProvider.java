/*
 * Zero-argument provider whose result is chosen by variant. Variants 0 and 2 throw
 * IllegalStateException with their own messages. Variant 1 returns zero window insets, 3 returns
 * Unit, 4 returns a new MutexStateHolder, and any other value returns null.
 */
package app.banner;

import androidx.compose.foundation.layout.WindowInsetsKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.banner.MutexStateHolder;

public final class DefaultProvider implements Function0 {

    public final int variant;

    public DefaultProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                throw new IllegalStateException("no local nav host controller found".toString());
            case 1:
                return WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            case 2:
                throw new IllegalStateException("Provider not defined.".toString());
            case 3:
                return Unit.INSTANCE;
            case 4:
                // A fresh holder is created on each call, so separate reads do not share state.
                return new MutexStateHolder();
            default:
                return null;
        }
    }
}
