/*
 * Reads the device's audio library from MediaStore and deletes tracks from it. Every query goes
 * through queryCursor, which hands paging and sorting to PagedQuery and runs on the IO dispatcher,
 * and through list, which maps each row and closes the cursor. Track queries add AUDIO_PROJECTION
 * through songs and read rows by column position in toAudio, so the two must stay in step. where
 * builds filters from optional clauses, and each ? is bound by an argument in the same order.
 * Search text matches anywhere in a name through a %query% LIKE pattern.
 */
package app.rollout

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Audio.AudioColumns
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.ui.graphics.vector.ImageVector
import app.media.Album
import app.media.Artist
import app.media.Audio
import app.media.Genre
import app.media.PagedQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The device's media library: MediaStore queries (each a page of rows sorted by a column, run on
 * the IO dispatcher), the content and artwork URIs of a track, and the icons of its messages.
 */
object MediaUtils {

    /**
     * Base of the album artwork URIs; albumArtUri appends the album id to it.
     */
    private val ALBUM_ART_URI: Uri = Uri.parse("content://media/external/audio/albumart")

    /**
     * toAudio reads these columns by index 0 to 13, so any reordering or inserted column must be
     * matched there.
     */
    private val AUDIO_PROJECTION = arrayOf(
        AudioColumns._ID, AudioColumns.TITLE, AudioColumns.ALBUM_ID, AudioColumns.DATA,
        AudioColumns.ALBUM, AudioColumns.ARTIST, AudioColumns.COMPOSER, AudioColumns.MIME_TYPE,
        AudioColumns.TRACK, AudioColumns.DATE_ADDED, AudioColumns.DATE_MODIFIED,
        AudioColumns.DURATION, AudioColumns.SIZE, AudioColumns.YEAR
    )

