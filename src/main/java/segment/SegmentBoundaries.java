/*
 * Four boundary queries, each taking a text offset and returning one.
 */
package segment;

public interface SegmentBoundaries {
    int nextEnd(int offset);

    int nextStart(int offset);

    int previousEnd(int offset);

    int previousStart(int offset);
}
