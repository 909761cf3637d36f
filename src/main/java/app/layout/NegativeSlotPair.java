/*
 * Pairs two entries for one slot id, tagged -2 and -1. Both share a single items list, and lock is
 * a SlotHolder around 0.
 */
package app.layout;

import java.util.ArrayList;

public final class NegativeSlotPair {
    public final NegativeSlotEntry head;
    public final NegativeSlotEntry tail;
    public final ArrayList items;
    public Object token;
    public final SlotHolder lock;

    public NegativeSlotPair(Integer slotId) {
        this.items = new ArrayList();
        this.lock = new SlotHolder(0);
        // head and tail receive the same list instance, so an item added through either one is
        // seen by both.
        this.head = new NegativeSlotEntry(this.items, slotId, -2);
        this.tail = new NegativeSlotEntry(this.items, slotId, -1);
    }
}
