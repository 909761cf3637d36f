/*
 * Another name for NavHostController, the same type as navigation.Navigator.
 */
package r2

typealias z_2 = androidx.navigation.NavHostController
