package app.ui.appbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/** A collapsing top bar's scroll behaviour: material3's, whose API is marked experimental, behind a plain type. */
@OptIn(ExperimentalMaterial3Api::class)
class TopAppBarScrollBehavior internal constructor(internal val behavior: androidx.compose.material3.TopAppBarScrollBehavior) {
    /** Hands the content's scroll to the bar, which collapses before the content scrolls and expands after. */
    val nestedScrollConnection: NestedScrollConnection get() = behavior.nestedScrollConnection
}

object TopAppBarDefaults {
    /** The bar collapses as the content scrolls up and expands again only at the content's top. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun exitUntilCollapsedScrollBehavior(): TopAppBarScrollBehavior =
        TopAppBarScrollBehavior(androidx.compose.material3.TopAppBarDefaults.exitUntilCollapsedScrollBehavior())
}
