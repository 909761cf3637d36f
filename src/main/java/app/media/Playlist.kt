package app.media

data class Playlist(
    val name: String,
    val id: Long,
    val desc: String,
    val dateCreated: Long,
    val dateModified: Long
) {
    /**
     * New playlist with id 0 and both timestamps set to now.
     */
    constructor(name: String) : this(name, 0L, "", System.currentTimeMillis(), System.currentTimeMillis())
}
