/*
 * Carries AudioRepository.loadPlaylist across a suspension, saving a repository and a Playlist;
 * invokeSuspend stores the result, sets the sign bit on label and re-enters loadPlaylist with this
 * object.
 */
package app.player;

import app.media.Playlist;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackContinuation extends ContinuationImpl {
   public AudioRepository L$0;
   public Playlist L$1;
   public Object result;
   public int label;
   public final AudioRepository this$0;

   public PlaybackContinuation(AudioRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadPlaylist(null, this);
   }
}
