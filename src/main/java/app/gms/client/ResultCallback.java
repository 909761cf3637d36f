package app.gms.client;

import gmscommon.ConnectionResult;

public interface ResultCallback {

    /**
     * Receives the ConnectionResult when a connection attempt finishes.
     */
    void onResult(ConnectionResult result);
}
