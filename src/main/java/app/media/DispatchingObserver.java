package app.media;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.Unit;
import kotlinx.coroutines.channels.SendChannel;

/**
 * A {@link ContentObserver} whose reaction to a change depends on the kind
 * it was created with.
 */
public final class DispatchingObserver extends ContentObserver {
  /**
   * Selects the behaviour: 0 offers each change to a flow's channel, 1 offers Unit to a change
   * channel.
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

  public DispatchingObserver(SendChannel sink, Handler handler) {
    super(handler);
    this.kind = 1;
    this.target = sink;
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
              ((SendChannel) this.target).offer(Boolean.valueOf(selfChange));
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
              ((SendChannel) this.target).offer(Unit.INSTANCE);
              return;
      }
  }
}
