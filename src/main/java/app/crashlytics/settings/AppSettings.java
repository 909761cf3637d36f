/*
 * Immutable result type of SettingsParser, holding a timestamp, session configuration, feature
 * flags, two rates and an integer duration.
 */
package app.crashlytics.settings;

import session.SessionConfig;

public final class AppSettings {

   public final long timestamp;
   public final SessionConfig sessionConfig;
   public final FeatureFlags featureFlags;
   public final double primaryRate;
   public final double secondaryRate;
   public final int duration;

   /**
    * Stores each argument unchanged; no range check is made on the rates or the duration.
    */
   public AppSettings(long timestamp, SessionConfig sessionConfig, FeatureFlags featureFlags, double primaryRate, double secondaryRate, int duration) {
      this.timestamp = timestamp;
      this.sessionConfig = sessionConfig;
      this.featureFlags = featureFlags;
      this.primaryRate = primaryRate;
      this.secondaryRate = secondaryRate;
      this.duration = duration;
   }
}
