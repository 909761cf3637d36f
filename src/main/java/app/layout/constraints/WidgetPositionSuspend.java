/*
 * Coroutine body that reads the current playback position from the widget's playback controller
 * and returns it boxed as a Long. It has no suspension point, so each run finishes in one step.
 * invoke builds a fresh instance through create for every call, and create ignores the scope
 * argument.
 */
package app.layout.constraints;

import app.player.PlaybackController;
import com.garrilia.media.console.Widget;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WidgetPositionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Widget widget;

	public WidgetPositionSuspend(Widget widget, Continuation continuation) {
		super(2, continuation);
		this.widget = widget;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new WidgetPositionSuspend(this.widget, continuation);
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		return ((WidgetPositionSuspend) this.create((kotlinx.coroutines.CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object object) {
		// A failure passed in is rethrown before the position is read.
		kotlin.ResultKt.throwOnFailure(object);
		return new Long(((PlaybackController) this.widget.getPlaybackController()).getPosition());
	}
}
