/*
 * Gives Compose's annotated string builder and text style short names in app.text.
 */
package app.text

typealias AnnotatedStringBuilder = androidx.compose.ui.text.AnnotatedString.Builder
typealias TextStyle = androidx.compose.ui.text.TextStyle
