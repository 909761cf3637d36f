/*
 * Holds AudioRepository.restoreState across suspensions: a repository, an object, an Audio, a long
 * and an int survive the pause, and invokeSuspend records the result, flags a resume and calls
 * restoreState again.
 */
package app.player;

import app.media.Audio;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerStateContinuation extends ContinuationImpl {
   public AudioRepository L$0;
   public Object L$1;
   public Audio L$2;
   public long J$0;
   public int I$0;
   public Object result;
   public int label;
   public final AudioRepository this$0;

   public PlayerStateContinuation(AudioRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.restoreState(0L, null, this);
   }
}
