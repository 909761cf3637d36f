package app.media

/**
 * Cardinality defaults to -1 when the count is not known.
 */
data class Genre(val id: Long, val name: String, val cardinality: Int = -1) {
    /** [cardinality] (the number of tracks), under the name some callers use. */
    val tracks: Int get() = cardinality
}
