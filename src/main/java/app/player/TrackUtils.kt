/*
 * Reads and changes the track state of a connected MediaBrowser for the player screen.
 * getTrackOptions and getSelectedTrack turn a track type's formats into TrackOption pairs of a
 * name and a TrackSelectionOverride, and applyTrackSelection writes one back into the selection
 * parameters. getSeekFraction and getSkipDirection derive screen values from PlaybackRemote.
 */
package app.player

import androidx.media3.common.C
import androidx.media3.common.C.TIME_UNSET
import androidx.media3.common.C.TRACK_TYPE_AUDIO
import androidx.media3.common.C.TRACK_TYPE_TEXT
import androidx.media3.common.C.TrackType
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.session.MediaBrowser
import app.layout.constraints.TrackOption

internal object TrackUtils {
	
	/**
	 * Only supported tracks are listed, in group order, and a null player or no matching group
	 * yields an empty list.
	 */
	fun getTrackOptions(@Suppress("SameParameterValue") type: @TrackType Int, names: TrackNameProvider, player: MediaBrowser?): List<TrackOption> {
		player?.currentTracks?.groups?.also { groups ->
			return buildList {
				groups.forEach { group ->
					if (group.type == type){
						for (i in 0 until group.length) {
							if (group.isTrackSupported(i)) {
								add(TrackOption(names.getTrackName(group.getTrackFormat(i)), TrackSelectionOverride(group.mediaTrackGroup, i)))
							}
						}
					}
				}
			}
		}
		return emptyList()
	}
	
	fun getSeekFraction(remote: PlaybackRemote): Float {
		// Example: position 30000 ms of 120000 ms gives 0.25, while -1 marks unseekable or unknown
		// timing, which formatProgress shows as N/A.
		return if ((remote.controller?.isCurrentMediaItemSeekable ?: false) && remote.duration != TIME_UNSET && remote.position != TIME_UNSET) remote.position / remote.duration.toFloat()
		else -1F
	}
	
	/**
	 * Returns 0 when there is neither a previous nor a next item, -1 when there is only a previous one,
	 * 1 when there is only a next one and 2 when there are both.
	 */
	fun getSkipDirection(remote: PlaybackRemote): Int {
		val hasPrevious = remote.controller?.hasPreviousMediaItem() ?: false
		val hasNext = remote.nextItem != null
		return when {
			!hasPrevious && !hasNext -> 0
			hasPrevious && !hasNext -> -1
			// Reached only with hasNext true, since the cases without a next item return above.
			!hasPrevious -> 1
			else -> 2
		}
	}
	
	fun getSelectedTrack(type: Int, names: TrackNameProvider, player: MediaBrowser): TrackOption? {
		// Without the track-selection command no track is reported, and otherwise the first
		// selected track of the first matching group is returned.
		if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
			player.currentTracks.groups.forEach { group ->
				if (group.type == type) {
					for (i in 0 until group.length) {
						if (group.isTrackSelected(i)) {
							val name = names.getTrackName(group.getTrackFormat(i))
							return TrackOption(name, TrackSelectionOverride(group.mediaTrackGroup, i))
						}
					}
				}
			}
		}
		return null
	}
	
	fun applyTrackSelection(player: MediaBrowser?, track: TrackOption?, type: @TrackType Int) {
		if (player == null || !player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) return
		player.trackSelectionParameters.buildUpon().apply {
			// Without a track, text keeps only forced subtitles and audio is enabled again with its default selection
			if (type == TRACK_TYPE_TEXT && track == null) {
				clearOverridesOfType(TRACK_TYPE_TEXT)
				// Ignoring every flag except forced leaves only forced subtitles for automatic
				// selection.
				setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())
			} else if (type == TRACK_TYPE_AUDIO && track == null) {
				clearOverridesOfType(TRACK_TYPE_AUDIO).setTrackTypeDisabled(TRACK_TYPE_AUDIO, false)
			} else {
				// A null track for any other type throws IllegalStateException, and the override's
				// own type is enabled again.
				checkNotNull(track) { "Track $track & $type cannot be null or invalid" }
					.override.apply{
						setOverrideForType(this)
						setTrackTypeDisabled(this.type, false)
					}
			}
		}.build().run(player::setTrackSelectionParameters)
	}
}
