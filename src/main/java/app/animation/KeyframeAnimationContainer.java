/*
 * Groups the keyframe sources of one animated element: a w_2 drawable, a general KeyframeValue,
 * two KeyframesWrapper fields and five ScalarKeyframes for end, opacity, position, scale and
 * rotation. Every field is fixed at construction and any of them may be null; only hasChanged can
 * change later.
 */
package app.animation;

import A3.k;

import B0.w_2;

import C3.d_2;

public final class KeyframeAnimationContainer implements I3.b_2 {
    public final ScalarKeyframes endKeyframes;
    public final w_2 lottieDrawable;
    public final KeyframeValue keyframeValue;
    public final ScalarKeyframes opacityKeyframes;
    public final ScalarKeyframes positionKeyframes;
    public final ScalarKeyframes rotationKeyframes;
    public final ScalarKeyframes scaleKeyframes;
    public final KeyframesWrapper startKeyframes;
    public final KeyframesWrapper interpolator;
    public boolean hasChanged = false;

    public KeyframeAnimationContainer() {
        // Every component is null and hasChanged is false.
        this(null, null, null, null, null, null, null, null, null);
    }

    public KeyframeAnimationContainer(w_2 lottieDrawable, KeyframeValue keyframeValue, KeyframesWrapper startKeyframes, ScalarKeyframes endKeyframes, KeyframesWrapper interpolator, ScalarKeyframes opacityKeyframes, ScalarKeyframes positionKeyframes, ScalarKeyframes scaleKeyframes, ScalarKeyframes rotationKeyframes) {
        this.lottieDrawable = lottieDrawable;
        this.keyframeValue = keyframeValue;
        this.startKeyframes = startKeyframes;
        this.endKeyframes = endKeyframes;
        this.interpolator = interpolator;
        this.opacityKeyframes = opacityKeyframes;
        this.positionKeyframes = positionKeyframes;
        this.scaleKeyframes = scaleKeyframes;
        this.rotationKeyframes = rotationKeyframes;
    }

    /**
     * Always returns null, whatever host, source and parent are passed.
     */
    @Override // I3.b_2
    public final d_2 a(k host, A3.a_2 source, J3.b_2 parent) {
        return null;
    }
}
