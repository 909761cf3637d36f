/*
 * Hosts the shared screen Scaffold. ScreenContent records which of its four arguments changed,
 * skips when none did, and otherwise calls ScaffoldKt.Scaffold with a SettingsContent body.
 * Finally it registers ScreenContentRecompose so the runtime can call it again with the same
 * arguments.
 */
package app.chip;

import layout.PaddingValues;

import callbacks.Callback;

import scaffold.ScaffoldKt;

import navgraph.NavGraphBuilderKt;

import runtime.Composer;
import runtime.ScopeUpdate;

import app.player.CartViewModel;
import app.settings.compose.SettingsContent;

import composable.ComposableLambdas;

import modifier.Modifier2;

import animation.SpringDefaults;
import animation.SpringSpec;

public abstract class ScreenContentKt {
    /**
     * Repeatable animation spec, built once at class load from SpringDefaults.timed.
     */
    public static final SpringSpec defaultSpring = SpringDefaults.repeatable(3, SpringDefaults.timed(500, 750, null, 4), 0, 0L, 12);

    public static final void ScreenContent(
            final CartViewModel viewModel,
            final Modifier2 modifier2,
            final Callback callback,
            final PaddingValues paddingValues,
            Composer composer,
            int i) {

        int dirtyi;
        composer.startRestartGroup(-1747379080);
        // Each argument owns three flag bits. Where the caller left them 0, composer.changed fills
        // in 4/32/256/2048 for changed or 2/16/128/1024 for unchanged.
        if ((i & 14) == 0) {
            dirtyi = ((composer.changed(viewModel) ? 4 : 2) | i);
        } else {
            dirtyi = i;
        }
        if ((i & 112) == 0) {
            dirtyi |= (composer.changed(modifier2) ? 32 : 16);
        }
        if ((i & 896) == 0) {
            dirtyi |= (composer.changed(callback) ? 256 : 128);
        }
        if ((i & 7168) == 0) {
            dirtyi |= (composer.changed(paddingValues) ? 2048 : 1024);
        }
        // The mask 5851 covers all four slots, and 1170 = 2+16+128+1024, so skipping happens only
        // when every argument is known to be unchanged.
        if ((dirtyi & 5851) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The shifts move paddingValues' bits (7168 >> 3 = 896) and callback's bits (896 << 6
            // = 57344) into the Scaffold's matching slots.
            ScaffoldKt.Scaffold(56, 220, paddingValues, NavGraphBuilderKt.toPadding(modifier2),
                    callback, ComposableLambdas.composableLambda(497346567,
                            new SettingsContent(viewModel, 5), composer),
                    composer, ((dirtyi >> 3) & 896) | 196662 | ((dirtyi << 6) & 57344));
        }
        final ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ScreenContentRecompose(viewModel, modifier2, callback, paddingValues, i);
        }
    }
}
