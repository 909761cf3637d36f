/*
 * Immutable set of three boolean switches, fixed at construction and held inside AppSettings.
 */
package app.crashlytics.settings;

public final class FeatureFlags {

   public final boolean firstEnabled;

   public final boolean secondEnabled;

   public final boolean thirdEnabled;

   public FeatureFlags(boolean firstEnabled, boolean secondEnabled, boolean thirdEnabled) {
      this.firstEnabled = firstEnabled;
      this.secondEnabled = secondEnabled;
      this.thirdEnabled = thirdEnabled;
   }
}
