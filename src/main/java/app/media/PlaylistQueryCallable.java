/*
 * Runs a prepared Room query and maps its cursor to the result type chosen by kind: 0 gives the
 * maximum play order, 1 and 2 a single Playlist, 3 a single Member, 4 a list of every Playlist, 5
 * and 6 a Boolean from EXISTS, and 7 and any other kind a list of Members. PlaylistDao binds the
 * query's arguments and passes it in, and CoroutinesRoom calls call() once for one-shot reads or
 * on each table change for flows. One-shot kinds close the cursor and release the query after
 * their single run; flow kinds 4 and 7 close only the cursor.
 */
package app.media;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlaylistQueryCallable implements Callable {
    /**
     * Selects both the cursor mapping in call() and whether finalize releases the query.
     */
    public final int kind;
    public final PlaylistDao dao;
    /**
     * Taken from Room's query pool with arguments already bound; once released it returns to the
     * pool and must not be read again.
     */
    public final RoomSQLiteQuery query;

    public PlaylistQueryCallable(PlaylistDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Each branch closes its cursor in finally, so an exception while mapping still frees it.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                RoomDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // MAX over an empty set still returns one row holding NULL, so moveToFirst is
                    // true and the isNull check is what yields null; play orders 2 and 5 give
                    // Integer 5.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Kind 1 comes from findPlaylist and kind 2 from findPlaylistByName; only the bound
            // argument differs.
            case 1:
            case 2: {
                RoomDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false, null);
                Object result;
                try {
                    // Columns are located by name, so a SELECT lacking any of them makes
                    // getColumnIndexOrThrow throw before a row is read.
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_created");
                    int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
                    // Only the first row is mapped; with duplicate names the rest are ignored, and
                    // with no row result stays null.
                    boolean found = cursor.moveToFirst();
                    String desc = null;
                    result = null;
                    if (found) {
                        // Text columns go through isNull so SQL NULL becomes Java null; numeric
                        // columns are read without that check.
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        long id = cursor.getLong(idIndex);
                        if (!cursor.isNull(descIndex)) {
                            desc = cursor.getString(descIndex);
                        }
                        long dateCreated = cursor.getLong(createdIndex);
                        long dateModified = cursor.getLong(modifiedIndex);
                        result = new Playlist(name, id, desc, dateCreated, dateModified);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
            case 3: {
                RoomDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false, null);
                Object result;
                try {
                    // Same lookup-by-name rule, here for the seven member columns; the first
                    // matching row wins.
                    int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int playOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_order");
                    int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int artworkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artwork_uri");
                    boolean found = cursor.moveToFirst();
                    String artworkUri = null;
                    result = null;
                    if (found) {
                        long playlistId = cursor.getLong(playlistIdIndex);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        int playOrder = cursor.getInt(playOrderIndex);
                        String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        if (!cursor.isNull(artworkIndex)) {
                            artworkUri = cursor.getString(artworkIndex);
                        }
                        result = new Member(playlistId, mediaId, playOrder, uri, title, subtitle, artworkUri);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
            // Serves the observe() flow of all playlists.
            case 4: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList list;
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_created");
                    int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
                    // getCount pre-sizes the list; moveToNext starts before the first row, so
                    // every row is visited and an empty table gives an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        boolean nameNull = cursor.isNull(nameIndex);
                        String desc = null;
                        String name = nameNull ? null : cursor.getString(nameIndex);
                        long id = cursor.getLong(idIndex);
                        if (!cursor.isNull(descIndex)) {
                            desc = cursor.getString(descIndex);
                        }
                        long dateCreated = cursor.getLong(createdIndex);
                        long dateModified = cursor.getLong(modifiedIndex);
                        list.add(new Playlist(name, id, desc, dateCreated, dateModified));
                    }
                } finally {
                    // The query stays bound so the next table change can rerun it with the same
                    // arguments.
                    cursor.close();
                }
                return list;
            }
            case 5:
            case 6: {
                RoomDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false, null);
                Boolean result;
                try {
                    // EXISTS always yields one row of 0 or 1, so result becomes false or true; it
                    // stays null only if no row or a NULL value comes back.
                    boolean found = cursor.moveToFirst();
                    result = null;
                    if (found) {
                        Integer value;
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = cursor.getInt(0);
                        }
                        if (value != null) {
                            result = value.intValue() != 0;
                        }
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
            // Serves observeMembersByPlaylistName; the joined cursor also carries playlist
            // columns, which this mapping ignores.
            case 7: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList list;
                try {
                    int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int playOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_order");
                    int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int artworkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artwork_uri");
                    // Rows arrive in the ascending play_order the SQL sets, and the list keeps
                    // that order.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long playlistId = cursor.getLong(playlistIdIndex);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        int playOrder = cursor.getInt(playOrderIndex);
                        String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String artworkUri = cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex);
                        list.add(new Member(playlistId, mediaId, playOrder, uri, title, subtitle, artworkUri));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
            // Reached by kind 8 from getMembers and by any kind not listed above; maps members
            // like kind 7 but releases the query, since it runs once.
            default: {
                RoomDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList list;
                try {
                    int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int playOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_order");
                    int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int artworkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artwork_uri");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long playlistId = cursor.getLong(playlistIdIndex);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        int playOrder = cursor.getInt(playOrderIndex);
                        String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String artworkUri = cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex);
                        list.add(new Member(playlistId, mediaId, playOrder, uri, title, subtitle, artworkUri));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }
    }

    // Kinds 4 and 7 run repeatedly, so their query is released only here.
    @Override
    public void finalize() throws Throwable {
        // Only the flow kinds release here; every other kind already released its query in call()
        // and defers to Object.finalize.
        switch (this.kind) {
            case 4:
                this.query.release();
                return;
            case 7:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
