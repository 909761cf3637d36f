/*
 * Single-method supplier interface whose get returns an Object.
 */
package app.util.provider;

public interface ObjectProvider {
    Object get();
}
