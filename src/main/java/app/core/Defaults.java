/*
 * Holds one shared, stateless instance, created when the class loads.
 */
package app.core;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
