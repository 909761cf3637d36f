package app.media;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import adapter.CursorListAdapter;

import app.core.Unit;

import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.gms.internal.measurement.J1_2;

import flow.ChangeSink;
import flow.ChangeSinkImpl;
import flow.FlowStateImpl;
import flow.MutableFlowState;

import text.BufferPrefixer;

/**
 * A {@link ContentObserver} whose reaction to a change depends on the kind
 * it was created with.
 */
public final class DispatchingObserver extends ContentObserver {
  /**
   * Selects the behaviour: 0 offers to a flow state, 1 to a change sink, 2 requeries an adapter
   * cursor, 3 sets a flag, 4 runs a callback under a lock.
   */
  public final int kind;

  /**
   * Its runtime type must match kind, or the casts in onChange throw ClassCastException.
   */
  public final Object target;

  public DispatchingObserver(Object target, int kind) {
    // A null handler makes change callbacks arrive on the thread that dispatches them instead of
    // being posted.
    super(null);
    this.kind = kind;
    this.target = target;
  }

  public DispatchingObserver(ChangeSink sink, Handler handler) {
    super(handler);
    this.kind = 1;
    this.target = sink;
  }

  public DispatchingObserver(CursorListAdapter adapter) {
    // Binds to the constructing thread's looper, so it must be built on a looper thread.
    super(new Handler());
    this.kind = 2;
    this.target = adapter;
  }

  @Override
  public boolean deliverSelfNotifications() {
      switch (this.kind) {
          case 2:
              // Adapter observers also react to changes they caused themselves.
              return true;
          default:
              return super.deliverSelfNotifications();
      }
  }

  @Override
  public void onChange(boolean selfChange) {
      switch (this.kind) {
          case 0:
              ((FlowStateImpl) ((MutableFlowState) this.target)).offer(Boolean.valueOf(selfChange));
              return;
          case 2:
              {
                  CursorListAdapter owner = (CursorListAdapter) this.target;
                  // Requery only when the adapter asked for it and the cursor is still open; a
                  // closed cursor would throw.
                  if (owner.autoRequery) {
                      Cursor cursor = owner.cursor;
                      if (cursor != null && !cursor.isClosed()) {
                          owner.dataValid = owner.cursor.requery();
                      }
                  }
                  return;
              }
          case 3:
              ((F1_2) this.target).a.set(true);
              return;
          case 4:
              Object lock = ((J1_2) this.target).e;
              synchronized (lock) {
                  ((J1_2) this.target).f = null;
                  ((J1_2) this.target).c.run();
              }
              // The second lock guards the observer list separately from the state lock above.
              synchronized (((J1_2) this.target)) {
                  for (Object observerObj : ((J1_2) this.target).g) {
                      BufferPrefixer.consume(observerObj);
                      throw null;
                  }
              }
              return;
          default:
              super.onChange(selfChange);
              return;
      }
  }

  @Override
  public void onChange(boolean z, Uri uri) {
      // Only kind 1 handles the uri overload; all others fall back to the base, which forwards to
      // onChange(boolean).
      switch (this.kind) {
          case 0:
          case 2:
          case 3:
          case 4:
          default:
              super.onChange(z, uri);
              return;
          case 1:
              ((ChangeSinkImpl) this.target).offer(Unit.INSTANCE);
              return;
      }
  }
}
