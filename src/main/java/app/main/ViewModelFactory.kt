/*
 * Creates view models by reflection for composables: hiltViewModel finds the MainActivity behind
 * the current context and hands an AppViewModelFactory to viewModel, which asks the factory only
 * when the store owner holds no model of that type yet. The factory picks a constructor and fills
 * each parameter from the activity's shared objects or a SavedStateHandle made from the creation
 * extras.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garrilia.media.MainActivity

/**
 * The view model of type [VM] scoped to [viewModelStoreOwner] (a destination's back-stack entry),
 * made as Hilt would make it: its constructor takes what the app provides (see [AppViewModelFactory]).
 */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(viewModelStoreOwner: ViewModelStoreOwner): VM {
    val activity = LocalContext.current.mainActivity()
    return viewModel(viewModelStoreOwner, factory = AppViewModelFactory(activity))
}

/**
 * Unwraps nested ContextWrapper layers until a MainActivity is reached; a chain that ends
 * elsewhere throws IllegalStateException.
 */
tailrec fun Context.mainActivity(): MainActivity = when (this) {
    is MainActivity -> this
    is ContextWrapper -> baseContext.mainActivity()
    else -> error("No MainActivity in $this")
}

/**
 * Makes a view model through its widest public constructor whose parameters the app provides, each
 * taken by type from what [activity] provides: the destination's SavedStateHandle, the repository, the message queue, the
 * playback remote, the preferences, resources and content resolver, the activity itself. An abstract
 * model is made as the one class the app binds to it ([bindings]).
 */
class AppViewModelFactory(private val activity: MainActivity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val type = bindings[modelClass] ?: modelClass
        // Constructors with more parameters are tried first, so a model with both a (handle) and a
        // (handle, repository) constructor is made with the second.
        val constructor = type.constructors.sortedByDescending { it.parameterCount }.firstOrNull { candidate ->
            candidate.parameterTypes.all { p -> p == SavedStateHandle::class.java || provided().any { p.isInstance(it) } }
        } ?: error("${type.name}: no public constructor takes only what the app provides")
        // Lazy, so the extras are turned into a SavedStateHandle only when the chosen constructor
        // asks for one.
        val handle by lazy { extras.createSavedStateHandle() }
        val args = constructor.parameterTypes.map { parameter ->
            if (parameter == SavedStateHandle::class.java) handle else provided().first { parameter.isInstance(it) }
        }
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*args.toTypedArray()) as T
    }

    private fun provided(): List<Any> = listOf(
        activity.repository, activity.snackbar, activity.remote, activity.preferences,
        activity.resources, activity.contentResolver, activity.application, activity as Activity,
    )

    companion object {
        /** The class made for each abstract view model, as Hilt's bindings would say. */
        val bindings: Map<Class<*>, Class<*>> = mapOf(
            player.AppViewModel::class.java to viewmodels.SettingsViewModel::class.java,
        )
    }
}
