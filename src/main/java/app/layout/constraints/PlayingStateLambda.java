package app.layout.constraints;

import androidx.media3.session.MediaController;

import com.garrilia.media.console.Widget;

/**
 * Suspend block that reports whether the widget's media controller is currently playing.
 */
public final class PlayingStateLambda extends N7.j_2 implements T7.e_2 {
	public final Widget widget;

	public PlayingStateLambda(Widget widget, L7.d_2 continuation) {
		super(2, continuation);
		this.widget = widget;
	}

	@Override
	public final L7.d_2 create(Object value, L7.d_2 completion) {
		return new PlayingStateLambda(widget, completion);
	}

	@Override
	public final Object invoke(Object first, Object second) {
		final PlayingStateLambda lambda = (PlayingStateLambda) create((d8.D_2) first, (L7.d_2) second);
		return lambda.invokeSuspend(H7.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		L2.a_2.O(obj);
		final MediaController controller = ((O6.a0_2) widget.b()).d();
		// With no controller yet, the result is false rather than null.
		return controller != null ? Boolean.valueOf(controller.isPlaying()) : Boolean.FALSE;
	}
}
