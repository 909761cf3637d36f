/*
 * Gives Room's delete-or-update adapter the SQL and parameter bindings for playlist rows, choosing
 * both by the kind fixed at construction.
 */
package app.media;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// Kind 0 deletes a playlist, 1 deletes a playlist member, any other kind updates a playlist.
public final class PlaylistDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public PlaylistDeleteUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM `tbl_playlists` WHERE `playlist_id` = ?";
            }
            case 1: {
                return "DELETE FROM `tbl_playlist_members` WHERE `playlist_id` = ? AND `uri` = ?";
            }
            default: {
                // OR ABORT makes a constraint conflict abort this statement while keeping earlier
                // changes in the open transaction.
                return "UPDATE OR ABORT `tbl_playlists` SET `name` = ?,`playlist_id` = ?,`desc` = ?,`date_created` = ?,`date_modified` = ? WHERE `playlist_id` = ?";
            }
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        // Positions must line up with the placeholders in createQuery: kind 0 has one, the update
        // has six.
        switch (this.kind) {
            case 0: {
                statement.bindLong(1, ((Playlist)object).id);
                return;
            }
            // The update binds id twice, at 2 as the new playlist_id value and at 6 in the WHERE
            // clause, so the row is found by its id and keeps it; null name or desc become SQL
            // NULL, and the dates bind as plain longs.
            default: {
                String s = ((Playlist)object).name;
                if(s == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, s);
                }
                long v = ((Playlist)object).id;
                statement.bindLong(2, v);
                String s1 = ((Playlist)object).desc;
                if(s1 == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, s1);
                }
                statement.bindLong(4, ((Playlist)object).dateCreated);
                statement.bindLong(5, ((Playlist)object).dateModified);
                statement.bindLong(6, v);
            }
        }
    }
}
