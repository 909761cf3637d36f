/*
 * Names Compose runtime's Composer, Applier and MutableFloatState for code in this package.
 */
package runtime

typealias Composer = androidx.compose.runtime.Composer
typealias Applier<N> = androidx.compose.runtime.Applier<N>
typealias MutableFloatState = androidx.compose.runtime.MutableFloatState
