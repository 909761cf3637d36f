/*
 * Fills a LazyRow with one leading spacer of horizontal padding width, then one ArtworkItemContent
 * per item. Items are keyed by the optional key function and drawn according to kind.
 */
package app.chip

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.banner.Dimens
import app.player.CartViewModel

internal class LibraryListBuilder(
    private val items: List<Any>?,
    private val key: ((Any) -> Any)?,
    private val state: CartViewModel,
    private val kind: Int,
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) {
        scope.item(contentType = "library_list_spacer") {
            Spacer(modifier = Modifier.width(Dimens.horizontalPadding))
        }
        // A null list yields a row holding only the spacer.
        val safeItems = items ?: emptyList()
        scope.items(safeItems, key = key) { item ->
            ArtworkItemContent(kind, item, state)
        }
    }
}
