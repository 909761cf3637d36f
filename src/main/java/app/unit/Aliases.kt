/*
 * Lets code in app.unit use Compose's TextUnit under its plain name.
 */
package app.unit

typealias TextUnit = androidx.compose.ui.unit.TextUnit
