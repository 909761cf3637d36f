/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package app.layout.constraints;

public interface PlayerListener {
}
