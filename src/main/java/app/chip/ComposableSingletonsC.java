/*
 * Creates two shared ComposableContent values once at class load. One wraps
 * LibrarySections.artContent and the other wraps the LibraryStateContent singleton, each with its
 * final flag false.
 */
package app.chip;

import composable.ComposableContent;

public abstract class ComposableSingletonsC {
    public static final ComposableContent lambdaC;
    public static final ComposableContent lambdaD;

    static {
        LibrarySections lcs = LibrarySections.artContent;
        lambdaC = new ComposableContent(179153738, lcs, false);
        LibraryStateContent lcc = LibraryStateContent.INSTANCE;
        lambdaD = new ComposableContent(-1036718905, lcc, false);
    }
}
