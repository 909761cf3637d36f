/*
 * Provides two distinct shared instances, primary and secondary, of an empty class.
 */
package app.constants;

public final class ConstantHolder {
   public static final ConstantHolder primary = new ConstantHolder();
   public static final ConstantHolder secondary = new ConstantHolder();
}
