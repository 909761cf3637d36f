/*
 * Lets code in app.settings name app.player.PlaybackController without its package prefix.
 */
package app.settings

typealias PlaybackController = app.player.PlaybackController
