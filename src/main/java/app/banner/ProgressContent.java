package app.banner;

import results.Done;
import material.Progress;
import app.material.ProvidedValues;

import runtime.ComposerHandle;
import runtime.ComposeRuntime;

import icons.ClockIcons;

import modifiers.EmptyModifier;
import modifiers.UiModifier;

import colors.ColorValue;

import functions.Action2;

import lambdas.ComposableContent;

/**
 * Draws the progress content; the progress value selects an indeterminate bar, a determinate bar
 * or no bar at all.
 */
public final class ProgressContent implements Action2 {
    public final boolean indeterminate;
    public final long progressColor;
    public final MutexStateHolder progressState;
    public final float progressValue;
    public final Action2 onComplete;
    public final Action2 content;

    public ProgressContent(long progressColor, ComposableContent content, MutexStateHolder progressState, float progressValue, boolean indeterminate, ComposableContent onComplete) {
        this.progressColor = progressColor;
        this.content = content;
        this.progressState = progressState;
        this.progressValue = progressValue;
        this.indeterminate = indeterminate;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ComposerHandle composer = (ComposerHandle)o1;
        // Masked flags of 2 mean no input changed, so the body is skipped when the composer allows
        // it.
        if ((((Number) o2).intValue() & 0xB) != 2 || !composer.getSkipping()) {
            // The content is composed with the progress colour provided as the content colour.
            ComposeRuntime.provide(ProvidedValues.CONTENT_COLOR.provides(new ColorValue(this.progressColor)), this.content, composer, 8);
            ClockIcons.show(progressState, null, null, composer, 0);
            EmptyModifier progressBarBase = EmptyModifier.INSTANCE;
            float progressValue = this.progressValue;
            // -1 draws an indeterminate bar, NaN draws none
            if (progressValue == -1.0f) {
                composer.startReplaceableGroup(-2132106105);
                // The layout id lets the parent layout find the bar.
                UiModifier modifier = androidx.compose.ui.layout.a_2.c(progressBarBase, "_layout_id_progress_bar");
                Progress.indeterminate(
                        modifier,
                        0L,
                        0L,
                        0,
                        composer,
                        0x6,
                        0x000E
                );
                composer.end(false);
            } else if (!Float.isNaN(progressValue)) {
                composer.startReplaceableGroup(-2132098352);
                UiModifier modifier2 = androidx.compose.ui.layout.a_2.c(progressBarBase, "_layout_id_progress_bar");
                Progress.determinate(
                        this.progressValue,
                        modifier2,
                        0L,
                        0L,
                        0,
                        composer,
                        48
                );
                composer.end(false);
            } else {
                // The empty group keeps the group structure the same in every branch.
                composer.startReplaceableGroup(-2132091656);
                composer.end(false);
            }
            // onComplete is composed only when the content is not indeterminate.
            if (!this.indeterminate) {
                Integer flags = 0;
                (this.onComplete).invoke(composer, flags);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Done.INSTANCE;
    }
}
