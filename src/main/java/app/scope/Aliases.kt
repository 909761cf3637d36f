/*
 * Lets code in app.scope name Compose's RowScope without importing its layout package.
 */
package app.scope

typealias RowScope = androidx.compose.foundation.layout.RowScope
