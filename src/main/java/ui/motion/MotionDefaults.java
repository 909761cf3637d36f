/*
 * Motion constants built once at class load: a default scale, a spring spec that pairs a 10-unit
 * Dimension with the TAIL anchor, and a fling spec made of three tweens.
 */
package ui.motion;

import app.core.KeyedPair;

import units.Dimension;

import animation.AnimationSpecs;
import animation.Curves;
import animation.SteadyCurve;

/**
 * Shared motion constants.
 */
public abstract class MotionDefaults {
    public static final float DEFAULT_SCALE;
    public static final KeyedPair TAIL_SPRING_SPEC;
    public static final TransitionSpecs FLING_SPEC;

    static {
        DEFAULT_SCALE = 4;
        Dimension dimension = new Dimension(10);
        final EdgeAnchor anchor = EdgeAnchor.TAIL;
        TAIL_SPRING_SPEC = new KeyedPair(dimension, anchor);
        // The tween durations are 300, 2000 and 6000, each with zero delay and its own curve.
        FLING_SPEC = new TransitionSpecs(
            AnimationSpecs.tween(300, 0, Curves.QUICK, 2),
            AnimationSpecs.tween(2000, 0, Curves.GRADUAL, 2),
            AnimationSpecs.tween(6000, 0, SteadyCurve.INSTANCE, 2));
    }
}
