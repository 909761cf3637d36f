package app.banner;

import runtime.ComposerSentinel;
import runtime.DynamicLocal;

/**
 * Holds the window size composition local.
 */
public abstract class DefaultWindowSize {

    /**
     * Local for the window size; reading it without a provided value throws.
     */
    public static final DynamicLocal windowSize = new DynamicLocal(NoWindowSize.INSTANCE, ComposerSentinel.POLICY);

}
