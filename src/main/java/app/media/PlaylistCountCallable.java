/*
 * Runs the DAO's shared playlist-and-media statement once for a given playlist id and media id
 * inside a transaction, and returns the number of rows it affected as an Integer.
 * PlaylistDao.delete(long, long) passes an instance to CoroutinesRoom.execute, which calls call().
 */
package app.media;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

public final class PlaylistCountCallable implements Callable {
    public final long mediaId;
    public final PlaylistDao dao;
    public final long playlistId;

    public PlaylistCountCallable(PlaylistDao dao, long playlistId, long mediaId) {
        this.dao = dao;
        this.playlistId = playlistId;
        this.mediaId = mediaId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PlaylistDao playlistDao = this.dao;
        SharedSQLiteStatement sharedStatement = playlistDao.playlistMediaStatement;
        RoomDatabase database = playlistDao.database;
        // acquire hands out one reused statement, so the release in the outer finally must run on
        // every path or later callers cannot reuse it; arguments bind by position, playlist id
        // first.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.playlistId);
        statement.bindLong(2, this.mediaId);
        Integer count;
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete returns the affected row count, e.g. 0 when no row matches
                // the pair; if it throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the change back.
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
}
