/*
 * Immutable playlist record exposed as plain Java fields.
 */
package app.media

data class Playlist(
    @JvmField val name: String,
    @JvmField val id: Long,
    @JvmField val desc: String,
    @JvmField val dateCreated: Long,
    @JvmField val dateModified: Long
) {
    /**
     * New playlist: id 0, empty desc, timestamps now.
     */
    constructor(name: String) : this(name, 0L, "", System.currentTimeMillis(), System.currentTimeMillis())
}
