/*
 * Gives NavHostController the name Navigator; both names denote the same type.
 */
package navigation

typealias Navigator = androidx.navigation.NavHostController
