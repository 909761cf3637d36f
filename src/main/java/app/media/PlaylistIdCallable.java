package app.media;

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
                A2.B_2 sharedStatement = playlistDao.playlistUriStatement;
                A2.w_2 database = playlistDao.database;
                // The shared statement is acquired once and always released in the outer finally,
                // even if the transaction fails.
                F2.j_2 statement = sharedStatement.a();
                statement.u(1, this.playlistId);
                String uri = this.uri;
                // A null uri is bound as SQL NULL rather than as text.
                if (uri == null) {
                    statement.G(2);
                } else {
                    statement.f(2, uri);
                }
                Integer count;
                try {
                    database.c();
                    try {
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
            default: {
                J5.m_2 controller = (J5.m_2) this.owner;
                J5.r_2 handler = controller.n;
                // The write is skipped only while a handler exists and its flag is set.
                if (handler == null || !handler.e.get()) {
                    ((K5.c_2) controller.i.b).o(this.playlistId, this.uri);
                }
                return null;
            }
        }
    }
}
