package app.gms.client;

import connection.ConnectionRequest;

import gmscommon.Feature;

import gmsinternal.AccountAccessor;
import gmsinternal.ConnectionListener;

import java.util.Set;

/**
 * Contract for a client connection: connecting, querying features and services, and the sign-in
 * and version requirements.
 */
public interface ConnectionClient {
    void connect(ConnectionRequest connectionRequest);

    Set getFeatures();

    void setAccountName(String str);

    boolean hasPermission();

    void disconnect();

    boolean isConnected();

    Feature[] getAvailableFeatures();

    String getEndpointPackageName();

    void retrieveService(AccountAccessor accountAccessor, Set set);

    void reconnect();

    void registerListener(ConnectionListener connectionListener);

    /**
     * Returns the minimum APK version this client needs.
     */
    int getMinApkVersion();

    boolean requiresSignIn();
}
