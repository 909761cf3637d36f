/*
 * Stateless permission result shared through the single INSTANCE; it keeps Object's identity
 * equality.
 */
package permission;

public final class Granted implements PermissionResult {
    public static final Granted INSTANCE = new Granted();
}
