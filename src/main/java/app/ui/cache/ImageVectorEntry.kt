/*
 * Holds an image vector together with an integer of configuration flags.
 */
package app.ui.cache

import androidx.compose.ui.graphics.vector.ImageVector as e_2

data class ImageVectorEntry(val imageVector: e_2, val configFlags: Int)