    /**
     * The track's content URI: id 42 gives the external audio URI ending in /42.
     */
    @JvmStatic
    fun songUri(audio: Audio): Uri =
        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio.id)

    /**
     * Same URI as songUri, under a second name.
     */
    @JvmStatic
    fun contentUri(audio: Audio): Uri = songUri(audio)

    /**
     * Keyed by album id, so every track of an album shares one artwork URI.
     */
    @JvmStatic
    fun albumArtUri(audio: Audio): Uri = ContentUris.withAppendedId(ALBUM_ART_URI, audio.albumId)

    /**
     * Same URI as albumArtUri.
     */
    @JvmStatic
    fun artworkUri(audio: Audio): Uri = albumArtUri(audio)

    @JvmStatic
    fun playIcon(): ImageVector = Icons.Outlined.PlayArrow

    @JvmStatic
    fun warningIcon(): ImageVector = Icons.Outlined.Warning

    @JvmStatic
    fun getBlockIcon(): ImageVector = Icons.Outlined.Block

    @JvmStatic
    fun getErrorOutlineIcon(): ImageVector = Icons.Outlined.ErrorOutline

    /** One page ([offset], [limit]) of [uri]'s rows sorted by the column [order]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun queryCursor(
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        args: Array<String>?,
        order: String,
        ascending: Boolean = true,
        offset: Int = 0,
        limit: Int = Int.MAX_VALUE
    ): Cursor? {
        // PagedQuery takes limit before offset, the reverse of this function's parameters. The
        // defaults return every row from the first one on.
        val query = PagedQuery(resolver, uri, projection, order, ascending, limit, offset, selection, args, null)
        // Suspends the caller while the query runs on the IO dispatcher. The result may be null,
        // which list treats as no rows.
        return withContext(Dispatchers.IO, query as suspend CoroutineScope.() -> Cursor?)
    }

    /**
     * Null text columns become empty strings, so an Audio never holds a null name, path or tag.
     */
    private fun Cursor.toAudio() = Audio(
        id = getLong(0), name = getString(1) ?: "", albumId = getLong(2), data = getString(3) ?: "",
        album = getString(4) ?: "", artist = getString(5) ?: "", composer = getString(6) ?: "",
        mimeType = getString(7) ?: "", track = getInt(8), dateAdded = getLong(9),
        dateModified = getLong(10), duration = getInt(11), size = getLong(12), year = getInt(13)
    )

    /**
     * A null cursor yields an empty list. use closes the cursor even when map throws, and each of
     * the count rows is visited by moving to its position.
     */
    private fun <T> Cursor?.list(map: Cursor.() -> T): List<T> =
        this?.use { c -> List(c.count) { c.moveToPosition(it); c.map() } } ?: emptyList()

    /** A selection of [clauses] joined with AND, the null ones left out. */
    private fun where(vararg clauses: String?) = clauses.filterNotNull().joinToString(" AND ").ifEmpty { null }

    /**
     * Shared by every track query: it applies the fixed projection, turns args into an array
     * (empty when there are none) and maps rows with toAudio.
     */
    private suspend fun songs(
        resolver: ContentResolver, uri: Uri, selection: String?, args: List<String>,
        order: String, ascending: Boolean, offset: Int, limit: Int
    ): List<Audio> = queryCursor(
        resolver, uri, AUDIO_PROJECTION, selection, args.toTypedArray(), order, ascending, offset, limit
    ).list { toAudio() }

    /**
     * Matches one _ID exactly with limit 1, and returns null when no track has it.
     */
    @JvmStatic
    suspend fun querySongById(resolver: ContentResolver, id: Long): Audio? = songs(
        resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "${AudioColumns._ID} == ?",
        listOf(id.toString()), AudioColumns._ID, true, 0, 1
    ).firstOrNull()

    /**
     * Same lookup as querySongById.
     */
    @JvmStatic
    suspend fun findAudio(resolver: ContentResolver, id: Long): Audio? = querySongById(resolver, id)

    /**
     * Exact match on the file path in DATA, so a path spelled differently, such as one with a
     * trailing slash, finds nothing.
     */
    @JvmStatic
    suspend fun querySongByPath(resolver: ContentResolver, path: String): Audio? = songs(
        resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "${AudioColumns.DATA} == ?",
        listOf(path), AudioColumns._ID, true, 0, 1
    ).firstOrNull()

    /** The tracks whose title contains [query] (all tracks when it is null). */
    @JvmStatic
    suspend fun searchSongs(
        resolver: ContentResolver, query: String?, order: String, ascending: Boolean,
        offset: Int = 0, limit: Int = Int.MAX_VALUE
    ): List<Audio> = songs(
        resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        where(query?.let { "${AudioColumns.TITLE} LIKE ?" }), listOfNotNull(query?.let { "%$it%" }),
        order, ascending, offset, limit
    )

    /**
     * The album name must match exactly. Arguments go album first, then the pattern, in the same
     * order as the clauses: album X with query lo gives album == ? AND title LIKE ?, bound to X
     * and %lo%.
     */
    @JvmStatic
    suspend fun querySongsByAlbum(
        resolver: ContentResolver, album: String, query: String?, order: String, ascending: Boolean,
        offset: Int = 0, limit: Int = Int.MAX_VALUE
    ): List<Audio> = songs(
        resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        where("${AudioColumns.ALBUM} == ?", query?.let { "${AudioColumns.TITLE} LIKE ?" }),
        listOfNotNull(album, query?.let { "%$it%" }), order, ascending, offset, limit
    )

    /**
     * Same as the album query, with the artist name in place of the album.
     */
    @JvmStatic
    suspend fun querySongsByArtist(
        resolver: ContentResolver, artist: String, query: String?, order: String, ascending: Boolean,
        offset: Int = 0, limit: Int = Int.MAX_VALUE
    ): List<Audio> = songs(
        resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        where("${AudioColumns.ARTIST} == ?", query?.let { "${AudioColumns.TITLE} LIKE ?" }),
        listOfNotNull(artist, query?.let { "%$it%" }), order, ascending, offset, limit
    )

    /** The tracks directly inside the folder [path] (not in its sub-folders). */
    @JvmStatic
    suspend fun querySongsInPath(
        resolver: ContentResolver, path: String, query: String?, order: String, ascending: Boolean,
        offset: Int = 0, limit: Int = Int.MAX_VALUE
    ): List<Audio> = songs(
        resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        where(
            "${AudioColumns.DATA} LIKE ?", "${AudioColumns.DATA} NOT LIKE ?",
            query?.let { "${AudioColumns.TITLE} LIKE ?" }
        ),
        listOfNotNull("$path/%", "$path/%/%", query?.let { "%$it%" }), order, ascending, offset, limit
    )

    /** The tracks of the genre named [name]; none when there is no such genre. */
    @JvmStatic
    suspend fun queryGenreSongs(
        resolver: ContentResolver, name: String, query: String?, order: String, ascending: Boolean,
        offset: Int = 0, limit: Int = Int.MAX_VALUE
    ): List<Audio> {
        // The title filter is built first but applies to the genre's member rows, not to the genre
        // lookup.
        val selection = where(query?.let { "${AudioColumns.TITLE} LIKE ?" })
        // Looks the name up exactly and takes the lowest _ID when several genres share it. No
        // match returns an empty list before any track query runs.
        val genreId = queryCursor(
            resolver, MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Genres._ID),
            "${MediaStore.Audio.Genres.NAME} == ?", arrayOf(name), MediaStore.Audio.Genres._ID
        ).list { getLong(0) }.firstOrNull() ?: return emptyList()
        // The member tracks of that genre on the external volume, which songs reads with the same
        // projection as any other track.
        val members = MediaStore.Audio.Genres.Members.getContentUri("external", genreId)
        return songs(resolver, members, selection, listOfNotNull(query?.let { "%$it%" }), order, ascending, offset, limit)
    }

    /**
     * Albums whose name contains query, or all albums when it is null.
     */
    @JvmStatic
    suspend fun queryAlbums(
        resolver: ContentResolver, query: String?, order: String, ascending: Boolean,
        offset: Int = 0, limit: Int = Int.MAX_VALUE
    ): List<Album> = queryCursor(
        resolver, MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
        arrayOf(
            MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST,
            MediaStore.Audio.Albums.FIRST_YEAR, MediaStore.Audio.Albums.LAST_YEAR,
            MediaStore.Audio.Albums.NUMBER_OF_SONGS
        ),
        where(query?.let { "${MediaStore.Audio.Albums.ALBUM} LIKE ?" }),
        listOfNotNull(query?.let { "%$it%" }).toTypedArray(), order, ascending, offset, limit
    ).list {
        // The columns are passed in projection order, and null texts become empty strings.
        Album(getLong(0), getString(1) ?: "", getString(2) ?: "", getInt(3), getInt(4), getInt(5))
    }

    /**
     * Artists whose name contains query, read as id, name, track count and album count in that
     * order.
     */
    @JvmStatic
    suspend fun queryArtists(
        resolver: ContentResolver, query: String?, order: String, ascending: Boolean,
        offset: Int = 0, limit: Int = Int.MAX_VALUE
    ): List<Artist> = queryCursor(
        resolver, MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
        arrayOf(
            MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST,
            MediaStore.Audio.Artists.NUMBER_OF_TRACKS, MediaStore.Audio.Artists.NUMBER_OF_ALBUMS
        ),
        where(query?.let { "${MediaStore.Audio.Artists.ARTIST} LIKE ?" }),
        listOfNotNull(query?.let { "%$it%" }).toTypedArray(), order, ascending, offset, limit
    ).list { Artist(getLong(0), getString(1) ?: "", getInt(2), getInt(3)) }

    /**
     * Genres whose name contains query, read as id and name.
     */
    @JvmStatic
    suspend fun queryGenres(
        resolver: ContentResolver, query: String?, order: String, ascending: Boolean,
        offset: Int = 0, limit: Int = Int.MAX_VALUE
    ): List<Genre> = queryCursor(
        resolver, MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME),
        where(query?.let { "${MediaStore.Audio.Genres.NAME} LIKE ?" }),
        listOfNotNull(query?.let { "%$it%" }).toTypedArray(), order, ascending, offset, limit
    ).list { Genre(getLong(0), getString(1) ?: "") }

    /** The folders that hold the files of [uri], each once, in the order of their files' paths. */
    @JvmStatic
    suspend fun queryMediaPaths(resolver: ContentResolver, uri: Uri, ascending: Boolean): List<String> =
        queryCursor(
            resolver, uri, arrayOf(AudioColumns.DATA), null, null, AudioColumns.DATA, ascending
        ).list { getString(0) }.mapNotNull { File(it).parent }.distinct()

    /**
     * Deletes each of [uris] from the media library and its file from the disk (the way below
     * Android R); returns how many rows went.
     */
    @JvmStatic
    suspend fun deleteMediaFiles(resolver: ContentResolver, vararg uris: Uri): Int {
        // Counts the URIs that lost at least one row, so each URI adds at most one.
        var count = 0
        for (uri in uris) {
            // The path is read before the delete, because the row holding DATA is gone afterwards.
            val path = queryCursor(resolver, uri, arrayOf(AudioColumns.DATA), null, null, AudioColumns._ID)
                .list { getString(0) }.firstOrNull()
            // The file removal that follows runs whenever a path was found, whatever the row
            // deletion returned, and its result is not checked.
            val deleted = withContext(Dispatchers.IO) { resolver.delete(uri, null, null) }
            if (deleted > 0) count++
            if (path != null) withContext(Dispatchers.IO) { File(path).delete() }
        }
        return count
    }
}
