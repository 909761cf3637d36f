package app.slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState

/**
 * Set `state` to `true`, run `block` on [receiver] through [mutex] with
 * [priority], then flip back to `false` once the block completes.
 */
internal suspend fun <T> loadingStateUpdater(state: MutableState<Boolean>,
                                             mutex: MutatorMutex,
                                             receiver: T,
                                             priority: MutatePriority,
                                             block: suspend T.() -> Unit) {
	state.value = true
	// The reset also runs when the block throws or the mutex yields to a higher priority
	// mutation.
	try {
		mutex.mutateWith(receiver, priority, block)
	} finally {
		state.value = false
	}
}
