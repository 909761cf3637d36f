/*
 * Provides one shared holder, created when the class loads, around a HandlerWrapper built with 13,
 * along with the main Looper.
 */
package app.gms.client;

import android.os.Looper;

import gmsinternal.HandlerWrapper;

public final class MainThreadHandlerHolder {

    public static final MainThreadHandlerHolder INSTANCE;

    static {
        HandlerWrapper handler = new HandlerWrapper(13);
        Looper mainLooper = Looper.getMainLooper();
        INSTANCE = new MainThreadHandlerHolder(handler, mainLooper);
    }

    public final HandlerWrapper handler;

    /**
     * The looper parameter is accepted but not stored; only the handler is kept.
     */
    public MainThreadHandlerHolder(HandlerWrapper handlerWrapper, Looper looper) {
        this.handler = handlerWrapper;
    }
}
