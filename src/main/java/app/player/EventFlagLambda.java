/*
 * Suspend function of four arguments whose result depends only on the first: invoke casts the
 * flag, set and count, builds a fresh instance holding the flag and runs it at once, returning
 * that Boolean.
 */
package app.player;

import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class EventFlagLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
   public boolean Z$0;

   public EventFlagLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object flag, Object items, Object count, Object completion) {
      boolean value = (Boolean)flag;
      Set set = (Set)items;
      ((Number)count).intValue();
      EventFlagLambda lambda = new EventFlagLambda(4, (Continuation)completion);
      lambda.Z$0 = value;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      return this.Z$0;
   }
}
