/*
 * Resumes PlaylistOps.run after a suspension: it stores the delivered result, sets the sign bit of
 * label and re-enters run with itself.
 */
package app.media;

import playlists.PlaylistOps;

public final class PlaylistDaoContinuation extends N7.c_2 {
    public PlaylistDao dao;
    public int label;
    public Object result;

    public PlaylistDaoContinuation(L7.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaylistOps.run(null, null, this);
    }
}
