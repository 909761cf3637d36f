/*
 * Turns a UI callback value into a preference write on the view model, with the key chosen by the
 * variant fixed at construction. Boolean switches map to five keys, and two sliders convert float
 * values to integers before storing them.
 */
package app.player.menu;

import kotlin.Unit;

import player.AppViewModel;

import prefs.PreferenceKey;

import kotlin.jvm.functions.Function1;

public final class PreferenceSetter implements Function1 {

   // Selects which preference key receives the value.
   public final int variant;

   public final PreferenceSettings settings;

   /**
    * Keeps the view model under the PreferenceSettings type, and invoke casts it back to
    * AppViewModel for every write.
    */
   public PreferenceSetter(AppViewModel viewModel, int variant) {
      this.variant = variant;
      this.settings = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.variant) {
         // Variants 0 to 3 and every variant above 5 expect a Boolean value.
         case 0: {
            Boolean enabled = (Boolean)value;
            PreferenceKey key = PreferenceKeys.firstSwitchKey;
            ((AppViewModel)this.settings).setPreference(key, enabled);
            return Unit.INSTANCE;
         }
         case 1: {
            Boolean enabled = (Boolean)value;
            PreferenceKey key = PreferenceKeys.secondSwitchKey;
            ((AppViewModel)this.settings).setPreference(key, enabled);
            return Unit.INSTANCE;
         }
         case 2: {
            Boolean enabled = (Boolean)value;
            PreferenceKey key = PreferenceKeys.thirdSwitchKey;
            ((AppViewModel)this.settings).setPreference(key, enabled);
            return Unit.INSTANCE;
         }
         case 3: {
            Boolean enabled = (Boolean)value;
            PreferenceKey key = PreferenceKeys.fourthSwitchKey;
            ((AppViewModel)this.settings).setPreference(key, enabled);
            return Unit.INSTANCE;
         }
         case 4: {
            // Slider values are truncated toward zero, so 3.7 stores 3 and -0.5 stores 0. A null
            // value throws NullPointerException when it is unboxed.
            float floatValue = ((Number)value).floatValue();
            PreferenceKey key = PreferenceKeys.firstSliderKey;
            Integer amount = (int)floatValue;
            ((AppViewModel)this.settings).setPreference(key, amount);
            return Unit.INSTANCE;
         }
         case 5: {
            float floatValue = ((Number)value).floatValue();
            PreferenceKey key = PreferenceKeys.secondSliderKey;
            Integer amount = (int)floatValue;
            ((AppViewModel)this.settings).setPreference(key, amount);
            return Unit.INSTANCE;
         }
         default: {
            Boolean enabled = (Boolean)value;
            PreferenceKey key = PreferenceKeys.fifthSwitchKey;
            ((AppViewModel)this.settings).setPreference(key, enabled);
            return Unit.INSTANCE;
         }
      }
   }
}
