/*
 * Immutable artist record with id, name, and counts of tracks and albums.
 */
package app.media

data class Artist(
    val id: Long,
    val name: String,
    val tracks: Int,
    val albums: Int
)
