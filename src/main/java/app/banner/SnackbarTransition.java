package app.banner;

import lambdas.ComposableContent;

/**
 * Shared enter transition for snackbar items.
 */
public abstract class SnackbarTransition {
    public static final ComposableContent enterTransition = new ComposableContent(1014203855, ItemContentLambda.INSTANCE, false);
}
