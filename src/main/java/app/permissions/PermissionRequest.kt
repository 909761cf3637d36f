/*
 * Pairs a permission name with the launcher that asks for it, and picks the library's permission
 * from the device's SDK level once, when the companion object is first used.
 */
package app.permissions

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher

/** A request for [permission] through [launcher], which the permission screen's "Allow" starts. */
class PermissionRequest(val launcher: ActivityResultLauncher<String>?, val permission: String) {
    companion object {
        /** The permission the library needs: the audio files' from Android 13, else the storage's. */
        val STORAGE: String =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
