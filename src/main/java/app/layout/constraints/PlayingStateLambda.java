/*
 * A suspend lambda run in a coroutine scope that reports whether the widget's media controller is
 * playing. invoke builds a fresh instance bound to the same widget and runs its body at once,
 * returning that result. The body returns Boolean.FALSE when mediaController() gives null.
 * Otherwise it returns the controller's isPlaying value boxed as a Boolean.
 */
package app.layout.constraints;

import androidx.media3.session.MediaController;

import com.garrilia.media.console.Widget;

public final class PlayingStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final Widget widget;

	public PlayingStateLambda(Widget widget, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.widget = widget;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		// The copy keeps the same widget, so each invocation reads the current controller.
		return new PlayingStateLambda(widget, completion);
	}

	@Override
	public final Object invoke(Object first, Object second) {
		final PlayingStateLambda lambda = (PlayingStateLambda) create((kotlinx.coroutines.CoroutineScope) first, (kotlin.coroutines.Continuation) second);
		return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		final MediaController controller = widget.getPlaybackController().mediaController();
		return controller != null ? Boolean.valueOf(controller.isPlaying()) : Boolean.FALSE;
	}
}
