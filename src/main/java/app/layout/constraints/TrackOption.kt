package app.layout.constraints

import androidx.media3.common.TrackSelectionOverride

/** One entry of the player's audio or subtitle track menu: its shown [label] and the [override] that selects it. */
data class TrackOption(val label: String, val override: TrackSelectionOverride)
