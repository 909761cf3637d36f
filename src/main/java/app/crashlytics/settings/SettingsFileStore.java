/*
 * Reads a cached JSON settings file from disk and can also expose that file as a FileChannel. The
 * file is either given directly or placed under a FileStore's directory with a fixed name.
 * readCachedSettings catches every exception and returns null, while d lets FileNotFoundException
 * reach its caller.
 */
package app.crashlytics.settings;

import common.StreamUtils;

import files.FileStore;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

import org.json.JSONObject;

public final class SettingsFileStore implements org.chromium.net.c_2 {

   public final File file;

   public SettingsFileStore(File file) {
      this.file = file;
   }

   // Returns null when the cache file is missing or cannot be read.
   public JSONObject readCachedSettings() {
      // Declared outside the try so the finally block can close whatever stream was opened,
      // whether parsing succeeds or throws.
      FileInputStream stream = null;
      JSONObject object = null;
      try {
         File cacheFile = this.file;
         // A file that exists but holds malformed JSON throws inside the try, and the error is
         // logged rather than thrown.
         if (cacheFile.exists()) {
            stream = new FileInputStream(cacheFile);
            String content = StreamUtils.readFully(stream);
            object = new JSONObject(content);
         }
      } catch (Exception e) {
         Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
      } finally {
         StreamUtils.closeOrLog(stream, "Error while closing settings cache file.");
      }
      return object;
   }

   /**
    * Opens a new stream on each call and returns its channel. A missing file throws
    * FileNotFoundException instead of producing null.
    */
   @Override
   public final FileChannel d() throws FileNotFoundException {
      FileInputStream stream = new FileInputStream(this.file);
      FileChannel channel = stream.getChannel();
      return channel;
   }

   public SettingsFileStore(FileStore store) {
      // Casts the store's directory field to File, so the store must hold a File there.
      File directory = (File)store.directory;
      File settingsFile = new File(directory, "com.crashlytics.settings.json");
      this.file = settingsFile;
   }
}
