/*
 * Static helpers that each forward their arguments to exactly one Android framework method on job
 * builders, content resolvers, views, contexts, StrictMode and StaticLayout builders.
 */
package app.io.okio;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.StaticLayout;
import android.view.View;

public abstract class AndroidApi {
    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }

    /**
     * Queries with a Bundle of query arguments and a null cancellation signal, so the query cannot
     * be cancelled through this call.
     */
    public static Cursor queryResolver(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        return contentResolver.query(uri, strArr, bundle, null);
    }

    public static void setFocusable(int i, View view) {
        view.setFocusable(i);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    /**
     * The int is passed through as the registerReceiver flags argument.
     */
    public static void registerReceiverCompat(Context context, BroadcastReceiver forwardingReceiver, IntentFilter intentFilter, int i) {
        context.registerReceiver(forwardingReceiver, intentFilter, i);
    }

    /**
     * Only broadcasters holding the named billing broadcast permission reach the receiver, the
     * null scheduler runs it on the main thread, and the int is again the flags argument.
     */
    public static void registerBillingReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        context.registerReceiver(broadcastReceiver, intentFilter,
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }
}
