package app.media.image;

import coroutines.AbstractContextElement;
import coroutines.CoroutineContext;

import exceptionhandling.CoroutineExceptionHandler;
import exceptionhandling.ExceptionHandlerKey;

/**
 * Registered under ExceptionHandlerKey so the coroutine context uses it for uncaught failures in
 * image loads.
 */
public final class ImageLoadExceptionHandler extends AbstractContextElement implements CoroutineExceptionHandler {
    public final NetworkStateRef loader;

    public ImageLoadExceptionHandler(NetworkStateRef networkStateRef) {
        super(ExceptionHandlerKey.INSTANCE);
        this.loader = networkStateRef;
    }

    @Override // exceptionhandling.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable throwable) {
        // Only touches the loader; the exception is otherwise ignored.
        loader.getClass();
    }
}
