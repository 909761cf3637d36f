/*
 * Suspend lambda that seeks the media controller of a PlayerViewModel's remote to a fixed
 * position. create copies the player and position into a fresh instance, and invoke creates one
 * and runs its body at once.
 */
package app.player;

import androidx.media3.session.MediaController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SeekToLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PlayerViewModel player;
   public final long position;

   public SeekToLambda(PlayerViewModel player, long position, Continuation completion) {
      super(2, completion);
      this.player = player;
      this.position = position;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SeekToLambda(this.player, this.position, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SeekToLambda lambda = (SeekToLambda)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body's return value is dropped and Unit is returned, since the body never suspends.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // remote must be a PlaybackController or the cast throws; with no controller yet, the seek
      // is skipped.
      MediaController controller = ((PlaybackController)this.player.remote).getController();
      if (controller != null) {
         controller.seekTo(this.position);
      }

      return Unit.INSTANCE;
   }
}
