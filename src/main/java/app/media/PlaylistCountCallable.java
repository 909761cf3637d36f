package app.media;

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
        // This statement is shared by the dao, so it must be released after every use, which the
        // outer finally ensures.
        A2.B_2 sharedStatement = playlistDao.playlistMediaStatement;
        A2.w_2 database = playlistDao.database;
        F2.j_2 statement = sharedStatement.a();
        statement.u(1, this.playlistId);
        statement.u(2, this.mediaId);
        Integer count;
        try {
            database.c();
            try {
                // The count of affected rows is read inside the transaction, which is committed
                // only after it.
                count = statement.b();
                database.n();
            } finally {
                database.j();
            }
        } finally {
            sharedStatement.c(statement);
        }
        return count;
    }
}
