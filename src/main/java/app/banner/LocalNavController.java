package app.banner;

import runtime.LocalValue;

/**
 * Holds the nav host controller composition local.
 */
public abstract class LocalNavController {

    /**
     * Local whose default provider throws when nothing was provided.
     */
    public static final LocalValue LocalNavHostController = new LocalValue(new DefaultProvider(2));
}
