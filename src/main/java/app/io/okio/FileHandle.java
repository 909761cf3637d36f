/*
 * Shares one RandomAccessFile among sources, tracking a closed flag and a count of sources under a
 * ReentrantLock. size and newSource throw IllegalStateException once closed. close only marks the
 * handle closed while the count is non-zero, and closes the file when it is zero. File calls go
 * through the object monitor, not the lock.
 */
package app.io.okio;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
    public boolean closed;
    public final RandomAccessFile file;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Sources handed out by newSource, and close leaves the file open while this is above zero.
     */
    public int openStreamCount;

    public FileHandle(RandomAccessFile randomAccessFile) {
        this.file = randomAccessFile;
    }

    public final long size() throws IOException {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed".toString());
            }
        } finally {
            reentrantLock.unlock();
        }
        long length;
        synchronized (this) {
            length = this.file.length();
        }
        return length;
    }

    public final DecodeState newSource(long j) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed".toString());
            }
            this.openStreamCount++;
        } finally {
            reentrantLock.unlock();
        }
        return new DecodeState(this, j);
    }

    @Override
    public final void close() {
        try {
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                // Closing twice is a no-op, because the second call sees closed and returns before
                // touching the file.
                if (this.closed) {
                    return;
                }
                this.closed = true;
                // The file stays open while sources still use it.
                if (this.openStreamCount != 0) {
                    return;
                }
            } finally {
                reentrantLock.unlock();
            }
            synchronized (this) {
                this.file.close();
            }
        } catch (Throwable th) {
            // Any failure, including an IOException from the file, leaves close unchecked through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
