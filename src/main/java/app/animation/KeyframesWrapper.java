/*
 * List-backed keyframe value whose type code picks which D3 animation class createAnimation
 * builds; it has no interpolator or value callback.
 */
package app.animation;

import D3.e_2;
import D3.f_2;
import D3.i_2;
import D3.m_2;

import java.util.List;

import v.y_2;

public final class KeyframesWrapper extends BaseKeyframeValue {
    public final int type;

    public KeyframesWrapper(List list, int type) {
        super(list);
        this.type = type;
    }

    @Override // app.animation.KeyframeValue
    public final e_2 createAnimation() {
        // Types 0 and 2 give f_2 with 0 and 1, types 1, 3 and 4 give i_2 with 0, 1 and 2, type 5
        // gives m_2, and any other type, e.g. 7 or -1, gives f_2 with 2.
        return switch (type) {
            case 0 -> new f_2((List) value, 0);
            case 1 -> new i_2((List) value, 0);
            case 2 -> new f_2((List) value, 1);
            case 3 -> new i_2((List) value, 1);
            case 4 -> new i_2((List) value, 2);
            case 5 -> new m_2((List) value);
            default -> new f_2((List) value, 2);
        };
    }

    @Override // app.animation.BaseKeyframeValue
    public final v.m_2 getInterpolatorValue() {
        return null;
    }

    @Override // app.animation.BaseKeyframeValue
    public final y_2 getValueCallback() {
        return null;
    }
}
