/*
 * Wraps the three ThemedContentLambda singletons in e0.a_2 objects, each with its own constant key
 * and false.
 */
package app.settings.compose;

public abstract class ComposeLambdas {

    public static final e0.a_2 helperLambda;
    public static final e0.a_2 subtitleLambda;
    public static final e0.a_2 titleLambda;

    static {
        ThemedContentLambda text = ThemedContentLambda.textLambda;
        titleLambda = new e0.a_2(-878012517, text, false);
        // subtitleLambda wraps the queue-icon lambda, and helperLambda wraps the box lambda, which
        // itself draws titleLambda and subtitleLambda.
        ThemedContentLambda icon = ThemedContentLambda.iconLambda;
        subtitleLambda = new e0.a_2(-1872706215, icon, false);
        ThemedContentLambda box = ThemedContentLambda.boxLambda;
        helperLambda = new e0.a_2(-2103956321, box, false);
    }
}
