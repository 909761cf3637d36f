/*
 * Room data access for playlists in tbl_playlists and their members in tbl_playlist_members. The
 * constructor builds the insert and delete/update adapters and the shared statements once, and
 * each method after it wraps its work in a Callable for CoroutinesRoom: execute for one-shot
 * suspend calls, createFlow for queries that re-run when the listed tables change. Reads pass
 * false and writes pass true as the transaction flag. Each read picks its row mapping by the kind
 * number given to PlaylistQueryCallable, which also releases the pooled query.
 */
package app.media;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.os.CancellationSignal;

public final class PlaylistDao implements Playlists {
    public final RoomDatabase database;
    /**
     * Built with the one-argument constructor and used by PlaylistRowCallable to insert Member
     * rows.
     */
    public final PlaylistInsertAdapter memberInserter;
    /**
     * Kind 0 deletes a playlist row by playlist_id; used by delete(Playlist).
     */
    public final PlaylistDeleteUpdateAdapter playlistDeleter;
    public final PlaylistInsertAdapter playlistInserter;
    /**
     * Kind 2 reaches the adapter's default branch, the UPDATE OR ABORT statement keyed by
     * playlist_id.
     */
    public final PlaylistDeleteUpdateAdapter playlistUpdater;
    /**
     * Kind 0 shared statement, bound with a playlist id and a uri by PlaylistIdCallable for
     * delete(long, String).
     */
    public final PlaylistSharedStatement playlistUriStatement;
    /**
     * Kind 1 shared statement, bound with a playlist id and a media id by PlaylistCountCallable
     * for delete(long, long).
     */
    public final PlaylistSharedStatement playlistMediaStatement;

    public PlaylistDao(RoomDatabase database) {
        this.database = database;
        this.playlistInserter = new PlaylistInsertAdapter(database, 0);
        this.memberInserter = new PlaylistInsertAdapter(database);
        this.playlistDeleter = new PlaylistDeleteUpdateAdapter(database, 0);
        // The member delete adapter is created but not kept.
        new PlaylistDeleteUpdateAdapter(database, 1);
        this.playlistUpdater = new PlaylistDeleteUpdateAdapter(database, 2);
        this.playlistUriStatement = new PlaylistSharedStatement(database, 0);
        this.playlistMediaStatement = new PlaylistSharedStatement(database, 1);
    }

    /**
     * Resolves to the largest play_order in the playlist as an Integer, or null when it has no
     * members, since MAX over no rows yields one NULL row; play orders 0, 1 and 4 give 4.
     */
    public final Object getMaxPlayOrder(long playlistId, Continuation continuation){
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(play_order) FROM tbl_playlist_members WHERE playlist_id = ?", 1);
        query.bindLong(1, playlistId);
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 0);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    public final Object findPlaylistByName(String str, Continuation continuation){
        // A null name is bound as SQL NULL, and name == NULL is never true in SQLite, so a null
        // argument finds no playlist and resolves to null; otherwise kind 2 maps the first
        // matching row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_playlists WHERE name == ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 2);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Kind 1 maps the first row with this id to a Playlist, or yields null when none exists.
     */
    public final Object findPlaylist(long playlistId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_playlists WHERE playlist_id == ?", 1);
        query.bindLong(1, playlistId);
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 1);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Kind 3 maps only the first matching member row; as with the name lookup, a null uri never
     * matches.
     */
    public final Object findMember(long playlistId, String str, Continuation continuation){
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_playlist_members WHERE playlist_id == ? AND uri == ?", 2);
        query.bindLong(1, playlistId);
        if (str == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, str);
        }
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 3);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * EXISTS always produces one row holding 0 or 1, so kind 5 yields Boolean false or true rather
     * than null.
     */
    public final Object hasMember(long playlistId, String str, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_playlist_members WHERE playlist_id == ? AND uri == ?)", 2);
        query.bindLong(1, playlistId);
        if (str == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, str);
        }
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 5);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Emits the named playlist's members by ascending play_order and re-runs when either table
     * changes; the WHERE on tbl_playlists.name drops members with no playlist row, so the LEFT
     * JOIN acts as an inner join.
     */
    public final Flow observeMembersByPlaylistName(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_playlist_members LEFT JOIN tbl_playlists ON tbl_playlist_members.playlist_id == tbl_playlists.playlist_id WHERE tbl_playlists.name == ? ORDER BY tbl_playlist_members.play_order ASC", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        String[] tables = {"tbl_playlist_members", "tbl_playlists"};
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 7);
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    // The DAO's writes and its other queries, built the way Room builds the ones above.

    public final Object insert(Playlist playlist, Continuation continuation) {
        // Resolves to the new row id as a Long, from PlaylistEntityCallable's default branch.
        return CoroutinesRoom.execute(this.database, true, new PlaylistEntityCallable(this, playlist, 2), continuation);
    }

    public final Object update(Playlist playlist, Continuation continuation) {
        // Resolves to the count of rows changed, 0 when the playlist's id has no row.
        return CoroutinesRoom.execute(this.database, true, new PlaylistEntityCallable(this, playlist, 1), continuation);
    }

    public final Object delete(Playlist playlist, Continuation continuation) {
        // Deletes by playlist_id only, so the other fields of the passed Playlist do not affect
        // which row goes.
        return CoroutinesRoom.execute(this.database, true, new PlaylistEntityCallable(this, playlist, 0), continuation);
    }

    public final Object insert(Member member, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new PlaylistRowCallable(this, member, 0), continuation);
    }

    public final Object delete(long playlistId, String uri, Continuation continuation) {
        // Resolves to the Integer count of rows the shared uri statement affected for this
        // playlist and uri.
        return CoroutinesRoom.execute(this.database, true, new PlaylistIdCallable(this, playlistId, uri, 0), continuation);
    }

    public final Object delete(long playlistId, long mediaId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new PlaylistCountCallable(this, playlistId, mediaId), continuation);
    }

    public final Flow observe() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_playlists", 0);
        String[] tables = {"tbl_playlists"};
        // Emits the full playlist list again each time tbl_playlists changes; the query has no
        // arguments, hence 0 bindings.
        return CoroutinesRoom.createFlow(this.database, false, tables, new PlaylistQueryCallable(this, query, 4));
    }

    public final Object exists(String name, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_playlists WHERE name == ?)", 1);
        // Unlike findPlaylistByName, name goes straight to bindString with no null branch; kind 6
        // turns the EXISTS result into a Boolean.
        query.bindString(1, name);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new PlaylistQueryCallable(this, query, 6), continuation);
    }

    public final Object getMembers(String name, Continuation continuation) {
        // Kind 8 reaches PlaylistQueryCallable's default branch, a one-shot member list; selecting
        // only tbl_playlist_members.* keeps the playlist columns out of the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT tbl_playlist_members.* FROM tbl_playlist_members LEFT JOIN tbl_playlists ON tbl_playlist_members.playlist_id == tbl_playlists.playlist_id WHERE tbl_playlists.name == ? ORDER BY tbl_playlist_members.play_order ASC", 1);
        query.bindString(1, name);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new PlaylistQueryCallable(this, query, 8), continuation);
    }
}
