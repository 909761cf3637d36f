/*
 * Creates, once at class load, a shared ComposableContent that wraps LibrarySections.itemContent
 * with its final flag false.
 */
package app.chip;

import composable.ComposableContent;

public abstract class ComposableSingletonsA {
    public static final ComposableContent lambdaA;

    static {
        LibrarySections lcsItems = LibrarySections.itemContent;
        lambdaA = new ComposableContent(-1162155654, lcsItems, false);
    }
}
