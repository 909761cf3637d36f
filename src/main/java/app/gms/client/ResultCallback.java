/*
 * Receives a ConnectionResult through its single onResult method.
 */
package app.gms.client;

import com.google.android.gms.common.ConnectionResult;

public interface ResultCallback {

    void onResult(ConnectionResult result);
}
