package app.library

import app.banner.SnackbarDuration
import app.util.CoroutineHelpers
import app.core.TimeConstants
import app.scope.ActionScope
import app.state.ScopeOwner

/**
 * Shows error messages for failures caught in [LibraryViewModel] and in [ItemsPresenter]
 */
class ShowErrorCoroutine {
    /**
     * @param error the [Throwable] that caused this failure.
     */
    suspend fun showUnknownError(model: LibraryViewModel, error: Throwable) {
        // This overload puts the whole Throwable string in the text, while the presenter overload
        // uses only its message, which may be null.
        model.stateHolder.requestText(
            "Some unknown error occured!. $error",
            "Error",
            icon = CoroutineHelpers.errorIcon(),
            duration = TimeConstants.Error,
            actionLabel = SnackbarDuration.Indefinite
        )
    }

    /**
     * Same indefinite error message as above, for failures caught in the presenter.
     */
    suspend fun showUnknownError(model: ItemsPresenter, error: Throwable) {
        model.stateHolder.requestText(
            "Some unknown error occured!. ${error.message}",
            "Error",
            icon = CoroutineHelpers.errorIcon(),
            duration = TimeConstants.Error,
            actionLabel = SnackbarDuration.Indefinite
        )
    }

    // Runs the block with the owner's scope as receiver
    suspend fun showWithBlock(
        owner: ScopeOwner,
        block: suspend ActionScope.() -> Unit
    ) = owner.scope.block()
}
