/*
 * Thread whose behaviour depends on its constructor. The name-only constructor gives mode 0, which
 * repeatedly takes expired AsyncTimeout entries from the queue under AsyncTimeout.lock and calls
 * timedOut on each. The ThreadGroup constructor gives mode 1, which drops to the lowest priority
 * and waits until interrupted. An interrupt in mode 0 restarts the loop rather than ending it.
 */
package app.io.okio;

import java.util.concurrent.locks.ReentrantLock;

public final class CleanupThread extends Thread {
    public final int mode;

    public CleanupThread(String str) {
        super(str);
        this.mode = 0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Hands each expired timeout to its owner; exits once the queue's head comes back idle.
                while (true) {
                    try {
                        while (true) {
                            ReentrantLock lock = AsyncTimeout.lock;
                            ReentrantLock lock1 = AsyncTimeout.lock;
                            lock1.lock();
                            AsyncTimeout expired;
                            awaiting: {
                                try {
                                    expired = timeouts.TimeoutQueue.awaitTimeout();
                                    // When the wait returns the head entry itself, head is cleared
                                    // and the thread returns, and the finally releases the lock
                                    // first.
                                    if (expired != AsyncTimeout.head) {
                                        break awaiting;
                                    }
                                    AsyncTimeout.head = null;
                                } finally {
                                    lock1.unlock();
                                }
                                return;
                            }
                            if (expired != null) {
                                // Runs after the lock is released, so an owner's timedOut never
                                // runs while this thread holds AsyncTimeout.lock, and a null
                                // result just loops.
                                expired.timedOut();
                            }
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            default:
                // Stays parked at background priority until interrupted.
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
                return;
        }
    }

    public CleanupThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.mode = 1;
    }
}
