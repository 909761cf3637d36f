/*
 * Sends track requests to a Dispatcher and keeps a backlog level for a single-thread executor
 * whose bounded queue size comes from the settings. submit wraps each request at highest priority
 * and hands a TrackSelectionCallback to the dispatcher. updateLevel raises the level while the
 * queue is full and lowers it otherwise.
 */
package app.tracks;

import app.crashlytics.settings.AppSettings;
import app.dispatch.Dispatcher;
import app.params.ProductParamsBuilder;
import app.requests.TrackRequest;
import app.transport.Priority;
import app.transport.Request;

import android.os.SystemClock;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdaptiveThrottle {
    public final long intervalMillis;
    public final ArrayBlockingQueue queue;

    public final ThreadPoolExecutor executor;
    public final double threshold;
    public final long startTime;

    public final double windowSize;
    public final int queueSize;
    public final Dispatcher sink;
    public int level;
    public long levelTimestamp;

    public final ProductParamsBuilder store;

    public AdaptiveThrottle(Dispatcher dispatcher, AppSettings appSettings, ProductParamsBuilder productParams) {
        double maxQueueSize = (double) appSettings.sampleRate;
        // maxRetries is read as seconds and becomes the level-step interval in milliseconds.
        // sampleRate sets the queue capacity and refreshRate sets the threshold.
        long intervalMillis = (long) appSettings.maxRetries * 1000L;
        this.windowSize = maxQueueSize;
        this.threshold = (double) appSettings.refreshRate;
        this.intervalMillis = intervalMillis;
        this.sink = dispatcher;
        this.store = productParams;
        this.startTime = SystemClock.elapsedRealtime();
        this.queueSize = (int) maxQueueSize;
        this.queue = new ArrayBlockingQueue(this.queueSize);
        this.executor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, this.queue);
        this.level = 0;
        this.levelTimestamp = 0L;
    }

    // Raises the level while the queue stays full and lowers it otherwise, one step per elapsed interval
    public final int updateLevel() {
        if (levelTimestamp == 0L) {
            // The timestamp is set on the first call, so that call sees no elapsed interval.
            levelTimestamp = System.currentTimeMillis();
        }
        // Integer division counts whole intervals. For example, an interval of 1000, 2500 ms
        // elapsed, a full queue and level 3 give 3 + 2 = 5, capped at 100 and floored at 0.
        long timeDiff = (System.currentTimeMillis() - levelTimestamp) / intervalMillis;

        int newLevel = queue.size() == queueSize ? Math.min(100, level + (int) timeDiff) :
                Math.max(0, level - (int) timeDiff);
        // The timestamp resets only when the level changes, so partial intervals keep adding up.
        if (level != newLevel) {
            level = newLevel;
            levelTimestamp = System.currentTimeMillis();
        }

        return newLevel;
    }

    public final void submit(TrackRequest request, TaskCompletionSource completionSource) {
        // Requests made within 2000 ms of construction are flagged, so their callback waits on the
        // latch before completing.
        boolean timeUnit = SystemClock.elapsedRealtime() - this.startTime < 2000L;
        Priority priority = Priority.HIGHEST;
        Request sr = new Request(request.body, priority);
        TrackSelectionCallback scObj = new TrackSelectionCallback(this, completionSource, timeUnit, request);

        sink.dispatch(sr, scObj);
    }
}
