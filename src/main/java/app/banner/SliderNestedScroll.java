/*
 * Nested scroll connection that turns the vertical part of each pre-scroll into a change of the
 * float in startState, clamped between 0 and the value in endState. Every callback reports zero
 * consumed and a zero fling velocity, so it never takes scroll or fling from other handlers.
 */
package app.banner;

import scroll.ScrollConnection;

import units.FlingVelocity;

import coroutines.Continuation2;

import helpers.UiHelpers;

import numbers.Rounding;

import runtime.FloatHolder;

import sizes.Offsets;

public final class SliderNestedScroll implements ScrollConnection {
    public final FloatHolder endState;
    public final FloatHolder startState;

    public SliderNestedScroll(FloatHolder endState, FloatHolder startState) {
        this.endState = endState;
        this.startState = startState;
    }

    @Override
    public final long onPreScroll(int source, long available) {
        float offset = Offsets.y(available);
        FloatHolder max = this.endState;
        // While endState holds NaN, startState is left untouched.
        if (Float.isNaN(max.getFloatValue())) {
            return 0L;
        }
        FloatHolder current = this.startState;
        // The y delta is rounded and then subtracted. For example, start 30, offset 12.6 and max
        // 100 give 30 − 13 = 17; start 5 and offset 12.6 give −8, clamped to 0.
        current.setFloatValue(UiHelpers.coerceIn(current.getFloatValue() - Rounding.roundToInt(offset), 0.0F, max.getFloatValue()));
        return 0L;
    }

    @Override
    public final long onPostScroll(int consumed, long available, long p11) {
        return 0L;
    }

    @Override
    public final Object preFling(long arg0, long arg1, Continuation2 arg2) {
        return new FlingVelocity(0L);
    }

    @Override
    public final Object onPreFling(long available, Continuation2 continuation) {
        return new FlingVelocity(0L);
    }
}
