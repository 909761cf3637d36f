/*
 * Reports whether a list has pending work and dispatches a request with its result list.
 */
package app.layout;

import java.util.List;

public interface LayoutListener {
    boolean hasPending(List list);

    void dispatch(LayoutRequest request, List result);
}
