/*
 * Builds layout constraints chosen by variant. Variant 0 fills a whole constraint set, and every
 * other value constrains a single element. Variant 0 gives ten keys the LARGE position and centres
 * the message between all four parent edges. It then hands the background key a
 * ChainConstraintBlock(1), so one instance of this class drives another for that element.
 */
package app.layout.constraints

import app.banner.ActionLambda
import app.layout.ConstrainTarget
import app.layout.ConstraintScope
import app.layout.ConstraintSetScope
import app.layout.PositionFlags
import app.layout.SizeMode
import app.main.Helpers

class ChainConstraintBlock(val variant: Int) : Function1<Any?, Unit> {

    override fun invoke(scope: Any?) {
        // The scope is cast according to variant. Variant 0 needs a ConstraintSetScope and any
        // other value needs a ConstraintScope; a mismatch throws ClassCastException.
        when (variant) {
            0 -> {
                (scope as ConstraintSetScope).apply {
                    val constraints = blocks
                    val keys = arrayOf(
                        ControlKeys.scrimKey,
                        ControlKeys.closeKey,
                        ControlKeys.signatureKey,
                        ControlKeys.artworkKey,
                        ControlKeys.titleKey,
                        ControlKeys.positionKey,
                        ControlKeys.subtitleKey,
                        ControlKeys.controlsKey,
                        ControlKeys.optionsKey,
                        ControlKeys.timeBarKey
                    )
                    for (key in keys) {
                        // Each key gets a throwaway scope, and only the blocks copied into the
                        // set's list outlive it.
                        val keyScope = ConstraintScope(key.id)
                        keyScope.position(PositionFlags.LARGE)
                        constraints.addAll(keyScope.blocks)
                    }

                    val messageScope = ConstraintScope(ControlKeys.messageKey.id)
                    val messageParent = messageScope.parent
                    messageScope.linkTo(
                        messageParent.start,
                        messageParent.top,
                        messageParent.end,
                        messageParent.bottom
                    )
                    constraints.addAll(messageScope.blocks)

                    constrain(ControlKeys.backgroundKey, ChainConstraintBlock(1))
                    constrain(ControlKeys.videoSurfaceKey, ActionLambda(27))
                }
            }

            else -> {
                (scope as ConstraintScope).apply {
                    // Pins the element to all four parent edges before the fixed size segment is
                    // appended.
                    linkTo(parent.start, parent.top, parent.end, parent.bottom)
                    val mode = SizeMode.FIXED
                    Helpers.appendSegment(this, ConstrainTarget(mode), mode)
                }
            }
        }
    }
}
