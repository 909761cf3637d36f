/*
 * Gives PlaybackController two names, Remote and PlaybackSource, which stay interchangeable.
 */
package playback

typealias Remote = app.player.PlaybackController
typealias PlaybackSource = app.player.PlaybackController
