/*
 * A WindowBackend that hands each registering consumer one WindowLayoutInfo with an empty feature
 * list. The consumer runs at once on the caller's thread, not through the executor.
 */
package window;


import android.content.Context;


import androidx.core.util.Consumer;


public final class FallbackWindowLayoutAdapter implements androidx.window.layout.adapter.WindowBackend {
    // Reports the default layout right away; no listener is kept.
    @Override // adapter.WindowLayoutAdapter
    public final void registerLayoutChangeCallback(Context context, java.util.concurrent.Executor executor, Consumer consumer) {
        consumer.accept(new androidx.window.layout.WindowLayoutInfo(java.util.Collections.emptyList()));
    }

    /**
     * Does nothing, because registration keeps no reference to the consumer.
     */
    @Override // adapter.WindowLayoutAdapter
    public final void unregisterLayoutChangeCallback(Consumer consumer) {
    }
}
