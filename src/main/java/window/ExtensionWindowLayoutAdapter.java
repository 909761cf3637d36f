/*
 * Shares one MulticastConsumer per Context with the WindowLayoutComponent, fanning layout updates
 * out to every listener added for that context. Two maps hold the state: consumersByContext finds
 * the consumer for a context, and contextsByListener lets removeListener find a listener's
 * context. Both maps are read and changed only while the ReentrantLock is held. A listener maps to
 * one context, so adding it again under another context replaces that entry, and removeListener
 * then detaches it only from the latest context's consumer.
 */
package window;

import adapter.WindowLayoutAdapter;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

import function.Consumer;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class ExtensionWindowLayoutAdapter implements WindowLayoutAdapter {

    public final WindowLayoutComponent component;
    public final ReentrantLock lock = new ReentrantLock();

    /** Multicast consumer registered for each context. */
    public final LinkedHashMap consumersByContext = new LinkedHashMap();
    /** Context each listener was added for. */
    public final LinkedHashMap contextsByListener = new LinkedHashMap();

    public ExtensionWindowLayoutAdapter(WindowLayoutComponent windowLayoutComponent) {
        this.component = windowLayoutComponent;
    }

    @Override // adapter.WindowLayoutAdapter
    public final void addListener(Context context, androidx.media3.exoplayer.offline.a_2 executor, Consumer consumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            LinkedHashMap consumers = this.consumersByContext;
            MulticastConsumer multicastConsumer = (MulticastConsumer) consumers.get(context);
            LinkedHashMap contexts = this.contextsByListener;
            if (multicastConsumer != null) {
                // The context is already registered with the component, so joining its existing
                // consumer is enough.
                multicastConsumer.addListener(consumer);
                contexts.put(consumer, context);
            } else {
                multicastConsumer = null;
            }
            // First listener for this context: the maps are filled and the listener added before
            // the new consumer is registered with the component.
            if (multicastConsumer == null) {
                MulticastConsumer newConsumer = new MulticastConsumer(context);
                consumers.put(context, newConsumer);
                contexts.put(consumer, context);
                newConsumer.addListener(consumer);
                this.component.addWindowLayoutInfoListener(context, newConsumer);
            }
            // The lock is released on normal exit here and in the catch on a throw, which rethrows
            // the original error.
            reentrantLock.unlock();
        } catch (Throwable error) {
            reentrantLock.unlock();
            throw error;
        }
    }

    @Override // adapter.WindowLayoutAdapter
    public final void removeListener(Consumer consumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            LinkedHashMap contexts = this.contextsByListener;
            Context context = (Context) contexts.get(consumer);
            // A listener that was never added, or was already removed, is ignored.
            if (context == null) {
                reentrantLock.unlock();
                return;
            }
            LinkedHashMap consumers = this.consumersByContext;
            MulticastConsumer multicastConsumer = (MulticastConsumer) consumers.get(context);
            if (multicastConsumer == null) {
                reentrantLock.unlock();
                return;
            }
            multicastConsumer.removeListener(consumer);
            contexts.remove(consumer);
            // Once the last listener for a context leaves, the map entry is dropped and the
            // consumer unregistered, so a later addListener for that context registers a fresh
            // one.
            if (multicastConsumer.isEmpty()) {
                consumers.remove(context);
                this.component.removeWindowLayoutInfoListener(multicastConsumer);
            }
            // Each early return above unlocks on its own path, so the lock is never left held.
            reentrantLock.unlock();
        } catch (Throwable error) {
            reentrantLock.unlock();
            throw error;
        }
    }
}
