/*
 * Wraps a Status in an exception whose message is the status code, a colon and the status message.
 */
package app.gms.client;

import com.google.android.gms.common.api.Status;

public class ConnectionStatusException extends Exception {

    public final Status status;

    public ConnectionStatusException(Status status) {
        // A null status message becomes an empty string, so code 8 with no message gives "8: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }

}
