package app.media;

// Kind 0 deletes a playlist, 1 deletes a playlist member, any other kind updates a playlist.
public final class PlaylistDeleteUpdateAdapter extends A2.k {
    public final int kind;

    public PlaylistDeleteUpdateAdapter(A2.w_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM `tbl_playlists` WHERE `playlist_id` = ?";
            }
            case 1: {
                return "DELETE FROM `tbl_playlist_members` WHERE `playlist_id` = ? AND `uri` = ?";
            }
            default: {
                // The playlist id is both set and used in the WHERE clause, so an update keeps the
                // row's id as it was.
                return "UPDATE OR ABORT `tbl_playlists` SET `name` = ?,`playlist_id` = ?,`desc` = ?,`date_created` = ?,`date_modified` = ? WHERE `playlist_id` = ?";
            }
        }
    }

    @Override
    public void d(F2.j_2 statement, Object object) {
        switch (this.kind) {
            case 0: {
                // Deletion binds only the id; any kind other than 0 binds all six update
                // parameters, including kind 1, whose SQL has two.
                statement.u(1, ((Playlist)object).id);
                return;
            }
            default: {
                String s = ((Playlist)object).name;
                if(s == null) {
                    statement.G(1);
                }
                else {
                    statement.f(1, s);
                }
                long v = ((Playlist)object).id;
                statement.u(2, v);
                String s1 = ((Playlist)object).desc;
                if(s1 == null) {
                    statement.G(3);
                }
                else {
                    statement.f(3, s1);
                }
                statement.u(4, ((Playlist)object).dateCreated);
                statement.u(5, ((Playlist)object).dateModified);
                // The id is bound again as the sixth parameter for the WHERE clause.
                statement.u(6, v);
            }
        }
    }
}
