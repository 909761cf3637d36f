package app.layout;

import java.util.ArrayList;

/**
 * Builds a list shared by both entries, tagged 0 for first and 1 for second.
 */
public final class SlotPair {
    public final SlotEntry first;
    public final SlotEntry second;
    public final ArrayList items;
    public Object token;
    public final SlotHolder lock;

    public SlotPair(Integer slotId) {
        this.items = new ArrayList();
        this.lock = new SlotHolder(0);
        this.first = new SlotEntry(this.items, slotId, 0);
        this.second = new SlotEntry(this.items, slotId, 1);
    }
}
