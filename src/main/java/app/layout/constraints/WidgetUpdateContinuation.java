/*
 * Continuation object for Widget.update. It holds the resumed result and a resume marker, plus
 * fields typed for views, a widget manager, widget ids, an index and a timestamp.
 */
package app.layout.constraints;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import com.garrilia.media.console.Widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetUpdateContinuation extends ContinuationImpl {
	public Object result;
	public int resumeState;
	public final Widget owner;
	public Widget updateSelf;
	public boolean updated;
	public RemoteViews views;
	public AppWidgetManager appWidgetManager;
	public Object appWidgetIds;
	public int index;
	public long lastUpdated;

	public WidgetUpdateContinuation(Widget widget, Continuation continuation) {
		super(continuation);
		this.owner = widget;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the top bit of resumeState, then re-enters update with the owner, two nulls, 0 and
		// this continuation.
		this.resumeState |= Integer.MIN_VALUE;
		return Widget.update(this.owner, null, null, 0, this);
	}
}
