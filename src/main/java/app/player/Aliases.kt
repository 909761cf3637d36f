/*
 * Gives existing classes the other names that callers use. Each alias is the very same type, so no
 * conversion is needed between them.
 */
package app.player

typealias PlaybackRemote = PlaybackController
typealias MediaControllerPlayback = PlaybackController
typealias TrackNameProvider = androidx.media3.ui.TrackNameProvider
typealias AppViewModel = viewmodels.SettingsViewModel
typealias ProjectViewModel = TagEditorViewModel
typealias Resolver = PlayerViewModel
