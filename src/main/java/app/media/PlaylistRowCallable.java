/*
 * Inserts one Member through the DAO's member insert adapter inside a transaction and returns the
 * new row id as a Long; both branches of call() do the same, so kind does not change the result.
 */
package app.media;

import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

public final class PlaylistRowCallable implements Callable {
    public final int kind;
    public final PlaylistDao dao;
    public final Member entity;

    public PlaylistRowCallable(PlaylistDao dao, Member entity, int kind) {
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
                // The success mark comes only after insertAndReturnId returns, so a failed insert
                // is rolled back by endTransaction in finally.
                database.beginTransaction();
                Long id;
                try {
                    id = playlistDao.memberInserter.insertAndReturnId(this.entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
            default: {
                PlaylistDao playlistDao = this.dao;
                RoomDatabase database = playlistDao.database;
                database.beginTransaction();
                Long id;
                try {
                    id = playlistDao.memberInserter.insertAndReturnId(this.entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
        }
    }
}
