/*
 * Short name for Compose's font weight type, as FontWeightValues for the text code.
 */
package app.font

typealias FontWeightValues = androidx.compose.ui.text.font.FontWeight
