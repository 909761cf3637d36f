/*
 * Suspend action that reads the next media item index from the view model's playback controller
 * and starts LoadMediaItems with it in the view model's scope. invoke makes a fresh copy through
 * create, runs its body at once and returns Unit.
 */
package app.library;

import concurrent.Builders;
import concurrent.CoroutineScope;
import app.core.Unit;
import coroutines.Continuation;
import functions.Function2;
import app.player.PlaybackController;
import results.Results;
import suspending.SuspendLambda;

import androidx.lifecycle.ViewModelKt;
import androidx.media3.session.MediaController;

public final class NextTrackIndexAction extends SuspendLambda implements Function2 {
    public final LibraryViewModel $_this_recreateMediaItems;

    public NextTrackIndexAction(LibraryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.$_this_recreateMediaItems = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NextTrackIndexAction(this.$_this_recreateMediaItems, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NextTrackIndexAction action = (NextTrackIndexAction)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        // The body only launches work and does not suspend, so Unit is returned as soon as the
        // launch is issued.
        action.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        // remote is cast to PlaybackController; any other type there throws ClassCastException.
        MediaController mediaController = ((PlaybackController)this.$_this_recreateMediaItems.remote).getMediaController();
        // A missing controller yields -1. Media3 also returns C.INDEX_UNSET, which is -1, when
        // there is no next item, so LoadMediaItems gets -1 in both cases.
        int nextIndex = mediaController == null ? -1 : mediaController.getNextMediaItemIndex();
        // The load runs as its own coroutine in the view model scope, so it outlives this action
        // and is cancelled when the view model is cleared.
        Builders.launch(ViewModelKt.getViewModelScope(this.$_this_recreateMediaItems), null, null, new LoadMediaItems(this.$_this_recreateMediaItems, nextIndex, null), 3);
        return Unit.INSTANCE;
    }
}
