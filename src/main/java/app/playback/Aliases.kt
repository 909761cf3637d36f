/*
 * Gives app.player's PlaybackController two names usable unqualified in app.playback.
 */
package app.playback

typealias RemoteSource = app.player.PlaybackController
typealias PlaybackController = app.player.PlaybackController
