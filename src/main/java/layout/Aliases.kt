/*
 * Short name for foundation's RowScope, used by this package.
 */
package layout

typealias RowScope = androidx.compose.foundation.layout.RowScope
