/*
 * Holds one of two DELETE statements for playlist members, picked by kind; Room's
 * SharedSQLiteStatement prepares it once and reuses it, and callers bind the playlist id as
 * argument 1 and the uri or media id as argument 2.
 */
package app.media;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room's shared statements of {@link PlaylistDao}: kind 0 removes a member by playlist id and uri,
 * kind 1 by playlist id and media id.
 */
public final class PlaylistSharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public PlaylistSharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM tbl_playlist_members WHERE playlist_id == ? AND uri == ?";
            default:
                return "DELETE FROM tbl_playlist_members WHERE playlist_id == ? AND media_id == ?";
        }
    }
}
