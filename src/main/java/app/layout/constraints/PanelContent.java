/*
 * Composes the panel by working out two inputs for PanelBody. The first is whether the view
 * model's page index marks a collapsed page. The second is the content insets, converted edge by
 * edge through the current density. Compact insets are used only when the window is compact and a
 * toggle index is set. PanelBody gets these together with the settings action, the navigation
 * handle and the scrim color state.
 */
package app.layout.constraints;

import E.ContentPadding;
import E.ListDefaults;
import E.ListTheme;
import I0.LocalCompositionValues;
import W.IntValueHolder;
import W.MutableBooleanState;
import W.W0_2;
import app.navigation.NavHandle;
import app.player.PlayerViewModel;
import app.banner.WindowSize;
import app.settings.compose.SettingsAction;
import e0.ComposableLambdas;
import e1.DensityScale;
import e1.Direction;
import e1.EdgeValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.WeakHashMap;

public final class PanelContent implements Function2 {
	public final PlayerViewModel model;
	/**
	 * Its value is read as a WindowSize. The field uses the wider W0_2 type, and invoke casts it
	 * back.
	 */
	public final W0_2 insetsState;
	public final IntValueHolder toggleState;
	public final T7.c_2 action;
	public final NavHandle lifecycleHandle;
	public final W0_2 scrimColor;

	public PanelContent(PlayerViewModel playerViewModel, MutableBooleanState mutableBooleanState, IntValueHolder toggleState, SettingsAction settingsAction, NavHandle navHandle, W0_2 mutableState) {
		this.model = playerViewModel;
		this.insetsState = mutableBooleanState;
		this.toggleState = toggleState;
		this.action = settingsAction;
		this.lifecycleHandle = navHandle;
		this.scrimColor = mutableState;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		W.r_2 $composer = (W.r_2) object;
		if ((((Number) object2).intValue() & 0xB) == 2 && $composer.A()) {
			$composer.Q();
		} else {
			PlayerViewModel model = this.model;
			// Pages 0 and 2 count as collapsed. Any other index, negative ones included, counts as
			// expanded.
			boolean isCollapsed = model.pageIndex.getIntValue() == 0 || model.pageIndex.getIntValue() == 2;
			ContentPadding insetsPadding;
			// Both conditions are required: a compact window with toggle index -1 still gets the
			// theme's default padding.
			if (ProfileScreen.isCompact(((WindowSize) ((MutableBooleanState) this.insetsState).getValue()).packedSize) && this.toggleState.getIntValue() != -1) {
				$composer.W(-382904158);
				WeakHashMap map = ListTheme.cache;
				ListTheme listTheme = ListDefaults.theme($composer);
				$composer.r(false);
				insetsPadding = listTheme.insetsPaddingCompact;
			} else {
				$composer.W(-382902846);
				WeakHashMap map = ListTheme.cache;
				ListTheme listTheme = ListDefaults.theme($composer);
				$composer.r(false);
				insetsPadding = listTheme.defaultPadding;
			}
			Direction layoutDirection = (Direction) $composer.k(LocalCompositionValues.layoutDirection);
			DensityScale density = (DensityScale) $composer.k(LocalCompositionValues.density);
			// Each edge goes through density.toDp separately, and the four results keep left, top,
			// right, bottom order.
			EdgeValues rect = new EdgeValues(density.toDp(insetsPadding.insets().left), density.toDp(insetsPadding.insets().top), density.toDp(insetsPadding.insets().right), density.toDp(insetsPadding.insets().bottom));
			// PanelBody receives values already computed here, so the page index and padding are
			// read at this level, not inside the body.
			E.c_2.a(null, null, false, ComposableLambdas.composable(-1886768107, new PanelBody(model, isCollapsed, rect, (SettingsAction) this.action, this.lifecycleHandle, this.scrimColor), $composer), $composer, 3072, 7);
		}
		return Unit.INSTANCE;
	}
}
