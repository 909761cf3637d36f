/*
 * Holds one shared Resource instance, created when the class loads.
 */
package resource;

public final class Resources2 {
    public static final Resource noise = new Resource();
}
