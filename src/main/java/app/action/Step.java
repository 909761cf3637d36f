/*
 * Abstract unit of work that carries a fixed order and weight and is applied to a Pipeline by each
 * subclass.
 */
package app.action;

import pipeline.Pipeline;

public abstract class Step {
    public final int order;
    public final int weight;

    public Step(int order, int weight) {
        this.order = order;
        this.weight = weight;
    }

    public abstract void apply(Pipeline em);
}
