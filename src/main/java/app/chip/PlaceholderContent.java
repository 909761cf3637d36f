/*
 * Lays out the screen content according to the given width. Below 500 it uses a plain modifier and
 * the current list padding. Otherwise it uses a padded, filled, clipped modifier and the snackbar
 * insets. Both paths end in ScreenContent with the stored view model and callback.
 */
package app.chip;

import layout.ListDefaults;
import layout.PaddingValues;
import layout.Spacer;
import layout.SurfaceTheme;

import shapes.CacheFactory;

import navgraph.NavGraphBuilderKt;

import app.banner.SnackbarDefaults;
import app.core.Unit;
import app.player.CartViewModel;

import callbacks.Callback;

import scaffold.ContentCallback;

import runtime.Composer;

import modifier.Modifier;
import modifier.Modifier2;

import java.util.WeakHashMap;

import functions.Function2;

public final class PlaceholderContent implements Function2 {
    public final float width;
    public final CartViewModel viewModel;

    public final Callback content;

    public PlaceholderContent(float f, CartViewModel viewModel, ContentCallback contentCallback) {
        this.width = f;
        this.viewModel = viewModel;
        this.content = contentCallback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        if ((((Number) object2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Float.compare ranks NaN above every number, so a NaN width takes the wide path. For
            // example, 499.9 is compact and exactly 500 is wide.
            boolean bl = Float.compare(width, 500.0F) < 0;
            Modifier2 companion = Modifier.companion;
            Modifier2 modifier;
            if (bl) {
                modifier = companion;
            } else {
                modifier = NavGraphBuilderKt.clip(
                        Spacer.fillBounds(androidx.compose.foundation.layout.a_2.i(companion,
                                LibraryComposables.defaultPadding)),
                        CacheFactory.dp(15));
            }
            // The padding choice is wrapped in a group because only the compact branch reads
            // ListDefaults.current from the composer.
            composer.startReplaceableGroup(2030650686);

            PaddingValues padding;
            if (bl) {
                WeakHashMap cache = SurfaceTheme.cache;
                padding = ListDefaults.current(composer).padding;
            } else {
                padding = SnackbarDefaults.defaultInsets;
            }
            composer.endReplaceableGroup(false);
            // Passing flags 0 makes ScreenContent compare each argument itself.
            ScreenContentKt.ScreenContent(viewModel, modifier, content, padding, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
