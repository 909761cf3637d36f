/*
 * Keeps a snapshot list of the press and drag interactions that are still in progress, so Compose
 * code that reads the list can see which gestures are active.
 */
package app.slider

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Collects the interactions of [interactionSource] into [interactions], keeping the ongoing ones. */
internal suspend fun stateCollector(interactionSource: MutableInteractionSource, interactions: SnapshotStateList<Interaction>) {
	// Each release, stop or cancel event removes the Press or Start that opened it. Other
	// interaction types, such as hover or focus, match no branch and are ignored. The collection
	// runs until the calling coroutine is cancelled.
	interactionSource.interactions.collect { interaction ->
		when (interaction) {
			is PressInteraction.Press -> interactions.add(interaction)
			is PressInteraction.Release -> interactions.remove(interaction.press)
			is PressInteraction.Cancel -> interactions.remove(interaction.press)
			is DragInteraction.Start -> interactions.add(interaction)
			is DragInteraction.Stop -> interactions.remove(interaction.start)
			is DragInteraction.Cancel -> interactions.remove(interaction.start)
		}
	}
}
