/*
 * Serves one of two roles depending on how it is constructed. As a ResultListener for
 * AdaptiveThrottle.submit, it holds the throttle, a TaskCompletionSource, the early-request flag
 * and the TrackRequest. As a DefaultTrackSelector.TrackInfo.Factory, it holds the selector, its
 * Parameters, a flag and an int array. Fields are typed Object and cast where used, so each
 * instance must be used only in the role it was built for.
 */
package app.tracks;

import app.requests.ExecutorHolder;
import app.requests.TrackRequest;
import app.runnables.LatchRunnable;
import app.transport.ResultListener;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TrackSelectionCallback implements ResultListener, DefaultTrackSelector.TrackInfo.Factory {
    public final Object completionSource;
    public final Object result;
    public final Object owner;
    public final boolean recent;

    public TrackSelectionCallback(Object obj, Object obj2, boolean z, Object obj3) {
        this.owner = obj;
        this.completionSource = obj2;
        this.recent = z;
        this.result = obj3;
    }

    @Override
    public final void onResult(Exception exc) {
        AdaptiveThrottle adaptiveThrottle = (AdaptiveThrottle) this.owner;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.completionSource;
        // A failure completes the task exceptionally. The try-variants leave an already completed
        // task as it is.
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
            return;
        }
        if (this.recent) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // The latch goes to a LatchRunnable on a new thread, and the result below is delivered
            // only after the wait ends.
            new Thread(new LatchRunnable(adaptiveThrottle, countDownLatch, 6)).start();
            ExecutorService executor = ExecutorHolder.executor;

            // Wait up to two seconds for the latch, restoring the interrupt flag afterwards
            boolean interrupted = false;
            try {
                long time = TimeUnit.SECONDS.toNanos(2L);
                long ns = System.nanoTime() + time;
                while (true) {
                    try {
                        countDownLatch.await(time, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        // An interrupt does not end the wait: the remaining time is recomputed
                        // from the deadline and await is retried. Once that time is used up, await
                        // returns at once.
                        time = ns - System.nanoTime();
                    }
                }
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        taskCompletionSource.trySetResult((TrackRequest) this.result);
    }

    @Override
    public final List create(int width, TrackGroup group, int[] formatSupport) {
        boolean mayExceedLimits = this.recent;
        int[] types = (int[]) this.result;

        // Passes the stored selector, parameters, flag and int array, together with the call
        // arguments, to DefaultTrackSelector.b and returns its list.
        return DefaultTrackSelector.b(
                (DefaultTrackSelector) this.owner,
                (DefaultTrackSelector.Parameters) this.completionSource,
                mayExceedLimits, types, width, group, formatSupport);
    }
}
