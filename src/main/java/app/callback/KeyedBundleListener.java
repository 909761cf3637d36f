/*
 * Callback that receives a Bundle together with a String key.
 */
package app.callback;

import android.os.Bundle;

public interface KeyedBundleListener {
    void dispatchKeyedBundle(Bundle bundle, String key);
}
