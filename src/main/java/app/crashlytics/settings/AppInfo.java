/*
 * Immutable value holder that groups an application's identifying strings, a settings source and
 * an integer type. Every field is public and final, and each is set once in the constructor.
 */
package app.crashlytics.settings;

import common.DefaultSettingsSource;
import common.SettingsSource;

public final class AppInfo {

   public final String id;
   public final String model;
   public final String version;
   public final String displayVersion;
   public final SettingsSource source;
   public final String instanceId;
   public final String versionName;
   public final String buildName;
   public final int type;

   /**
    * Accepts only a DefaultSettingsSource, although the field uses the wider SettingsSource type.
    * No argument is checked, so nulls are stored as given.
    */
   public AppInfo(String id, String model, String version, String displayVersion, DefaultSettingsSource source, String instanceId, String versionName, String buildName, int type) {
      this.id = id;
      this.model = model;
      this.version = version;
      this.displayVersion = displayVersion;
      this.source = source;
      this.instanceId = instanceId;
      this.versionName = versionName;
      this.buildName = buildName;
      this.type = type;
   }
}
