/*
 * Holds either a keyframe list or a j0_2 container in one untyped value field, and kind records
 * which constructor ran: 0 for a list, 2 for a container, and 1 for neither, which leaves value
 * null. getKeyframes, isStatic and toString read value as a List. The q0_2 accessors, the metrics
 * getters and notifyValueChanged read it as a j0_2. Each group therefore works only on instances
 * built with the matching constructor. Subclasses supply the animation, the interpolator and the
 * callback.
 */
package app.animation;

import N3.a_2;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import l4.A_2;
import l4.k;

import v.m_2;
import v.y_2;

import app.flags.M_2;
import app.flags.U;
import app.flags.e0_2;
import app.flags.j0_2;
import app.flags.q0_2;
import app.flags.t1_2;

public abstract class BaseKeyframeValue implements KeyframeValue, q0_2 {
    public final int kind;
    public Object value;

    public BaseKeyframeValue(j0_2 container) {
        this.kind = 2;
        A_2.h(container);
        this.value = container;
    }

    @Override // z4.q0_2
    public Context a() {
        return ((j0_2) this.value).a;
    }

    @Override // z4.q0_2
    public k d() {
        return ((j0_2) this.value).f;
    }

    public U getPrimaryMetrics() {
        j0_2 container = (j0_2) this.value;
        j0_2.c(container.h);
        return container.h;
    }

    @Override // z4.q0_2
    public M_2 e() {
        j0_2 container = (j0_2) this.value;
        j0_2.i(container.i);
        return container.i;
    }

    @Override // z4.q0_2
    public e0_2 f() {
        j0_2 container = (j0_2) this.value;
        j0_2.i(container.j);
        return container.j;
    }

    public abstract m_2 getInterpolatorValue();

    @Override // app.animation.KeyframeValue
    public List getKeyframes() {
        return (List) this.value;
    }

    public t1_2 getSecondaryMetrics() {
        j0_2 container = (j0_2) this.value;
        j0_2.c(container.l);
        return container.l;
    }

    public abstract y_2 getValueCallback();

    @Override // app.animation.KeyframeValue
    public boolean isStatic() {
        List list = (List) this.value;
        // An empty list counts as static, and so does a single keyframe whose c() returns true;
        // two or more keyframes are never static.
        return list.isEmpty() || (list.size() == 1 && ((a_2) list.get(0)).c());
    }

    public void notifyValueChanged() {
        j0_2 container = (j0_2) this.value;
        j0_2.i(container.j);
        container.j.n();
    }

    @Override // z4.q0_2
    public p4.a_2 g() {
        return ((j0_2) this.value).n;
    }

    public String toString() {
        // Only kind 0 prints its keyframes, e.g. two entries give values=[a, b]; an empty list
        // gives an empty string, and other kinds fall back to Object.toString.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public BaseKeyframeValue(List list) {
        this.kind = 0;
        this.value = list;
    }

    public BaseKeyframeValue() {
        this.kind = 1;
    }
}
