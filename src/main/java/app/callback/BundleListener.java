/*
 * Callback that receives a Bundle through a single method.
 */
package app.callback;

import android.os.Bundle;

public interface BundleListener {
    void dispatchBundle(Bundle bundle);
}
