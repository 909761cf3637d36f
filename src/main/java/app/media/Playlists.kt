/*
 * Declares the playlist queries and writes as suspend functions and flows, plus default methods
 * that only rename or combine them.
 */
package app.media

import kotlinx.coroutines.flow.Flow

/**
 * The playlist DAO ([PlaylistDao] is Room's implementation): playlists and their members, with
 * the names its callers use for some queries.
 */
interface Playlists {
    /**
     * Null when the playlist has no members, which getStartOrder maps to -1 and so to 0; a highest
     * order of 4 gives 5.
     */
    suspend fun getMaxPlayOrder(playlistId: Long): Int?
    suspend fun findPlaylistByName(name: String): Playlist?
    suspend fun findPlaylist(playlistId: Long): Playlist?
    suspend fun findMember(playlistId: Long, uri: String): Member?
    suspend fun hasMember(playlistId: Long, uri: String): Boolean?
    fun observeMembersByPlaylistName(name: String): Flow<List<Member>>

    /**
     * Returns the new row's id, which playlistId in app.playback uses as the playlist's id.
     */
    suspend fun insert(playlist: Playlist): Long
    suspend fun update(playlist: Playlist): Int
    suspend fun delete(playlist: Playlist): Int
    suspend fun insert(member: Member): Long
    suspend fun delete(playlistId: Long, uri: String): Int
    /**
     * Removes by media id rather than by uri, for callers that know only the member's id.
     */
    suspend fun delete(playlistId: Long, mediaId: Long): Int
    fun observe(): Flow<List<Playlist>>
    suspend fun exists(name: String): Boolean?
    suspend fun getMembers(name: String): List<Member>

    suspend fun getPlaylistByName(name: String): Playlist? = findPlaylistByName(name)

    /** The play order after the playlist's last member: 0 for an empty playlist. */
    suspend fun getStartOrder(playlistId: Long): Int = (getMaxPlayOrder(playlistId) ?: -1) + 1

    fun observe(name: String): Flow<List<Member>> = observeMembersByPlaylistName(name)
}
