/*
 * Composes the now-playing block, but only while playbackState holds an index other than -1. It
 * builds a padding modifier from the list theme: combined insets plus spacing for compact windows,
 * and the theme's default padding otherwise. Fill and border colors come from the theme
 * configuration according to orientation. It passes all of these, with a NowPlayingContent body,
 * to Q.n0_2.j. The window size and the tint index are read from the constructor's state objects
 * each time the lambda runs.
 */
package app.layout.constraints;

import E.ContentPadding;
import E.DensityPadding;
import E.ListDefaults;
import E.ListTheme;
import E.Padding;
import E.PaddingInsets;
import K.Cache;
import K.CacheFactory;
import Q.Configuration;
import Q.ThemeLocals;
import W.IntValueHolder;
import W.MutableBooleanState;
import W.W0_2;
import app.main.Screen;
import app.player.PlayerViewModel;
import app.banner.NowPlayingContent;
import app.banner.WindowSize;
import app.theme.Dimens;
import app.ui.IconCache;
import e0.ComposableLambdas;
import e1.DensityScale;
import e1.Direction;
import i0.Modifier2;
import I0.LocalCompositionValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import z.BorderSpec;

import java.util.WeakHashMap;

public final class ControlsContent implements Function2 {
	public final IntValueHolder playbackState;
	/**
	 * Despite its name, this holds the window-size state: invoke reads its value as a WindowSize
	 * to test for a compact layout.
	 */
	public final W0_2 backgroundColor;
	/**
	 * Its value is read as an int and turned into the Cache passed as the second argument further
	 * down.
	 */
	public final W0_2 tintColor;
	public final PlayerViewModel owner;

	public ControlsContent(IntValueHolder playbackState, MutableBooleanState mutableBooleanState, W0_2 mutableState, PlayerViewModel playerViewModel) {
		this.playbackState = playbackState;
		this.backgroundColor = mutableBooleanState;
		this.tintColor = mutableState;
		this.owner = playerViewModel;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		W.r_2 $composer = (W.r_2) object;
		// When bits 0, 1 and 3 of the second argument equal exactly 2 and $composer.A() returns
		// true, the body is not built and $composer.Q() is called instead.
		if ((((Number) object2).intValue() & 0xB) == 2 && $composer.A()) {
			$composer.Q();
		} else {
			IntValueHolder playbackState = this.playbackState;
			// With -1 nothing is emitted, so no block appears at all rather than an empty one.
			if (playbackState.getIntValue() != -1) {
				Padding contentPadding;
				if (ProfileScreen.isCompact(((WindowSize) ((MutableBooleanState) this.backgroundColor).getValue()).packedSize)) {
					$composer.W(1649209882);
					WeakHashMap map = ListTheme.cache;
					ListTheme listTheme = ListDefaults.theme($composer);
					DensityScale density = (DensityScale) $composer.k(LocalCompositionValues.density);
					ContentPadding insetsPadding = listTheme.insetsPadding;
					DensityPadding contentPadding2 = new DensityPadding(insetsPadding, density);
					PaddingInsets paddingInsets = androidx.compose.foundation.layout.a_2.a(Dimens.spacing, 0.0f, 2);
					$composer.X(1527226020);
					Direction layoutDirection = (Direction) $composer.k(LocalCompositionValues.layoutDirection);
					// Insets and spacing are added side by side
					float left = androidx.compose.foundation.layout.a_2.e(contentPadding2, layoutDirection) + androidx.compose.foundation.layout.a_2.e(paddingInsets, layoutDirection);
					// Top and bottom add the two paddings' edges directly, while the horizontal
					// edges are resolved against the current layout direction. Example: 8 from the
					// theme and 4 from the spacing give an edge of 12.
					float top = contentPadding2.getTop() + paddingInsets.top;
					float bottom = contentPadding2.getBottom() + paddingInsets.bottom;
					float insetsRight = androidx.compose.foundation.layout.a_2.d(contentPadding2, layoutDirection);
					contentPadding = new PaddingInsets(left, top, androidx.compose.foundation.layout.a_2.d(paddingInsets, layoutDirection) + insetsRight, bottom);
					$composer.r(false);
					$composer.r(false);
					
				} else {
					$composer.W(1649214762);
					WeakHashMap map = ListTheme.cache;
					ListTheme listTheme = ListDefaults.theme($composer);
					// Non-compact windows use only the theme's default padding, without the extra
					// spacing added in the compact branch.
					contentPadding = new DensityPadding(listTheme.defaultPadding, (DensityScale) $composer.k(LocalCompositionValues.density));
					$composer.r(false);					
				}
				Modifier2 modifier2 = androidx.compose.foundation.layout.a_2.i(i0.m_2.a, contentPadding);
				Cache iconCache = CacheFactory.create(((Number) this.tintColor.getValue()).intValue());
				long color;
				// Landscape passes Screen.tint at 1 as the fill color, and portrait passes it at
				// 0.1.
				if (((Configuration) $composer.k(ThemeLocals.configuration)).isLandscape()) {
					$composer.W(1649234041);
					color = Screen.tint((Configuration) $composer.k(ThemeLocals.configuration), 1);
					$composer.r(false);
				} else {
					$composer.W(1649236923);
					color = Screen.tint((Configuration) $composer.k(ThemeLocals.configuration), 0.1F);
					$composer.r(false);
				}
				long contentColor = ((Configuration) $composer.k(ThemeLocals.configuration)).getContentColor();
				$composer.W(1649247207);
				// A border is built only in landscape, from the theme border color at 0.2 alpha.
				// In portrait null is passed instead.
				BorderSpec borderColor = ((Configuration) $composer.k(ThemeLocals.configuration)).isLandscape() ? IconCache.withAlpha(((Configuration) $composer.k(ThemeLocals.configuration)).getBorderColor(), 0.2F) : null;
				$composer.r(false);
				// The body gets the view model and the same playbackState, so it reads the current
				// index itself. The 6 is handed to NowPlayingContent unchanged.
				Q.n0_2.j(modifier2, iconCache, color, contentColor, borderColor, 0.0f, ComposableLambdas.composable(-470617497, new NowPlayingContent(this.owner, this.playbackState, 6), $composer), $composer, 1572864, 32);
			}
		}
		return Unit.INSTANCE;
	}
}
