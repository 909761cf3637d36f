/*
 * Gives two playback view models, HomeViewModel and PlaylistViewModel, names in this package.
 */
package K6

typealias MembersViewModel = app.playback2.HomeViewModel
typealias PlaylistViewModel = app.playback2.PlaylistViewModel
