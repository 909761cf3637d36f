package app.library

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.ActionCallback
import app.media.Folder

/** Row of the directory list for one folder, with its two click callbacks. */
class ItemListRenderer(
    private val presenter: ItemsPresenter,
    private val host: r2.z_2
) {

    @Composable
    fun renderItem(parentScope: G.m_2, item: Folder) {
        // The first callback goes to the presenter and the second to the host, and both take the
        // folder path.
        val modifier = androidx.compose.foundation.a_2.f(
            Modifier,
            false,
            ActionCallback(presenter, item.path, 14),
            ActionCallback(item.path, host, 15),
            47
        )

        // The folder path is both the label and the key for the callbacks.
        ItemComposable.render(item.path, modifier)
    }
}
