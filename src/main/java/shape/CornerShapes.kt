/*
 * Exposes Compose's CircleShape as a static CIRCLE field for Java code.
 */
package shape

object CornerShapes {
    @JvmField val CIRCLE = androidx.compose.foundation.shape.CircleShape
}
