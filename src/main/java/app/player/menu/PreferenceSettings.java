package app.player.menu;

/**
 * Gives implementers access to the shared preference key set.
 */
public interface PreferenceSettings extends PreferenceHost {

   PreferenceKeys KEYS = PreferenceKeys.INSTANCE;

   /** The settings screen's navigation route. */
   String route = "settings";
}
