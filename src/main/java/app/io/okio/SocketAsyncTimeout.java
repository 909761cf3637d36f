/*
 * Socket timeout: when it fires the socket is closed, and timeouts surface as
 * SocketTimeoutException with message "timeout".
 */
package app.io.okio;

import okio.AsyncTimeout;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The given exception becomes the cause only when it is non-null.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            OkioLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e2) {
            // An AssertionError is rethrown unless it has a cause and its message contains
            // "getsockname failed", and only that case is logged at WARNING like an ordinary
            // Exception.
            if (!(e2.getCause() != null && e2.getMessage() != null && e2.getMessage().contains("getsockname failed"))) {
                throw e2;
            }
            OkioLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
        }
    }
}
