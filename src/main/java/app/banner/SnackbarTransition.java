/*
 * Holds enterTransition, a composable lambda with a fixed key that wraps
 * ItemContentLambda.INSTANCE.
 */
package app.banner;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SnackbarTransition {
    public static final ComposableLambdaImpl enterTransition = new ComposableLambdaImpl(1014203855, false, ItemContentLambda.INSTANCE);
}
