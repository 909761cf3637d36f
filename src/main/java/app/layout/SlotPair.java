package app.layout;

import java.util.ArrayList;

/**
 * Builds a list shared by both entries, tagged 0 for top and 1 for bottom.
 */
public final class SlotPair {
    public final SlotEntry top;
    public final SlotEntry bottom;
    public final ArrayList items;
    public Object token;
    public final SlotHolder parent;

    public SlotPair(Integer slotId) {
        this.items = new ArrayList();
        this.parent = new SlotHolder(0);
        this.top = new SlotEntry(this.items, slotId, 0);
        this.bottom = new SlotEntry(this.items, slotId, 1);
    }
}
