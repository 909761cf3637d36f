/*
 * Supplies Room with the SQL text and parameter binding for inserting either a playlist row or a
 * member row, chosen by kind at construction. Room calls createQuery to prepare the statement and
 * bind for each entity, so the entity must match the kind: a Member given to kind 0, or a Playlist
 * to any other kind, fails the cast.
 */
package app.media;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's insertion adapter for the playlist tables. Kind 0 inserts a {@link Playlist} (a zero id
 * lets SQLite assign one); the one-argument form inserts a {@link Member}, and a member already in
 * the playlist (same playlist and uri) is ignored, which returns -1.
 */
public final class PlaylistInsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public PlaylistInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    public PlaylistInsertAdapter(RoomDatabase database) {
        // Any kind but 0 selects the member statement; this form uses 1.
        this(database, 1);
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif turns a bound id of 0 into NULL: a new playlist with id 0 gets an id from
                // SQLite, while id 7 is stored as 7.
                return "INSERT OR ABORT INTO `tbl_playlists` (`name`,`playlist_id`,`desc`,`date_created`,`date_modified`) VALUES (?,nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `tbl_playlist_members` (`playlist_id`,`media_id`,`play_order`,`uri`,`title`,`subtitle`,`artwork_uri`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0: {
                Playlist playlist = (Playlist) entity;
                statement.bindString(1, playlist.name);
                statement.bindLong(2, playlist.id);
                statement.bindString(3, playlist.desc);
                statement.bindLong(4, playlist.dateCreated);
                statement.bindLong(5, playlist.dateModified);
                return;
            }
            default: {
                Member member = (Member) entity;
                statement.bindLong(1, member.getPlaylistID());
                statement.bindString(2, member.getId());
                statement.bindLong(3, member.getOrder());
                statement.bindString(4, member.getUri());
                statement.bindString(5, member.getTitle());
                statement.bindString(6, member.getSubtitle());
                // bindNull stores a missing artwork as SQL NULL; the other member columns are
                // bound as strings or longs unconditionally.
                if (member.getArtwork() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, member.getArtwork());
                }
            }
        }
    }
}
