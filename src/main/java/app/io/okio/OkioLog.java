/*
 * Shared java.util.logging logger named "okio.Okio", used when closing a timed-out socket fails.
 */
package app.io.okio;

import java.util.logging.Logger;

public abstract class OkioLog {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
