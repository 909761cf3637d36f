/*
 * Gives Compose's mutable state holders, for any value, for floats and for ints, short names.
 */
package W

typealias Z_2<T> = androidx.compose.runtime.MutableState<T>
typealias d0_2 = androidx.compose.runtime.MutableFloatState
typealias e0_2 = androidx.compose.runtime.MutableIntState
