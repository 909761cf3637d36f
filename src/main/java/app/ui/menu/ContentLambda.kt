/*
 * Supplies two composable bodies for the player menu, chosen by kind. The outer one, for a
 * lazy-list item, collects the view model's nowPlaying state and passes an animation call a flag
 * plus a kind 0 instance as content. Kind 0 draws MenuScreen.content with a modifier built from
 * ModifierRoot and the MEDIUM and SMALL spacings.
 */
package app.ui.menu

import app.dimens.Spacing
import app.lambdas.ComposableLambdas
import app.lazylist.ItemScope
import app.motion.VisibilityScope
import app.runtime.ComposerState
import app.runtime.StateCollectors
import app.ui.ModifierRoot

class ContentLambda(
    val viewModel: PlayerViewModel,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        when (kind) {
            0 -> {
                p1 as VisibilityScope
                val composer = p2 as ComposerState
                (p3 as Number).toInt()
                val modifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.b(ModifierRoot.INSTANCE, 1.0f),
                    Spacing.MEDIUM,
                    Spacing.SMALL,
                )
                MenuScreen.content(viewModel, modifier, composer, 56)
                return Unit
            }

            else -> {
                p1 as ItemScope
                val composer = p2 as ComposerState
                val changed = (p3 as Number).toInt()
                // Skips only when the flags masked with 0x51 equal 16 and the composer can skip;
                // for example changed = 16 may skip, while changed = 17 gives 17 and recomposes.
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipGroup()
                } else {
                    val viewModel = this.viewModel
                    // The first argument is true only while the second element of the collected
                    // nowPlaying pair is non-null; the content is a new kind 0 ContentLambda
                    // sharing this view model.
                    androidx.compose.animation.a_2.b(
                        (StateCollectors.collect(viewModel.nowPlaying, composer).value as Pair<*, *>).second != null,
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdas.keyedLambda(438804189, ContentLambda(viewModel, 0), composer),
                        composer,
                        196608,
                    )
                }
                return Unit
            }
        }
    }
}
