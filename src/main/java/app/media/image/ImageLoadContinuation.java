/*
 * Resumes NetworkStateRef.load after a suspension. It saves the resumed value, sets the top bit of
 * state, and calls load with the owner, null, 0 and this continuation. The other fields keep the
 * callback, request, bitmap and target across the suspension.
 */
package app.media.image;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import imagerequest.ImageRequest;

import android.graphics.Bitmap;

import requestoptions.ImageTarget;

public final class ImageLoadContinuation extends ContinuationImpl {
    public ImageCallback callback;
    public NetworkStateRef loader;
    public ImageRequest request;
    public Bitmap bitmap;
    public ImageTarget target;
    public int state;
    public Object result;
    public final NetworkStateRef owner;

    public ImageLoadContinuation(NetworkStateRef owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // continuations.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        // The null and 0 arguments are passed on every resumption; this continuation is the last
        // argument.
        return NetworkStateRef.load(this.owner, null, 0, this);
    }
}
