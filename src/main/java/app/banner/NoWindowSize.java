/*
 * Singleton default for the window size local. It throws IllegalStateException every time it is
 * invoked, so reading the local without a provided value fails.
 */
package app.banner;

import kotlin.jvm.functions.Function0;

public final class NoWindowSize implements Function0 {
    public static final NoWindowSize INSTANCE = new NoWindowSize();

    @Override
    public final Object invoke() {
        throw new IllegalStateException("No Window size defined.".toString());
    }
}
