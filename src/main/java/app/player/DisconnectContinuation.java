package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DisconnectContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AudioRepository this$0;

   public DisconnectContinuation(AudioRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks re-entry into updatePlaylist as a resume, so this state object is
      // reused.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updatePlaylist(null, this);
   }
}
