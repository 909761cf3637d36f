/*
 * Composes the widget in two layers selected by kind. Any kind other than 0 reads the theme
 * background color, builds a padded, size-bounded modifier and passes a nested WidgetContent of
 * kind 0 as the body to Q.n0_2.j. Kind 0 calls WidgetLayout.Render with the same view model and
 * callback.
 */
package app.layout.constraints;

import Q.Configuration;
import Q.ThemeLocals;
import app.main.Screen;
import app.player.PlayerViewModel;
import app.theme.Dimens;
import e0.ComposableLambdas;
import i0.Modifier2;
import K.Cache;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WidgetContent implements Function2 {
	public final int kind;
	public final PlayerViewModel state;
	public final Function0 content;

	public WidgetContent(PlayerViewModel state, Function0 content, int kind) {
		this.kind = kind;
		this.state = state;
		this.content = content;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		switch (this.kind) {
			case 0: {
				W.r_2 $composer = (W.r_2) object;
				if ((((Number) object2).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				}
				else {
					WidgetLayout.Render(state, content, null, $composer, 0, 4);
				}
				return Unit.INSTANCE;
			}
			default: {
				W.r_2 $composer = (W.r_2)object;
				if ((((Number)object2).intValue() & 0xB) == 2 && $composer.A()) {
					$composer.Q();
				} else {
					long backgroundColor = ((Configuration)$composer.k(ThemeLocals.configuration)).getBackgroundColor();
					Cache iconCache = Screen.toCache((Q.a2_2)$composer.k(Q.b2_2.a));
					// The chain applies c_2.l with 500 and 700 first, then a_2.j with
					// Dimens.contentPadding, and b_2.a wraps the result outermost.
					Modifier2 modifier2 = androidx.compose.animation.b_2.a(androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(i0.m_2.a, 0.0f, 0.0f, 500, 700, 3), Dimens.contentPadding));
					Function0 function0 = this.content;
					// The nested lambda always has kind 0, so it renders the layout and never
					// re-enters this branch.
					Q.n0_2.j(modifier2, iconCache, backgroundColor, 0L, null, 0.0f, ComposableLambdas.composable(1958332351, new WidgetContent(state, function0, 0), $composer), $composer, 1572864, 56);
				}
			}
		}
		return Unit.INSTANCE;
	}
}
