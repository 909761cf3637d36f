package app.player;

import app.media.Member;
import app.media.PlaylistDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VolumeContinuation extends ContinuationImpl {
   public AudioRepository L$0;
   public Member L$1;
   public PlaylistDao L$2;
   public int I$0;
   public Object result;
   public int label;
   public final AudioRepository this$0;

   public VolumeContinuation(AudioRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Repository, member, DAO and an int survive suspension here; the sign bit on label marks
      // re-entry into insertMember as a resume.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.insertMember(null, this);
   }
}
