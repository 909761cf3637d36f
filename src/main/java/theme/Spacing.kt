/*
 * The values are plain Floats, so 16f becomes a Dp only through .dp where it is used.
 */
package theme

/** Spacing of the player's dialogs, in dp. */
object Spacing {
    const val SMALL = 8f
    const val NORMAL = 16f
}
