/*
 * Packs several unrelated background jobs into one Callable picked by kind, with owner and
 * argument held as Object and cast per branch. Kind 0 inserts a list of members through
 * PlaylistDao; kind 1 either clears files or chains a Task depending on a Boolean; kinds 2 and 3
 * forward to helper calls; kind 4 checks and advances a state value. Kinds 5 and 6 read through a
 * service owner, and the default returns an app instance id only when analytics storage consent
 * allows it. Any failure leaves call() through rethrowUnchecked unchanged.
 */
package app.media;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import z4.m0_2;
import z4.q1_2;
import z4.s0_2;
import z4.t0_2;
import z4.w1_2;

public final class PlaylistTaskCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public PlaylistTaskCallable(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Always selects kind 4, with the state as argument and the list holder as owner.
     */
    public PlaylistTaskCallable(n5.c_2 argument, f0.o_2 owner) {
        this.kind = 4;
        this.argument = argument;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        try {
            switch (this.kind) {
                case 0: {
                    PlaylistDao playlistDao = (PlaylistDao) this.owner;
                    A2.w_2 database = playlistDao.database;
                    database.c();
                    J7.b_2 ids;
                    try {
                        // The list is passed whole to the member inserter between the database's
                        // c() and n() calls, and j() sits in finally so it runs even when the
                        // insert throws.
                        ids = playlistDao.memberInserter.g((ArrayList) (List) this.argument);
                        database.n();
                    } finally {
                        database.j();
                    }
                    return ids;
                }
                case 1: {
                    Boolean enabled = (Boolean) this.argument;
                    boolean z = enabled;
                    N.t_2 pair = (N.t_2) this.owner;
                    Task task;
                    // With the flag false, files accepted by the filter are deleted one by one,
                    // three further directories are emptied, q receives trySetResult(null) and an
                    // already finished Task holding null is returned.
                    if (!z) {
                        J5.m_2 controller = (J5.m_2) pair.c;
                        J5.h_2 filter = J5.m_2.r;
                        for (File file : (List<File>) O5.c_2.e(((File) controller.g.c).listFiles(filter))) {
                            file.delete();
                        }
                        J5.m_2 controller2 = (J5.m_2) pair.c;
                        O5.c_2 files = ((O5.a_2) controller2.m.b).b;
                        O5.a_2.a(O5.c_2.e(((File) files.e).listFiles()));
                        O5.a_2.a(O5.c_2.e(((File) files.f).listFiles()));
                        O5.a_2.a(O5.c_2.e(((File) files.g).listFiles()));
                        controller2.q.trySetResult(null);
                        task = Tasks.forResult(null);
                    } else {
                        boolean z2 = enabled;
                        J5.s_2 collection = ((J5.m_2) pair.c).b;
                        if (!z2) {
                            collection.getClass();
                            throw new IllegalStateException("An invalid data collection token was used.");
                        }
                        ((TaskCompletionSource) collection.e).trySetResult(null);
                        Executor executor = (Executor) ((J5.m_2) pair.c).e.a_4;
                        M1_2 continuation = new M1_2(9, this, executor, false);
                        task = ((Task) pair.b).onSuccessTask(executor, continuation);
                    }
                    return task;
                }
                case 2: {
                    // Forwards the string argument with Boolean.FALSE and yields null.
                    J5.m_2.a((J5.m_2) this.owner, (String) this.argument, Boolean.FALSE);
                    return null;
                }
                case 3: {
                    return J5.p_2.a((J5.p_2) this.owner, (Q5.d_2) this.argument);
                }
                case 4: {
                    int ignored = q5.a_2.p;
                    n5.c_2 state = (n5.c_2) this.argument;
                    // A null state is accepted; otherwise only statuses 0, 5, 6 and 7 pass, and
                    // any other throws n5.a_2 with -1.
                    if (state != null) {
                        int status = state.b;
                        if (status != 0 && status != 5 && status != 6 && status != 7) {
                            throw new n5.a_2(-1);
                        }
                    }
                    // The first value is one more than the previous state's a, or 1 with no state,
                    // so a previous 3 gives 4; the list comes from the owner, with a new empty
                    // second list.
                    return n5.c_2.a(state == null ? 1 : 1 + state.a, 1, 0, 0L, 0L,
                            (ArrayList) ((f0.o_2) this.owner).b, new ArrayList<>());
                }
                case 5: {
                    m0_2 service = (m0_2) this.owner;
                    service.e.Y();
                    return new z4.g_2(service.e.c(((w1_2) this.argument).a));
                }
                case 6: {
                    m0_2 service = (m0_2) this.owner;
                    service.e.Y();
                    z4.i_2 store = service.e.c;
                    q1_2.x(store);
                    return store.l0((String) this.argument);
                }
                default: {
                    String instanceId = null;
                    w1_2 request = (w1_2) this.argument;
                    String appId = request.a;
                    l4.A_2.h(appId);
                    q1_2 measurement = (q1_2) this.owner;
                    t0_2 consent = measurement.G(appId);
                    s0_2 storage = s0_2.ANALYTICS_STORAGE;
                    // Both the app's stored consent and the one built from request.v must allow
                    // ANALYTICS_STORAGE; if either refuses, the message is logged and null is
                    // returned.
                    if (consent.i(storage) && t0_2.f(100, request.v).i(storage)) {
                        instanceId = measurement.k(request).g();
                    } else {
                        measurement.e().o.c("Analytics storage consent denied. Returning null app instance id");
                    }
                    return instanceId;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked exceptions that call() does not declare, is
            // rethrown as is rather than wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, so nothing is converted at run time; the declared
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
