package app.media;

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
        // Kind 0 deletes, kind 1 updates, and any other kind inserts the playlist.
        switch (this.kind) {
            case 0: {
                PlaylistDao playlistDao = this.dao;
                A2.w_2 database = playlistDao.database;
                database.c();
                try {
                    PlaylistDeleteUpdateAdapter adapter = playlistDao.playlistDeleter;
                    F2.j_2 statement = adapter.a();
                    int count;
                    try {
                        // The statement is released in the inner finally even when binding or
                        // execution fails, before the transaction ends.
                        adapter.d(statement, this.entity);
                        count = statement.b();
                    } finally {
                        adapter.c(statement);
                    }
                    // The transaction is marked successful only after the affected-row count was
                    // read, so a failure leaves it rolled back.
                    database.n();
                    return count;
                } finally {
                    database.j();
                }
            }
            case 1: {
                PlaylistDao playlistDao = this.dao;
                A2.w_2 database = playlistDao.database;
                database.c();
                try {
                    PlaylistDeleteUpdateAdapter adapter = playlistDao.playlistUpdater;
                    F2.j_2 statement = adapter.a();
                    int count;
                    try {
                        adapter.d(statement, this.entity);
                        count = statement.b();
                    } finally {
                        adapter.c(statement);
                    }
                    database.n();
                    return count;
                } finally {
                    database.j();
                }
            }
            default: {
                PlaylistDao playlistDao = this.dao;
                A2.w_2 database = playlistDao.database;
                database.c();
                Long id;
                try {
                    id = playlistDao.playlistInserter.f(this.entity);
                    database.n();
                } finally {
                    database.j();
                }
                return id;
            }
        }
    }
}
