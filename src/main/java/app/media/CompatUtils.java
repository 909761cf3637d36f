/*
 * Thin static wrappers around newer platform media, window-insets and exit-info calls, each
 * passing its arguments straight to a single framework constructor or method.
 */
package app.media;

import android.app.ApplicationExitInfo;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.graphics.Insets;
import android.provider.MediaStore;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.Collection;

public abstract class CompatUtils {
    public static PendingIntent createTrashRequest(ContentResolver resolver, Collection collection) {
        // Passing true asks MediaStore for a request that moves the given items into trash; the
        // caller must launch the returned PendingIntent so the user can confirm it.
        return MediaStore.createTrashRequest(resolver, collection, true);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        // The first argument becomes the lower bound and the second the upper bound of the insets
        // animation.
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noop() {
    }

    public static void logExitInfo(ApplicationExitInfo info) {
        info.toString();
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
