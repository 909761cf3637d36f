package window;

import adapter.WindowLayoutAdapter;

import android.content.Context;

import defaults.WindowDefaults;

import function.Consumer;

import app.constants.ListState;

/**
 * Used when no window layout extension is present. Listeners always get the default layout.
 */
public final class FallbackWindowLayoutAdapter implements WindowLayoutAdapter {
    // Reports the default layout right away; no listener is kept.
    @Override // adapter.WindowLayoutAdapter
    public final void addListener(Context context, androidx.media3.exoplayer.offline.a_2 executor, Consumer consumer) {
        consumer.accept(new ListState(WindowDefaults.DEFAULT));
    }

    @Override // adapter.WindowLayoutAdapter
    public final void removeListener(Consumer consumer) {
    }
}
