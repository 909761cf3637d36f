/*
 * Continuation object for Widget.refresh. It holds the resumed result and a resume marker, plus
 * fields typed for a context, a media item and two widgets.
 */
package app.layout.constraints;

import android.content.Context;

import androidx.media3.common.MediaItem;

import com.garrilia.media.console.Widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetRefreshContinuation extends ContinuationImpl {
	public Object result;
	public int resumeState;
	public final Widget owner;
	public Context context;
	public MediaItem mediaItem;
	public Widget currentWidget;
	public Widget cachedWidget;

	public WidgetRefreshContinuation(Widget widget, Continuation continuation) {
		super(continuation);
		this.owner = widget;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		// Sets the top bit of resumeState before calling refresh again with null and this
		// continuation.
		this.resumeState |= Integer.MIN_VALUE;
		int flags = Widget.flags;
		return this.owner.refresh(null, this);
	}
}
