package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TitleContinuation extends ContinuationImpl {
   public AudioRepository L$0;
   public String L$1;
   public Object result;
   public int label;
   public final AudioRepository this$0;

   public TitleContinuation(AudioRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // L$0 and L$1 keep the repository and title across suspension; the sign bit on label marks
      // re-entry into removeFromPlaylist.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.removeFromPlaylist(null, null, this);
   }
}
