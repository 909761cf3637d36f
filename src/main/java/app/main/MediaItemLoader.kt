/*
 * Builds a playable item from a content URI and hands it to the activity's player. load reads tags
 * through MediaMetadataRetriever and writes any embedded picture to a cache file. It then takes
 * the title from the tags, then the provider's display name, then the path, and finally enqueues
 * the item and starts playback. Failures while reading tags or writing artwork are logged and then
 * treated as missing values.
 */
package app.main

import android.content.ContentResolver
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import app.playback.MediaItemFactory
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import java.io.File
import java.io.FileOutputStream

internal class MediaItemLoader(private val activity: MainActivity,private val uri:Uri){

    suspend fun load(){

        // If setDataSource throws, runtime is null and every later lookup falls back to its
        // default.
        val runtime = runCatching {
            MediaMetadataRetriever().also {
                it.setDataSource(activity,uri)
            }
        }.onFailure { Log.e("Delegates", "runCatching: ${it.message}") }.getOrNull()

        // Extract the artworks ...
        val artworkUri = runCatching {
            val tmp = File(activity.cacheDir,"tmp_artwork.png")

            // The same cache file name is reused on every load, so any earlier picture is removed
            // first.
            tmp.delete()

            // With no retriever or no embedded picture this yields null, so the item has no
            // artwork.
            runtime?.embeddedPicture?.let { picture ->
                FileOutputStream(tmp).apply { write(picture); close() }
                Uri.fromFile(tmp)
            }
        }.onFailure { Log.e("Delegates", "runCatching: ${it.message}") }.getOrNull()

        // The title comes from the title tag, then sourceTitle, then the "unknown" string
        // resource.
        val title = runtime?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: activity.contentResolver.sourceTitle(uri) ?: activity.getString(R.string.unknown)

        val subtitle = runtime?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: activity.getString(R.string.unknown)

        val remote = MediaItemFactory.create(uri = uri, title = title, subtitle = subtitle, mediaId = "non_empty", artworkUri = artworkUri)


        activity.remote.enqueue(*listOf(remote).toTypedArray())
        // Playback is switched on only after the item has been enqueued.
        activity.remote.setPlaying(true)
    }

}

/** Resolves a display title for [uri] from its provider, falling back to the last segment of its path. */
private fun ContentResolver.sourceTitle(uri: Uri): String? {
    var cursor: Cursor? = null
    // The first query asks only for the display-name column, and any exception here just moves on
    // to the next attempt.
    val displayName = try {
        cursor = query(uri, arrayOf("_display_name"), null, null, null)
        if (cursor!!.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
    } catch (e: Exception) {
        null
    } finally {
        try {
            cursor?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // Other failures while closing are ignored.
        }
    }
    if (displayName != null) return displayName

    // The second query reads all columns and tries the display name and then the _data path,
    // keeping the text after the last slash, so "/sdcard/Music/a.mp3" gives "a.mp3".
    query(uri, null, null, null, null)?.use { fullCursor ->
        if (fullCursor.moveToFirst()) {
            val nameIndex = fullCursor.getColumnIndex("_display_name")
            if (nameIndex != -1) return fullCursor.getString(nameIndex)
            val dataIndex = fullCursor.getColumnIndex("_data")
            if (dataIndex != -1) return fullCursor.getString(dataIndex).substringAfterLast('/')
        }
    }

    // As a last resort it uses the file name at the end of the URI path, and an empty name gives
    // null.
    val path = uri.path ?: return null
    return File(path).name.takeIf { it.isNotEmpty() }
}
