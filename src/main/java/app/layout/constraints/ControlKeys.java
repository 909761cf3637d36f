/*
 * Holds shared constants: thirteen k1.l_2 keys built from underscore-prefixed names, two long
 * sizes from x5.b_2.q, and a default TimeoutHolder built once in the static block. The two static
 * methods pass a key array and a k1.g_2 style to a k1.x_2 scope together with a T7.c_2 callback.
 * Each method hands the scope a fresh copy of the array, so the scope never holds the caller's own
 * array.
 */
package app.layout.constraints;

import java.util.Arrays;

public abstract class ControlKeys {
    public static final k1.l_2 signatureKey = new k1.l_2("_signature");
    public static final k1.l_2 closeKey = new k1.l_2("_close");
    public static final k1.l_2 artworkKey = new k1.l_2("_artwork");
    public static final k1.l_2 titleKey = new k1.l_2("_title");
    public static final k1.l_2 positionKey = new k1.l_2("_position");
    public static final k1.l_2 subtitleKey = new k1.l_2("_subtitle");
    public static final k1.l_2 controlsKey = new k1.l_2("_controls");
    public static final k1.l_2 timeBarKey = new k1.l_2("_time_bar");
    public static final k1.l_2 optionsKey = new k1.l_2("_options");
    public static final k1.l_2 messageKey = new k1.l_2("_message");
    public static final k1.l_2 videoSurfaceKey = new k1.l_2("_video_surface");
    public static final k1.l_2 backgroundKey = new k1.l_2("_background");
    public static final k1.l_2 scrimKey = new k1.l_2("_scrim");
    public static final long sizeLarge = x5.b_2.q(44);
    public static final long sizeSmall = x5.b_2.q(16);
    public static final TimeoutHolder defaultHolder;
    static {
	    ItemsPresenter presenter = new ItemsPresenter(0);
	    defaultHolder = new TimeoutHolder(presenter, sizeSmall);
    }

    /**
     * bindKeys wraps the copied array with g and hands the result to e. unbindKeys follows the
     * same shape but goes through h and d.
     */
    public static void bindKeys(k1.x_2 scope, k1.l_2[] elements, k1.g_2 textStyle,
                                T7.c_2 function1) {
        scope.e(scope.g(Arrays.copyOf(elements, elements.length), textStyle), function1);
    }

    public static void unbindKeys(k1.x_2 scope, k1.l_2[] elements, k1.g_2 textStyle,
                                  T7.c_2 function1) {
        scope.d(scope.h(Arrays.copyOf(elements, elements.length), textStyle), function1);
    }

}
