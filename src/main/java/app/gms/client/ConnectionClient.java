/*
 * Lists the operations a connection client offers: connecting with a progress callback,
 * disconnecting and reconnecting, querying connection state and features, sign-in and permission
 * requirements, retrieving a service through an account accessor, and registering sign-out
 * callbacks.
 */
package app.gms.client;

import com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks;

import java.util.Set;

public interface ConnectionClient {
    void connect(ConnectionProgressReportCallbacks connectionRequest);

    Set getFeatures();

    void setAccountName(String str);

    boolean hasPermission();

    void disconnect();

    boolean isConnected();

    Feature[] getAvailableFeatures();

    String getEndpointPackageName();

    void retrieveService(IAccountAccessor accountAccessor, Set set);

    void reconnect();

    void registerListener(SignOutCallbacks connectionListener);

    int getMinApkVersion();

    boolean requiresSignIn();
}
