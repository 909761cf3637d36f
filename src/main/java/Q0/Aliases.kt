/*
 * Declares G_2 as a short name for Compose's TextLayoutResult.
 */
package Q0

typealias G_2 = androidx.compose.ui.text.TextLayoutResult
