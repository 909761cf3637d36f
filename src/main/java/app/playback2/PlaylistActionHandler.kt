/*
 * Builds curried click handlers that take the view model and a shared popup state and return the
 * callback the UI invokes. The popup state holds the action whose dialog is open, or null when
 * none is. The action handler opens dialogs by storing the action there and starts playback or
 * queue work in the view model's scope. The picked and confirmed handlers run when a dialog
 * answers and always reset the state to null.
 */
package app.playback2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.media.Playlist
import app.ui.menu.AddToPlaylistAction
import app.ui.menu.AddToQueueAction
import app.ui.menu.DeleteAction
import app.ui.menu.ItemState
import app.ui.menu.MultiSelectAction
import app.ui.menu.PlayAction
import app.ui.menu.PlayNextAction
import app.ui.menu.PropertiesAction
import app.ui.menu.SelectAllAction
import app.ui.menu.ShuffleAction
import kotlinx.coroutines.launch

internal val PlaylistPickedHandler = { viewModel: HomeViewModel, popUpState: MutableState<Any?> ->
    { playlist: Playlist? ->
        if(playlist != null) {
            val name = playlist.name
            viewModel.viewModelScope.launch {
                viewModel.addTracks(name)
            }
        }
        // The popup closes whether or not a playlist was picked, so a cancelled picker also
        // dismisses it.
        popUpState.value = null
    }
}

internal val DeleteConfirmedHandler = { viewModel: HomeViewModel, popUpState: MutableState<Any?> ->
    { confirmed: Boolean ->
        if(confirmed) {
            viewModel.viewModelScope.launch {
                viewModel.delete()
            }
        }
        // A declined confirmation still closes the dialog, but deletion runs only when confirmed
        // is true.
        popUpState.value = null
    }
}

internal val PlaylistActionHandler = { viewModel: HomeViewModel, popUpState: MutableState<Any?> ->
    { action: ItemState ->
        when(action){
            AddToPlaylistAction.instance -> {
                popUpState.value = action
            }
            AddToQueueAction.instance -> {
                with(viewModel) {
                    viewModelScope.launch { addToQueue(-1) }
                }
            }
            PlayNextAction.instance -> viewModel.viewModelScope.launch { viewModel.playNext() }
            DeleteAction.instance -> {
                popUpState.value = action
            }
            SelectAllAction.instance -> {

            }
            // MultiSelectAction and ShuffleAction are matched as objects themselves, unlike the
            // other branches, which compare against their instance property.
            MultiSelectAction -> {
                viewModel.setSelectionMode(true)
            }
            PlayAction.instance -> {
                viewModel.viewModelScope.launch { viewModel.play(false) }
                // Selection mode is switched off right after the launch, without waiting for
                // playback to start.
                viewModel.setSelectionMode(false)
            }
            ShuffleAction -> viewModel.viewModelScope.launch { viewModel.play(true) }
            PropertiesAction.instance -> {
                popUpState.value = action
            }
            else -> throw IllegalStateException("Action: $action not supported.")
        }
    }
}
