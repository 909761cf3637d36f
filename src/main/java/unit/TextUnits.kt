/*
 * Holds TextUnit.Unspecified, the value that leaves a text size or spacing to the style.
 */
package unit

object TextUnits {
    val UNSPECIFIED = androidx.compose.ui.unit.TextUnit.Unspecified
}
