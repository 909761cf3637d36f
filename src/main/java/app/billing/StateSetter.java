/*
 * Collects a coroutine flow and writes each emitted value into a single Compose MutableState, so
 * readers of that state see the latest emission. The mode set at construction decides the
 * conversion: window layout info is reduced to its list of display features, modes 1 and 2 store
 * the value unchanged, and any other mode casts the value to a Purchase.
 */
package app.billing;

import androidx.window.layout.WindowLayoutInfo;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import com.android.billingclient.api.Purchase;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class StateSetter implements FlowCollector {

   // Selects how an emitted value is written into the state.
   public final int mode;

   public final MutableState state;

   public StateSetter(MutableState state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   /**
    * emit finishes at once and returns Unit.INSTANCE, so the collector never suspends. Mode 0
    * needs a WindowLayoutInfo, and modes above 2 need a Purchase; a value of another type fails
    * with ClassCastException.
    */
   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.mode) {
         case 0:
            List items = ((WindowLayoutInfo)value).getDisplayFeatures();
            this.state.setValue(items);
            return Unit.INSTANCE;
         case 1:
            this.state.setValue(value);
            return Unit.INSTANCE;
         case 2:
            this.state.setValue(value);
            return Unit.INSTANCE;
         default:
            Purchase purchase = (Purchase)value;
            this.state.setValue(purchase);
            return Unit.INSTANCE;
      }
   }
}
