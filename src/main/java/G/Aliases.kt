/*
 * Declares w_2 as a shorter name for Compose's LazyGridItemSpanScope type.
 */
package G

typealias w_2 = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
