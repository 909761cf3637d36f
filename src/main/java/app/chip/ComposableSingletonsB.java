/*
 * Creates, once at class load, a shared ComposableContent that wraps
 * LibrarySections.sectionsContent with its final flag false.
 */
package app.chip;

import composable.ComposableContent;

public abstract class ComposableSingletonsB {
    public static final ComposableContent lambdaB;

    static {
        LibrarySections lcs = LibrarySections.sectionsContent;
        lambdaB = new ComposableContent(2013610691, lcs, false);
    }
}
