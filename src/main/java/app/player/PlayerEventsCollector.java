package app.player;

import androidx.media3.common.Player;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PlayerEventsCollector implements FlowCollector {
   public final PlayerViewModel host;

   public PlayerEventsCollector(PlayerViewModel host) {
      this.host = host;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Player.Events events = (Player.Events) value;
      Unit unit = Unit.INSTANCE;
      PlayerViewModel viewModel = this.host;
      if (events == null) {
         // without a batch, every tracked event type is refreshed
         viewModel.onPlayerEvent(9);
         // The order is fixed: 9, 8, 1, then 5 twice, then 7 and 2; changing it changes the order of
         // view model updates.
         viewModel.onPlayerEvent(8);
         viewModel.onPlayerEvent(1);
         viewModel.onPlayerEvent(5);
         viewModel.onPlayerEvent(5);
         viewModel.onPlayerEvent(7);
         viewModel.onPlayerEvent(2);
      } else {
         int size = events.size();

         // Events are forwarded one at a time in the batch's index order; an empty batch triggers
         // nothing.
         for (int i = 0; i < size; i++) {
            int event = events.get(i);
            viewModel.onPlayerEvent(event);
         }
      }

      return unit;
   }
}
