package app.player

typealias PlaybackRemote = PlaybackController
typealias MediaControllerPlayback = PlaybackController
