package app.media;

import android.os.CancellationSignal;

public final class PlaylistDao {
    public final A2.w_2 database;
    public final PlaylistInsertAdapter memberInserter;
    public final PlaylistDeleteUpdateAdapter playlistDeleter;
    public final PlaylistInsertAdapter playlistInserter;
    public final PlaylistDeleteUpdateAdapter playlistUpdater;
    public final PlaylistSharedStatement playlistUriStatement;
    public final PlaylistSharedStatement playlistMediaStatement;

    public PlaylistDao(A2.w_2 database) {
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

    public final Object getMaxPlayOrder(long playlistId, L7.d_2 continuation){
        // The number passed with the SQL is its placeholder count and must match the parameters
        // bound below.
        A2.z_2 query = A2.z_2.c(1, "SELECT MAX(play_order) FROM tbl_playlist_members WHERE playlist_id = ?");
        query.u(1, playlistId);
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 0);
        return A2.h_2.b(this.database, signal, callable, continuation);
    }

    public final Object findPlaylistByName(String str, L7.d_2 continuation){
        // A null name is bound as NULL, and in SQL a comparison with NULL is never true, so no
        // playlist is found.
        A2.z_2 query = A2.z_2.c(1, "SELECT * FROM tbl_playlists WHERE name == ?");
        if (str == null) {
            query.G(1);
        } else {
            query.f(1, str);
        }
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 2);
        return A2.h_2.b(this.database, signal, callable, continuation);
    }

    public final Object findPlaylist(long playlistId, N7.c_2 continuation) {
        A2.z_2 query = A2.z_2.c(1, "SELECT * FROM tbl_playlists WHERE playlist_id == ?");
        query.u(1, playlistId);
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 1);
        return A2.h_2.b(this.database, signal, callable, continuation);
    }

    public final Object findMember(long playlistId, String str, L7.d_2 continuation){
        A2.z_2 query = A2.z_2.c(2, "SELECT * FROM tbl_playlist_members WHERE playlist_id == ? AND uri == ?");
        query.u(1, playlistId);
        if (str == null) {
            query.G(2);
        } else {
            query.f(2, str);
        }
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 3);
        return A2.h_2.b(this.database, signal, callable, continuation);
    }

    public final Object hasMember(long playlistId, String str, N7.c_2 continuation) {
        // EXISTS always returns one row holding 0 or 1, and the callable maps it to false or true.
        A2.z_2 query = A2.z_2.c(2, "SELECT EXISTS(SELECT 1 FROM tbl_playlist_members WHERE playlist_id == ? AND uri == ?)");
        query.u(1, playlistId);
        if (str == null) {
            query.G(2);
        } else {
            query.f(2, str);
        }
        CancellationSignal signal = new CancellationSignal();
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 5);
        return A2.h_2.b(this.database, signal, callable, continuation);
    }

    public final g8.i_2 observeMembersByPlaylistName(String name) {
        // Because of the LEFT JOIN and the name filter, only members whose playlist has this name
        // are listed, ordered by play order.
        A2.z_2 query = A2.z_2.c(1, "SELECT * FROM tbl_playlist_members LEFT JOIN tbl_playlists ON tbl_playlist_members.playlist_id == tbl_playlists.playlist_id WHERE tbl_playlists.name == ? ORDER BY tbl_playlist_members.play_order ASC");
        if (name == null) {
            query.G(1);
        } else {
            query.f(1, name);
        }
        // These tables are watched, so the query runs again whenever either of them changes.
        String[] tables = {"tbl_playlist_members", "tbl_playlists"};
        PlaylistQueryCallable callable = new PlaylistQueryCallable(this, query, 7);
        A2.d_2 observer = new A2.d_2(this.database, tables, callable, null);
        return new g8.i_2(observer, 1);
    }
}
