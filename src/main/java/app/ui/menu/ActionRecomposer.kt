/*
 * Recomposes an action composable chosen by [kind] with the captured resolver, callback and
 * modifier. Kinds 0 and 1 share the menu content, 2 is a button, 3 a row, and any other kind the
 * default row.
 */
package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ActionRecomposer(
    val resolver: SelectionModel,
    val onAction: Function1<Any, Unit>,
    val modifier: Modifier,
    val changed: Int,
    val kind: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Sets kind to 4, which reaches the default row; here modifier comes before onAction.
     */
    constructor(
        resolver: SelectionModel,
        modifier: Modifier,
        onAction: Function1<Any, Unit>,
        changed: Int
    ) : this(resolver, onAction, modifier, changed, 4)

    @Composable
    override fun invoke(composer: Composer?, p2: Int) = when (kind) {
        0,
        1 -> ActionMenuContent(
            resolver,
            onAction,
            modifier
        )
        2 -> ActionButtonContent(
            resolver,
            onAction,
            modifier
        )
        3 -> ActionRow(
            resolver,
            onAction,
            modifier
        )
        else -> ActionRowDefault(
            resolver,
            onAction,
            modifier
        )
    }
}
