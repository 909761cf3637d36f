package app.animation;

import D3.e_2;

import java.util.List;

/**
 * Keyframe source that can build an animation and report whether it is static.
 */
public interface KeyframeValue {
    e_2 createAnimation();

    /**
     * May throw; SplitDimensionPathValue always does.
     */
    List getKeyframes();

    boolean isStatic();
}
