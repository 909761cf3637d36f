/*
 * Runs the DAO's shared playlist-and-uri statement for one playlist id and uri in a transaction
 * and returns the affected row count as an Integer. The owner is held as Object and cast to
 * PlaylistDao only in kind 0; every other kind returns null without touching the database.
 */
package app.media;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

public final class PlaylistIdCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final long playlistId;
    public final String uri;

    public PlaylistIdCallable(Object owner, long playlistId, String uri, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.playlistId = playlistId;
        this.uri = uri;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                PlaylistDao playlistDao = (PlaylistDao) this.owner;
                SharedSQLiteStatement sharedStatement = playlistDao.playlistUriStatement;
                RoomDatabase database = playlistDao.database;
                // The shared statement is reused across calls, so it is released in the outer
                // finally even if the transaction fails; a null uri binds as SQL NULL.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, this.playlistId);
                String uri = this.uri;
                if (uri == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, uri);
                }
                Integer count;
                try {
                    database.beginTransaction();
                    try {
                        count = statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return count;
            }
            default: {
                return null;
            }
        }
    }
}
