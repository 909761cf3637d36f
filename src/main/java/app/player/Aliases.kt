package app.player

typealias TrackNameProvider = androidx.media3.ui.TrackNameProvider
