package app.gms.client;

/**
 * Callback interface for receiving connection events from a client.
 */
public interface ConnectionCallbacks {

    /**
     * Called when the connection is successfully established.
     */
    void onConnected();

    /**
     * Called when the connection is suspended.
     *
     * @param reason identifier describing the reason for suspension
     */
    void onConnectionSuspended(int reason);
}
