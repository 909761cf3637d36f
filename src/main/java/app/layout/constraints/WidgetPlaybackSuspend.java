/*
 * Coroutine body that asks the widget's playback controller to prepare. It has one suspension
 * point, tracked by label. The first run moves label to 1 and returns what prepare returns, which
 * is the suspension marker if prepare suspends. On resumption the incoming result is returned as
 * the body's value.
 */
package app.layout.constraints;

import app.player.PlaybackController;
import com.garrilia.media.console.Widget;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WidgetPlaybackSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Widget widget;
	private int label;

	public WidgetPlaybackSuspend(Widget widget, Continuation continuation) {
		super(2, continuation);
		this.widget = widget;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new WidgetPlaybackSuspend(this.widget, continuation);
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		// Each call builds a fresh instance through create, so label starts at 0 every time.
		return ((WidgetPlaybackSuspend) this.create((kotlinx.coroutines.CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failed result is rethrown here before either label state is handled.
		kotlin.ResultKt.throwOnFailure(obj);
		if (this.label == 0) {
			this.label = 1;
			return ((PlaybackController) this.widget.getPlaybackController()).prepare(this);
		}
		return obj;
	}
}
