/*
 * Base class for layout tasks. kind is fixed at construction, and data holds the list from the
 * first constructor or stays null with the second. Subclasses build layouts, attach a sink, flush,
 * apply updates and transform results.
 */
package app.layout;

import layoutkit.LayoutResult;
import layoutkit.LayoutSink;

import com.google.android.gms.internal.measurement.M1_2;

import java.util.ArrayList;
import java.util.List;

import viewlayout.ViewLayout;

public abstract class AbstractLayoutTask {
    public final int kind;
    public Object data;

    public AbstractLayoutTask(ArrayList list, int kind) {
        this.kind = kind;
        this.data = list;
    }

    public AbstractLayoutTask(int kind) {
        this.kind = kind;
    }

    public abstract ViewLayout buildFromRequest(LayoutRequest request);

    public abstract void attachSink(LayoutSink sink);

    public abstract void flush();

    public abstract LayoutResult applyUpdates(LayoutResult result, List list);

    public abstract M1_2 transformResult(M1_2 input);
}
