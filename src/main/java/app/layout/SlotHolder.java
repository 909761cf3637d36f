/*
 * Builds four markers over one shared value: anchors tagged -2 and -1, and barriers tagged 0 and
 * 1.
 */
package app.layout;

public final class SlotHolder {
    public final Object value;
    public final Anchor negativeTwo;
    public final Barrier top;
    public final Anchor negativeOne;
    public final Barrier bottom;

    public SlotHolder(Object any) {
        this.value = any;
        this.negativeTwo = new Anchor(any, -2);
        this.top = new Barrier(any, 0);
        this.negativeOne = new Anchor(any, -1);
        this.bottom = new Barrier(any, 1);
    }
}
