/*
 * Static wrappers around framework constructors and setters for ContentInfo, ScrollCaptureTarget
 * and expedited JobInfo. These classes and methods exist only from Android 12 (API level 31), so
 * callers must check the device's API level first. Each method passes its arguments through
 * unchanged and returns whatever the framework returns.
 */
package app.compat;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public abstract class FrameworkCompat {

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static ScrollCaptureTarget newScrollCaptureTarget(View scrollSource, Rect scrollBounds, Point positionInWindow, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(scrollSource, scrollBounds, positionInWindow, callback);
    }

    /**
     * This can only turn expedited on; nothing here turns it off.
     */
    public static void setExpeditedJob(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
