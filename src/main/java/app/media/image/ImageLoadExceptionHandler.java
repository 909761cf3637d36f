/*
 * Acts as a coroutine exception handler that holds an ImageLoader and does nothing with the
 * exceptions it receives.
 */
package app.media.image;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import coil.ImageLoader;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ImageLoadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ImageLoader loader;

    public ImageLoadExceptionHandler(ImageLoader networkStateRef) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context that contains
        // this element send uncaught exceptions to handleException.
        super(CoroutineExceptionHandler.Key);
        this.loader = networkStateRef;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable throwable) {
        // Only touches the loader; the exception is otherwise ignored.
        loader.getClass();
    }
}
