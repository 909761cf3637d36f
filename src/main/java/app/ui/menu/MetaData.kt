/*
 * Holds a section's title, optional artwork, cardinality and modification time.
 */
package app.ui.menu

import app.model.MetaTitle

data class MetaData(
    val title: MetaTitle,
    val artwork: String?,
    val cardinality: Int,
    val dateModified: Long
)
