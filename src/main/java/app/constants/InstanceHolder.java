/*
 * Gives implementers the secondary ConstantHolder instance as their defaultHolder constant.
 */
package app.constants;

public interface InstanceHolder {

   ConstantHolder defaultHolder = ConstantHolder.secondary;

}
