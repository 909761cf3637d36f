/*
 * Names app.media.PlaylistDao for code in this package.
 */
package playlist

typealias PlaylistDao = app.media.PlaylistDao
// The tree has one DAO for both playlist tables; Realm's member-DAO slot is that class too.
typealias PlaylistMemberDao = app.media.PlaylistDao
