/*
 * Gives Compose runtime types short names in this package, so callers need not import
 * androidx.compose.runtime.
 */
package app.runtime

typealias Composer = androidx.compose.runtime.Composer
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias State<T> = androidx.compose.runtime.State<T>
