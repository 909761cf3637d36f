/*
 * Keeps PlaylistIcons.apply alive across a pause, saving equalizer settings, an Equalizer and two
 * ints; it is built without an outer instance, so it resumes through the static apply with itself.
 */
package app.player;

import android.media.audiofx.Equalizer;
import app.playback.EqualizerSettings;
import app.ui.PlaylistIcons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EqualizerContinuation extends ContinuationImpl {
   public EqualizerSettings L$0;
   public Equalizer L$1;
   public int I$0;
   public int I$1;
   public Object result;
   public int label;

   public EqualizerContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return PlaylistIcons.apply(null, 0, this);
   }
}
