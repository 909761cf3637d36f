/*
 * Shares audio files through a system chooser. It takes the current id, or else the owner's
 * selection, then clears the selection and resolves each id to a song. It sends the songs' file
 * paths as one multiple-item send intent. If nothing is selected, it shows a message and stops;
 * ids with no song are dropped, and if none remain, nothing is sent.
 */
package app.library

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.widget.Toast
import app.banner.MutexStateHolder
import app.media.Audio
import app.rollout.MediaUtils

class ShareFilesAction(
    private val owner: LibraryViewModel,
    private val context: Context
) {
    suspend fun invoke() {
        val ids = mutableListOf<String>()
        val currentId = owner.currentId()
        // A non-blank current id takes precedence, so the selection is ignored even when it is
        // non-empty.
        if (!currentId.isBlank()) {
            val single = listOf(owner.currentId())
            ids.addAll(single)
        } else {
            val selectedIds = owner.selected
            if (selectedIds.isEmpty()) {
                owner.toaster.requestText(
                    "No item selected.",
                    "Message"
                )
                return
            }
            ids.addAll(selectedIds)
        }
        owner.clearSelection()
        val songs = mutableListOf<Audio>()
        ids.forEach { idStr ->
            val resolver = owner.repository.resolver
            val id = idStr.toLongOrNull() ?: 0L
            val song = MediaUtils.querySongById(resolver, id)
            if (song != null) {
                songs.add(song)
            }
        }
        if (songs.isEmpty()) {
            return
        }
        try {
            val shareIntent = Intent()
            shareIntent.action = "android.intent.action.SEND_MULTIPLE"
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Sharing audio files.")
            val uris = songs.map { song ->
                Uri.parse("file:///${song.data}")
            }
            shareIntent.putParcelableArrayListExtra(
                "android.intent.extra.STREAM",
                ArrayList(uris)
            )
            shareIntent.addFlags(1)
            shareIntent.type = "audio/*"
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            val chooser = Intent.createChooser(shareIntent, "Sharing audio files...")
            context.startActivity(chooser)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Toast.makeText(context, "Could not share files.,", 0).show()
        }
    }
}
