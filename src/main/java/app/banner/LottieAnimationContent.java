/*
 * Composable content that loads an animation composition keyed by iterations and animates a float
 * toward one end of a range. The animated state is passed to PlaylistIcons.animation through a
 * ProviderValue. The modifier is built from 24 and speed. All work happens inside one replaceable
 * group, and the body is skipped only when the caller reports no change and the composer allows
 * skipping.
 */
package app.banner;

import results.Done;
import app.ui.util.UiUtils;

import composition.AnimationComposition;

import fonts.FontKey;
import fonts.FontState;

import text.BufferPrefixer;

import playlist.PlaylistIcons;

import ranges.FloatRange;

import runtime.ComposerHandle;
import runtime.ObservedValue;

import numbers.Rounding;

import geometry.Geometry;

import modifiers.EmptyModifier;

import animation.LottieAnimationHelper;
import animation.LottieAnimationUtils;
import animation.LottieSpec;

import functions.Action2;

public final class LottieAnimationContent implements Action2 {
    public final int iterations;

    /**
     * A value of -1 means the tween takes the loaded composition's duration; any other value is
     * used directly as the tween duration.
     */
    public final int clipSpec;
    public final boolean restart;
    public final float speed;
    public final FloatRange composition;
    public final LottieSpec progress;

    public LottieAnimationContent(int iterations, boolean restart, float speed, FloatRange composition, int clipSpec, LottieSpec progress) {
        this.iterations = iterations;
        this.restart = restart;
        this.speed = speed;
        this.composition = composition;
        this.clipSpec = clipSpec;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ComposerHandle composer = (ComposerHandle)o1;
        // 0xB keeps bits 0, 1 and 3. Exactly 2 means nothing changed and no recheck is forced, so
        // the skip is taken only if the composer is also skipping.
        if ((((Number) o2).intValue() & 0xB) != 2 || !composer.getSkipping()) {
            composer.startReplaceableGroup(-753435119);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            int iterations = this.iterations;
            FontState state = UiUtils.rememberFontAssets(new FontKey(iterations), composer);
            AnimationComposition loaded = (AnimationComposition) state.getValue();
            // 500 ms until the composition has loaded
            Number duration = loaded != null ? (Number) Long.valueOf(Rounding.roundToLong(loaded.duration())) : Integer.valueOf(500);
            // restart picks composition.start as the target, otherwise composition.end.
            float target = this.restart ? this.composition.start : this.composition.end;
            // The label is "Lottie " prefixed to the iterations value.
            String label = BufferPrefixer.prefix(iterations, "Lottie ");
            int clipSpec = this.clipSpec;
            // For example, clipSpec 300 gives a 300 tween. clipSpec -1 with a loaded duration of
            // 1200.4 rounds to 1200; while the composition is unloaded it is 500.
            ObservedValue animationState = LottieAnimationHelper.animateFloat(target, LottieAnimationUtils.tween(clipSpec == -1 ?
                    duration.intValue() : clipSpec, 0, this.progress, 2), label, composer, 0, 20);

            PlaylistIcons.animation(
                    (AnimationComposition) state.getValue(),
                    new ProviderValue(animationState, 0),
                    Geometry.transform(androidx.compose.foundation.layout.c_2.i(modifier, 24), this.speed).then(modifier),
                    false,
                    false,
                    false,
                    0,
                    false,
                    null,
                    null,
                    false,
                    false,
                    null,
                    0,
                    false
                    ,composer,
                    0x8,
                    0,
                    0x0FFF8
            );

            // Closes the replaceable group opened above; the two calls must stay paired.
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Done.INSTANCE;
    }
}
