/*
 * Serves only the audio part of MediaStore, from one in-memory SQLite table with views for albums,
 * artists and genres. The volume segment of a uri is never read, so internal and external uris
 * share the same rows, unlike the device's MediaStore, which keeps its volumes apart.
 */
package mediastore

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.app.PendingIntent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

/**
 * Stand-in for the device's MediaStore (the `media` authority), for hosts that have none
 * (Robolectric): a ContentProvider that keeps the audio rows inserted into it in SQLite and
 * answers the app's queries of tracks (`audio/media`, one by id, a genre's `members`), albums,
 * artists and genres (derived from the tracks, as MediaStore derives them), with the projection,
 * selection, sort order (or query-arguments Bundle) and page asked, and notifies observers of each
 * change. A track's uri opens, read-only, the file its row names in `_data`. Register it for the
 * authority `media` (Robolectric.setupContentProvider).
 * MediaStore's delete and trash requests answer with the stand-in's confirmation screen
 * ([DeleteRequestActivity]), which deletes the rows when the user allows it.
 */
class MediaStoreProvider : ContentProvider() {

    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        // A null name keeps the database in memory, so it starts empty in each process, whereas
        // the device's MediaStore keeps its rows.
        helper = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _display_name TEXT, " +
                        "_data TEXT, album TEXT, album_id INTEGER, artist TEXT, artist_id INTEGER, composer TEXT, " +
                        "mime_type TEXT, track INTEGER, date_added INTEGER, date_modified INTEGER, duration INTEGER, " +
                        "_size INTEGER, year INTEGER, genre TEXT, genre_id INTEGER, is_music INTEGER DEFAULT 1)"
                )
                db.execSQL(
                    "CREATE VIEW albums AS SELECT album_id AS _id, album, artist, MIN(year) AS minyear, " +
                        "MAX(year) AS maxyear, COUNT(*) AS numsongs FROM audio GROUP BY album_id"
                )
                db.execSQL(
                    "CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(*) AS number_of_tracks, " +
                        "COUNT(DISTINCT album_id) AS number_of_albums FROM audio GROUP BY artist_id"
                )
                db.execSQL(
                    "CREATE VIEW genres AS SELECT genre_id AS _id, genre AS name FROM audio " +
                        "WHERE genre IS NOT NULL GROUP BY genre_id"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    /** The table or view of [uri], and the clause (with its argument) that picks rows of it. */
    private fun target(uri: Uri): Triple<String, String?, String?> {
        // content://media/<volume>/audio/<kind>[/<id>[/members]]
        val s = uri.pathSegments
        // Image, video, file and download uris, which MediaStore serves, throw
        // IllegalArgumentException here.
        require(s.size >= 3 && s[1] == "audio") { "Unknown URI $uri" }
        val id = s.getOrNull(3)
        return when (s[2]) {
            "media" -> Triple("audio", id?.let { "_id = ?" }, id)
            "albums" -> Triple("albums", id?.let { "_id = ?" }, id)
            "artists" -> Triple("artists", id?.let { "_id = ?" }, id)
            "genres" ->
                if (s.getOrNull(4) == "members") Triple("audio", "genre_id = ?", id)
                else Triple("genres", id?.let { "_id = ?" }, id)
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    private fun select(
        uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?,
        order: String?, limit: String?
    ): Cursor {
        val (table, clause, arg) = target(uri)
        val where = listOfNotNull(clause, selection?.takeIf { it.isNotBlank() }?.let { "($it)" })
        val sql = buildString {
            append("SELECT ").append(projection?.joinToString() ?: "*").append(" FROM ").append(table)
            if (where.isNotEmpty()) append(" WHERE ").append(where.joinToString(" AND "))
            if (!order.isNullOrBlank()) append(" ORDER BY ").append(order)
            if (limit != null) append(" LIMIT ").append(limit)
        }
        val cursor = helper.readableDatabase.rawQuery(sql, (listOfNotNull(arg) + (args ?: emptyArray())).toTypedArray())
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor = select(uri, projection, selection, selectionArgs, sortOrder, null)

    override fun query(
        uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?
    ): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        val order = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)
            ?: args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)?.let { columns ->
                val desc = args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, 0) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                columns.joinToString { if (desc) "$it DESC" else "$it ASC" }
            }
        val limit = args.getInt(ContentResolver.QUERY_ARG_LIMIT, -1).takeIf { it >= 0 }?.let {
            "${args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)}, $it"
        }
        return select(
            uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), order, limit
        )
    }

    /** The id the rows already inserted give [name] in [column] (the next free one for a new name). */
    private fun idOf(db: SQLiteDatabase, column: String, idColumn: String, name: String?): Long =
        db.rawQuery(
            "SELECT COALESCE((SELECT $idColumn FROM audio WHERE $column IS ? LIMIT 1), " +
                "(SELECT COALESCE(MAX($idColumn), 0) + 1 FROM audio))", arrayOf(name)
        ).use { it.moveToFirst(); it.getLong(0) }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        require(target(uri).first == "audio") { "Read-only URI $uri" }
        val db = helper.writableDatabase
        val row = ContentValues(values ?: ContentValues())
        if (!row.containsKey("album_id")) row.put("album_id", idOf(db, "album", "album_id", row.getAsString("album")))
        if (!row.containsKey("artist_id")) row.put("artist_id", idOf(db, "artist", "artist_id", row.getAsString("artist")))
        if (row.getAsString("genre") != null && !row.containsKey("genre_id"))
            row.put("genre_id", idOf(db, "genre", "genre_id", row.getAsString("genre")))
        val id = db.insertOrThrow("audio", null, row)
        notifyChange()
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (table, clause, arg) = target(uri)
        require(table == "audio") { "Read-only URI $uri" }
        val where = listOfNotNull(clause, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { null }
        val count = helper.writableDatabase.update(
            "audio", values, where, (listOfNotNull(arg) + (selectionArgs ?: emptyArray())).toTypedArray()
        )
        if (count > 0) notifyChange()
        return count
    }

    /**
     * Rows are removed with no ownership check, whereas MediaStore on Android 10 and later throws
     * RecoverableSecurityException when an app deletes media it does not own.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (table, clause, arg) = target(uri)
        require(table == "audio") { "Read-only URI $uri" }
        val where = listOfNotNull(clause, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { null }
        val count = helper.writableDatabase.delete(
            "audio", where, (listOfNotNull(arg) + (selectionArgs ?: emptyArray())).toTypedArray()
        )
        if (count > 0) notifyChange()
        return count
    }

    /** A change of the tracks changes the albums, artists and genres made of them too. */
    private fun notifyChange() {
        val resolver = context!!.contentResolver
        listOf(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
            MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI
        ).forEach { resolver.notifyChange(it, null) }
    }

    /**
     * MediaStore answers a track's MIME type or a cursor directory type; this stub gives null for
     * every uri.
     */
    override fun getType(uri: Uri): String? = null

    /** A track's file (the path its row names in `_data`), opened read-only; no other uri has a file here. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val s = uri.pathSegments
        val path = if (s.size == 4 && s[1] == "audio" && s[2] == "media")
            helper.readableDatabase.rawQuery("SELECT _data FROM audio WHERE _id = ?", arrayOf(s[3]))
                .use { if (it.moveToFirst()) it.getString(0) else null }
        else null
        // The mode is ignored and the file always opens read-only, whereas MediaStore lets the
        // owning app open its media for writing.
        return ParcelFileDescriptor.open(File(path ?: throw FileNotFoundException("No file for $uri")), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * MediaStore.createDeleteRequest and createTrashRequest: a PendingIntent of the confirmation
     * screen for the request's uris. A trashed track leaves the library as a deleted one does.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "create_delete_request" && method != "create_trash_request") return super.call(method, arg, extras)
        val clip = requireNotNull(extras?.getParcelable("clip_data", android.content.ClipData::class.java)) { "No uris" }
        val uris = ArrayList(List(clip.itemCount) { clip.getItemAt(it).uri })
        val intent = Intent(context, DeleteRequestActivity::class.java).putParcelableArrayListExtra(DeleteRequestActivity.EXTRA_URIS, uris)
        val request = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return Bundle().apply { putParcelable("result", request) }
    }
}
