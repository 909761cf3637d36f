/*
 * Four edge anchors, each holding a Function1 behaviour taken from AnchorBehaviors and exposed
 * through behavior.
 */
package ui.motion;

import functions.Function1;

public enum EdgeAnchor {
    LEFT((Function1) AnchorBehaviors.LEFT),
    RIGHT((Function1) AnchorBehaviors.RIGHT),
    TAIL((Function1) AnchorBehaviors.TAIL),
    HEAD((Function1) AnchorBehaviors.HEAD);

    public final Function1 behavior;

    EdgeAnchor(Function1 function1) {
        this.behavior = function1;
    }
}
