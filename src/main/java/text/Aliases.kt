/*
 * Names Compose's AnnotatedString for code in this package.
 */
package text

typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString
