/*
 * List-backed keyframe value that always builds an h_2 animation over its list and has no
 * interpolator or value callback; SplitDimensionPathValue relies on getting that h_2.
 */
package app.animation;

import D3.e_2;
import D3.h_2;

import java.util.List;

import v.m_2;
import v.y_2;

public final class ScalarKeyframes extends BaseKeyframeValue {
    @Override // app.animation.KeyframeValue
    public final e_2 createAnimation() {
        return new h_2((List) value);
    }

    @Override // app.animation.BaseKeyframeValue
    public final m_2 getInterpolatorValue() {
        return null;
    }

    @Override // app.animation.BaseKeyframeValue
    public final y_2 getValueCallback() {
        return null;
    }

    public ScalarKeyframes(List list) {
        super(list);
    }
}
