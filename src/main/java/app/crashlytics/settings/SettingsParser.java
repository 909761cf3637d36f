/*
 * Defines how an Environment and a JSON object become an AppSettings; malformed input may surface
 * as JSONException.
 */
package app.crashlytics.settings;

import env.Environment;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {

   public abstract AppSettings parseSettings(Environment environment, JSONObject json) throws JSONException;
}
