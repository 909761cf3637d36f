/*
 * Restart callback that calls one of three composables again with the stored modifier and changed
 * flags. Mode 0 selects ChipSurface, mode 1 selects SplashScreen, and any other mode selects
 * LoadingScreen.
 */
package app.chip;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import app.core.Unit;
import app.store.ui.LoadingScreen;
import app.store.ui.SplashScreen;

import modifier.Modifier2;

public final class ContentDispatch implements Function2 {

    public final int mode;
    public final Modifier2 modifier;
    public final int changed;

    public ContentDispatch(int i, int mode, Modifier2 mod) {
        this.mode = mode;
        this.modifier = mod;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        Composer composer = (Composer) p1;
        switch (mode) {
            case 0:
                // The low bit is set on the stored flags before they pass through
                // updateChangedFlags. The second invoke argument is never read.
                ChipComposables.ChipSurface(ComposerKt.updateChangedFlags(changed | 1), composer, modifier);
                break;
            case 1:
                SplashScreen.show(ComposerKt.updateChangedFlags(changed | 1), composer, modifier);
                break;
            default:
                LoadingScreen.show(ComposerKt.updateChangedFlags(changed | 1), composer, modifier);
                break;
        }
        return Unit.INSTANCE;
    }
}
