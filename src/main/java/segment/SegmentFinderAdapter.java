/*
 * Adapts a SegmentBoundaries to android.text.SegmentFinder by forwarding each of the four boundary
 * queries to the matching method. Offsets and results pass through unchanged, including whatever
 * value an implementation returns when no boundary exists.
 */
package segment;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {

    public final SegmentBoundaries boundaries;

    public SegmentFinderAdapter(SegmentBoundaries segmentBoundaries) {
        this.boundaries = segmentBoundaries;
    }

    @Override // android.text.SegmentFinder
    public final int nextEndBoundary(int i) {
        return this.boundaries.nextEnd(i);
    }

    @Override // android.text.SegmentFinder
    public final int nextStartBoundary(int i) {
        return this.boundaries.nextStart(i);
    }

    @Override // android.text.SegmentFinder
    public final int previousEndBoundary(int i) {
        return this.boundaries.previousEnd(i);
    }

    @Override // android.text.SegmentFinder
    public final int previousStartBoundary(int i) {
        return this.boundaries.previousStart(i);
    }
}
