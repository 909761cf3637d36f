/*
 * Composable body that first applies progressColor to content, then passes the shared
 * MutexStateHolder to ClockIcons.show. It then picks an indeterminate bar, a determinate bar or no
 * bar from progressValue, and finally calls onComplete unless indeterminate is true. When nothing
 * changed and the composer is skipping, the whole body is skipped.
 */
package app.banner;

import kotlin.Unit;
import material.Progress;
import androidx.compose.ui.layout.LayoutIdKt;

import androidx.compose.runtime.Composer;

import components.ClockIcons;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ProgressContent implements Function2 {
    public final boolean indeterminate;
    public final long progressColor;
    public final MutexStateHolder progressState;
    public final float progressValue;
    public final Function2 onComplete;
    public final Function2 content;

    public ProgressContent(long progressColor, Function2 content, MutexStateHolder progressState, float progressValue, boolean indeterminate, Function2 onComplete) {
        this.progressColor = progressColor;
        this.content = content;
        this.progressState = progressState;
        this.progressValue = progressValue;
        this.indeterminate = indeterminate;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer)o1;
        // Masking with 0xB and testing for exactly 2 means the caller reports no change and no
        // forced recheck.
        if ((((Number) o2).intValue() & 0xB) != 2 || !composer.getSkipping()) {
            ScaffoldParts.provideContentColor(this.progressColor, this.content, composer, 0);
            ClockIcons.show(progressState, null, null, composer, 0);
            Modifier progressBarBase = Modifier.Companion;
            float progressValue = this.progressValue;
            // -1 draws an indeterminate bar, NaN draws none
            if (progressValue == -1.0f) {
                composer.startReplaceableGroup(-2132106105);
                // Both bar branches tag the modifier with the same layout id string.
                Modifier modifier = LayoutIdKt.layoutId(progressBarBase, "_layout_id_progress_bar");
                Progress.indeterminate(
                        modifier,
                        0L,
                        0L,
                        0,
                        composer,
                        0x6,
                        0x000E
                );
                composer.endReplaceableGroup();
            } else if (!Float.isNaN(progressValue)) {
                composer.startReplaceableGroup(-2132098352);
                Modifier modifier2 = LayoutIdKt.layoutId(progressBarBase, "_layout_id_progress_bar");
                Progress.determinate(
                        this.progressValue,
                        modifier2,
                        0L,
                        0L,
                        0,
                        composer,
                        48
                );
                composer.endReplaceableGroup();
            } else {
                // The empty group gives the no-bar case its own key, so each of the three cases
                // keeps one group when progressValue switches between them.
                composer.startReplaceableGroup(-2132091656);
                composer.endReplaceableGroup();
            }
            // The field named indeterminate only gates onComplete; which bar is drawn depends on
            // progressValue alone.
            if (!this.indeterminate) {
                // onComplete receives the composer and 0 as its changed flags.
                Integer flags = 0;
                (this.onComplete).invoke(composer, flags);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
