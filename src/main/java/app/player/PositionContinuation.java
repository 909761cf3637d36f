/*
 * Continuation for AudioRepository.updatePosition that saves a long, an object and a Playlist; on
 * resume it stores the result, sets label's sign bit and re-enters updatePosition with itself.
 */
package app.player;

import app.media.Playlist;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PositionContinuation extends ContinuationImpl {
   public long J$0;
   public Object L$0;
   public Playlist L$1;
   public Object result;
   public int label;
   public final AudioRepository this$0;

   public PositionContinuation(AudioRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updatePosition(null, 0L, this);
   }
}
