/*
 * Combines separate x and y ScalarKeyframes into one path value, which is animated by an n_2 built
 * from their two h_2 animations.
 */
package app.animation;

import D3.e_2;
import D3.h_2;
import D3.n_2;

import java.util.List;

public final class SplitDimensionPathValue implements KeyframeValue {
    public final ScalarKeyframes xValue;
    public final ScalarKeyframes yValue;

    public SplitDimensionPathValue(ScalarKeyframes xValue, ScalarKeyframes yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override // app.animation.KeyframeValue
    public final e_2 createAnimation() {
        return new n_2((h_2) this.xValue.createAnimation(), (h_2) this.yValue.createAnimation());
    }

    @Override // app.animation.KeyframeValue
    public final List getKeyframes() {
        // There is no single keyframe list, so callers must use the x and y values instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // app.animation.KeyframeValue
    public final boolean isStatic() {
        // Static only when both axes are static; one moving axis makes the whole value animate.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
