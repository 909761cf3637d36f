package app.playback

typealias RemoteSource = app.player.PlaybackController
