/*
 * Immutable album record with id, title, artist, year range and cardinality.
 */
package app.media

data class Album(
    val id: Long,
    val title: String,
    val artist: String,
    val firstYear: Int,
    val lastYear: Int,
    val cardinality: Int
)
