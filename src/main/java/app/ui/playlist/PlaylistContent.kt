/*
 * A composable body with two variants, picked by kind. Kind 0 shows an empty-state layout: it
 * tells the layout whether items is empty and gives it a remembered ItemsRow lambda over the items
 * and the click handler. Any other kind emits a horizontally scrolling row node by hand. For each
 * item it builds chip colors and a border from the theme, remembers a click action, and shows the
 * chip through ItemsPresenter with an ItemLabel inside. Both variants skip their whole body when
 * the changed bits mark the inputs as unchanged and the composer is skipping.
 */
package app.ui.playlist

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.compose.ComposableLambdas
import app.compose.ComposeRuntime
import app.compose.NodeUpdater
import app.core.Dimens
import app.foundation.Borders
import app.graphics.ColorMath
import app.graphics.ColorValue
import app.layout.Alignments
import app.layout.Arrangements
import app.layout.RowPolicies
import app.material.ButtonColors
import app.material.ContentLocals
import app.material.ItemsPresenter
import app.material.ThemeLocals
import app.menu.ItemAction
import app.ui.menu.ItemState
import app.playback2.PlaylistScreen
import app.ui.components.ItemLabel
import app.ui.components.ItemsRow
import app.ui.widgets.EmptyStateLayout
import app.util.Utils

@OptIn(InternalComposeApi::class)
class PlaylistContent(
    private val kind: Int,
    val onItemClick: (ItemState) -> Unit,
    val items: List<ItemState>
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // The check reads only the 0xb bits of changed. A result of exactly 2 while the
                // composer is skipping lets the previous output stand.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    EmptyStateLayout.show(
                        this.items.isEmpty(), c_2.c(Modifier, 350), null, null,
                        ComposableLambdas.rememberLambda(1297550138, ItemsRow(this.items, this.onItemClick, 1), composer),
                        composer, 24624, 12
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The row scrolls horizontally and gets rowHeight and rowEndPadding as padding
                // around it.
                val modifier = a_2.n(
                    Utils.scrollHorizontally(Modifier, Utils.rememberScroll(composer)),
                    PlaylistScreen.rowHeight, 0.0f, Dimens.rowEndPadding, 0.0f, 10
                )
                val measurePolicy = RowPolicies.measurePolicy(Arrangements.defaultArrangement, Alignments.defaultAlignment, composer, 0)
                val currentCompositeKeyHash = composer.compoundKeyHash
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val then = composer.materializeModifier(modifier)
                val factory = ComposeUiNode.Constructor
                // A node can only be emitted under a real Applier. Otherwise the runtime reports
                // an invalid applier.
                if (composer.applier !is Applier<*>) {
                    ComposeRuntime.invalidApplier()
                }
                composer.startReusableNode()
                // The node is created on the first composition and reused on later ones.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.updateNode(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                ComposeRuntime.updateNode(ComposeUiNode.SetResolvedCompositionLocals, composer, currentCompositionLocalMap)
                val block = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when the remembered hash differs, so
                // it is not set again without need.
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    NodeUpdater.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, block)
                }
                ComposeRuntime.updateNode(ComposeUiNode.SetModifier, composer, then)
                // The replace group around the loop lets the number of chips change from one
                // composition to the next.
                composer.startReplaceGroup(-2012048970)
                for (item in this.items) {
                    val backgroundColor = ColorValue.preset
                    // The content color takes 0.87 alpha from the theme base, and the leading icon
                    // takes 0.54 alpha from that content color.
                    val contentColor = ColorValue.withAlpha(composer.consume(ThemeLocals.colors).contentBase(), 0.87f)
                    val leadingIconColor = ColorValue.withAlpha(contentColor, 0.54f)
                    val localContentColor = composer.consume(ContentLocals.contentColor).value
                    if (composer.consume(ThemeLocals.colors).isLight()) {
                        ColorMath.luminance(localContentColor)
                    } else {
                        ColorMath.luminance(localContentColor)
                    }
                    // The disabled content and icon colors are built from the enabled ones at
                    // lower alpha values.
                    val disabledContentColor = ColorValue.withAlpha(contentColor, 0.3306f)
                    val localContentColor2 = composer.consume(ContentLocals.contentColor).value
                    if (composer.consume(ThemeLocals.colors).isLight()) {
                        ColorMath.luminance(localContentColor2)
                    } else {
                        ColorMath.luminance(localContentColor2)
                    }
                    val disabledLeadingIconColor = ColorValue.withAlpha(leadingIconColor, 0.2052f)
                    // The arguments go in this order: enabled background, content and icon, then
                    // the disabled ones, with both backgrounds set to the preset color.
                    val colors = ButtonColors(
                        backgroundColor, contentColor, leadingIconColor,
                        backgroundColor, disabledContentColor, disabledLeadingIconColor
                    )
                    val border = Borders.stroke(ColorValue.withAlpha(composer.consume(ThemeLocals.colors).outlineBase(), 0.12f), 1)
                    val chipModifier = a_2.j(Modifier, Dimens.chipPadding)
                    composer.startReplaceGroup(-1308212485)
                    // The click action is rebuilt only when the handler or the item changes, or
                    // when nothing is remembered yet. Otherwise the same lambda is reused, so the
                    // chip sees a stable onClick.
                    val invalid = composer.changed(this.onItemClick) or composer.changed(item)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Empty) {
                        rememberedValue = ItemAction(this.onItemClick, item, 3)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    ItemsPresenter.show(
                        onClick, chipModifier, false, null, null, border, colors, null,
                        ComposableLambdas.rememberLambda(1289156897, ItemLabel(item, 3), composer),
                        composer, 100663344
                    )
                }
                // The loop's replace group closes before the row node, the reverse of the order
                // they were opened.
                composer.endReplaceGroup()
                composer.endNode()
            }
        }
    }
}
