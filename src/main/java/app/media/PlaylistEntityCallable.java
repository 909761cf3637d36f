/*
 * Runs one playlist write for PlaylistDao inside its own transaction: kind 0 deletes through
 * playlistDeleter, kind 1 updates through playlistUpdater, and any other kind inserts through
 * playlistInserter. Delete and update return the affected row count as an Integer; the insert
 * returns the new row id as a Long.
 */
package app.media;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

public final class PlaylistEntityCallable implements Callable {
    public final int kind;
    public final Playlist entity;
    public final PlaylistDao dao;

    public PlaylistEntityCallable(PlaylistDao dao, Playlist entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                PlaylistDao playlistDao = this.dao;
                RoomDatabase database = playlistDao.database;
                database.beginTransaction();
                try {
                    PlaylistDeleteUpdateAdapter adapter = playlistDao.playlistDeleter;
                    // The adapter hands out a reused statement, so it is released before the
                    // transaction is marked successful, and in finally so a failed bind or execute
                    // still gives it back.
                    SupportSQLiteStatement statement = adapter.acquire();
                    int count;
                    try {
                        adapter.bind(statement, this.entity);
                        count = statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    // Reached only when executeUpdateDelete returned; otherwise endTransaction
                    // below rolls the delete back. Deleting an id that has no row still commits
                    // and returns 0.
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            }
            case 1: {
                PlaylistDao playlistDao = this.dao;
                RoomDatabase database = playlistDao.database;
                database.beginTransaction();
                try {
                    PlaylistDeleteUpdateAdapter adapter = playlistDao.playlistUpdater;
                    SupportSQLiteStatement statement = adapter.acquire();
                    int count;
                    try {
                        adapter.bind(statement, this.entity);
                        count = statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                PlaylistDao playlistDao = this.dao;
                RoomDatabase database = playlistDao.database;
                database.beginTransaction();
                Long id;
                try {
                    // If the insert throws, the success mark is skipped and endTransaction rolls
                    // back, so no partial row stays.
                    id = playlistDao.playlistInserter.insertAndReturnId(this.entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
        }
    }
}
