/*
 * On Allow, trash requests delete their rows outright too, whereas MediaStore's real trash request
 * only marks the items IS_TRASHED.
 */
package mediastore

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle

/**
 * Stand-in for the system's confirmation of a MediaStore delete (or trash) request, for hosts
 * that have none (Robolectric): [MediaStoreProvider] hands out a PendingIntent of this screen. It
 * asks whether to delete the request's items; on Allow it deletes their rows and finishes with
 * RESULT_OK, on Deny (or back) with RESULT_CANCELED, as the system's screen does.
 */
class DeleteRequestActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uris = intent.getParcelableArrayListExtra(EXTRA_URIS, Uri::class.java).orEmpty()
        AlertDialog.Builder(this)
            .setMessage("Allow this app to delete ${uris.size} audio files?")
            .setPositiveButton("Allow") { _, _ ->
                uris.forEach { contentResolver.delete(it, null, null) }
                setResult(RESULT_OK)
                finish()
            }
            .setNegativeButton("Deny") { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    companion object {
        const val EXTRA_URIS = "uris"
    }
}
