/*
 * Exposes StateSource.INSTANCE as the constant defaultInstance to every implementing type.
 */
package app.constants;

public interface DefaultHolder {

   StateSource defaultInstance = StateSource.INSTANCE;

}
