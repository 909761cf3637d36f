/*
 * Keeps AudioRepository.setQueue suspended with a saved repository; invokeSuspend records the
 * result, sets the sign bit on label to mark a resume and calls setQueue again with this object.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueContinuation extends ContinuationImpl {
   public AudioRepository L$0;
   public Object result;
   public int label;
   public final AudioRepository this$0;

   public QueueContinuation(AudioRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.setQueue(null, null, null, false, this);
   }
}
