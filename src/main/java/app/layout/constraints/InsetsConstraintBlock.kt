/*
 * Lays out the player controls in a ConstraintSetScope in three arrangements, taking the insets
 * into account. Keys are handled in two ways. Some get a temporary ConstraintScope built from the
 * key's id, whose blocks are then copied into the set. Others go through constrain with a separate
 * block object that receives the needed insets and orientation. Texts are first grouped with
 * ControlKeys.constrainTextPair or ControlKeys.stackTexts, and later per-key scopes add further
 * links for the same keys.
 */
package app.layout.constraints

import app.insets.Insets
import app.layout.ConstrainTarget
import app.layout.ConstraintScope
import app.layout.ConstraintSetScope
import app.layout.PositionFlags
import app.layout.SizeMode
import app.layout.TextStyle
import app.theme.Dimens

/**
 * Builds one of three constraint sets, chosen by [variant], offsetting the controls by [insets].
 */
class InsetsConstraintBlock(
    val insets: Insets,
    val isLandscape: Boolean,
    val variant: Int
) : Function1<ConstraintSetScope, Unit> {

    override fun invoke(scope: ConstraintSetScope) {
        scope.apply {
            // Any value other than 0 and 1 falls to the last branch, so an unknown variant raises
            // no error.
            when (variant) {
                0 -> {
                    // The message is centred horizontally and sits on the parent bottom by the
                    // edge margin alone, with no inset added.
                    val messageScope = ConstraintScope(ControlKeys.messageKey.id)
                    val messageParent = messageScope.parent
                    messageScope.linkTo(messageParent.start, messageParent.end)
                    messageScope.bottom.linkTo(messageParent.bottom, Dimens.edgeMargin)
                    blocks.addAll(messageScope.blocks)

                    val signatureScope = ConstraintScope(ControlKeys.signatureKey.id)
                    signatureScope.position(PositionFlags.LARGE)
                    blocks.addAll(signatureScope.blocks)

                    constrain(ControlKeys.scrimKey, PresetConstraints(0))
                    constrain(ControlKeys.backgroundKey, PresetConstraints(1))
                    constrain(ControlKeys.videoSurfaceKey, PresetConstraints(2))

                    val closeScope = ConstraintScope(ControlKeys.closeKey.id)
                    val closeParent = closeScope.parent
                    // Start and top each take the edge margin plus the matching inset. For
                    // example, an edge margin of 16 and a start inset of 24 place the close button
                    // 40 from the parent start.
                    closeScope.start.linkTo(closeParent.start, Dimens.edgeMargin + insets.startInset)
                    closeScope.top.linkTo(closeParent.top, Dimens.edgeMargin + insets.topInset)
                    blocks.addAll(closeScope.blocks)

                    // Only the end inset reaches the options element in this arrangement.
                    constrain(ControlKeys.optionsKey, InsetConstraint(insets.endInset, 0))

                    val artworkRef = ControlKeys.artworkKey
                    val titleRef = ControlKeys.titleKey
                    // Artwork and title are grouped first. The title's own scope further down then
                    // adds a fixed size on top of the group.
                    ControlKeys.constrainTextPair(
                        this,
                        arrayOf(artworkRef, titleRef),
                        TextStyle(3, 0.0f),
                        ConstraintOffsetLambda(insets.startInset, insets.endInset, 2)
                    )
                    // MarginConstraintBlock gets only the orientation and none of the insets.
                    constrain(artworkRef, MarginConstraintBlock(isLandscape))

                    val subtitleRef = ControlKeys.subtitleKey
                    val positionRef = ControlKeys.positionKey
                    ControlKeys.stackTexts(
                        this,
                        arrayOf(subtitleRef, titleRef, positionRef),
                        TextStyle(3, if (isLandscape) 0.5f else 0.4f),
                        PresetConstraints(3)
                    )

                    // After the title is given a fixed size, position and subtitle align their
                    // starts to the title's start, so moving the title moves both.
                    val titleScope = ConstraintScope(titleRef.id)
                    titleScope.ratio(ConstrainTarget(SizeMode.FIXED))
                    blocks.addAll(titleScope.blocks)

                    val positionScope = ConstraintScope(positionRef.id)
                    positionScope.start.linkTo(ControlKeys.titleKey.start)
                    blocks.addAll(positionScope.blocks)

                    val subtitleScope = ConstraintScope(subtitleRef.id)
                    subtitleScope.start.linkTo(ControlKeys.titleKey.start)
                    blocks.addAll(subtitleScope.blocks)

                    // Controls and time bar both take the start, end and bottom insets together
                    // with the orientation; the top inset is not passed to either.
                    constrain(
                        ControlKeys.controlsKey,
                        SpacingConstraint(insets.startInset, insets.endInset, isLandscape, insets.bottomInset)
                    )
                    constrain(
                        ControlKeys.timeBarKey,
                        SpacingConstraint(insets.startInset, insets.endInset, insets.bottomInset, isLandscape)
                    )
                }

                1 -> {
                    val messageScope = ConstraintScope(ControlKeys.messageKey.id)
                    val messageParent = messageScope.parent
                    messageScope.linkTo(messageParent.start, messageParent.end)
                    // Unlike variant 0, the message hangs below the time bar by the edge margin
                    // instead of sitting on the parent bottom.
                    messageScope.top.linkTo(ControlKeys.timeBarKey.bottom, Dimens.edgeMargin)
                    blocks.addAll(messageScope.blocks)

                    constrain(ControlKeys.scrimKey, PresetConstraints(11))

                    val signatureRef = ControlKeys.signatureKey
                    val closeRef = ControlKeys.closeKey
                    // Signature and close are paired in the dense style before each gets its own
                    // scope.
                    ControlKeys.constrainTextPair(
                        this,
                        arrayOf(signatureRef, closeRef),
                        TextStyle.DENSE,
                        ConstraintOffsetLambda(insets.startInset, insets.endInset, 8)
                    )

                    val signatureScope = ConstraintScope(signatureRef.id)
                    // The signature's top lies below the parent top by the content margin plus the
                    // top inset. Close then copies the signature's top and bottom, so the two
                    // share one vertical band.
                    signatureScope.top.linkTo(signatureScope.parent.top, Dimens.contentMargin + insets.topInset)
                    // Both signature and close use LARGE in landscape and SMALL in portrait.
                    signatureScope.position(if (isLandscape) PositionFlags.LARGE else PositionFlags.SMALL)
                    blocks.addAll(signatureScope.blocks)

                    val closeScope = ConstraintScope(closeRef.id)
                    val signatureAnchors = ControlKeys.signatureKey
                    closeScope.top.linkTo(signatureAnchors.top)
                    closeScope.bottom.linkTo(signatureAnchors.bottom)
                    closeScope.position(if (isLandscape) PositionFlags.LARGE else PositionFlags.SMALL)
                    blocks.addAll(closeScope.blocks)

                    // Artwork is the only element in this branch that receives the top inset.
                    constrain(
                        ControlKeys.artworkKey,
                        PaddedConstraint(insets.startInset, insets.endInset, insets.topInset)
                    )

                    val titleRef = ControlKeys.titleKey
                    val timeBarRef = ControlKeys.timeBarKey
                    val controlsRef = ControlKeys.controlsKey
                    val optionsRef = ControlKeys.optionsKey
                    // Title, time bar, controls and options are stacked in that order, with the
                    // bottom inset passed to the group's block.
                    ControlKeys.stackTexts(
                        this,
                        arrayOf(titleRef, timeBarRef, controlsRef, optionsRef),
                        TextStyle.REGULAR,
                        InsetConstraint(insets.bottomInset, 1)
                    )
                    // Title, time bar and controls each get the start and end insets through
                    // ConstraintOffsetLambda, differing only in its third argument.
                    constrain(titleRef, ConstraintOffsetLambda(insets.startInset, insets.endInset, 9))

                    val subtitleScope = ConstraintScope(ControlKeys.subtitleKey.id)
                    val titleAnchors = ControlKeys.titleKey
                    subtitleScope.start.linkTo(titleAnchors.start)
                    // The subtitle sits directly on top of the title, start-aligned with it, and
                    // has a flexible size.
                    subtitleScope.bottom.linkTo(titleAnchors.top)
                    subtitleScope.ratio(ConstrainTarget(SizeMode.FLEXIBLE))
                    blocks.addAll(subtitleScope.blocks)

                    constrain(ControlKeys.positionKey, PresetConstraints(12))
                    constrain(timeBarRef, ConstraintOffsetLambda(insets.startInset, insets.endInset, 6))
                    constrain(controlsRef, ConstraintOffsetLambda(insets.startInset, insets.endInset, 7))

                    val optionsScope = ConstraintScope(optionsRef.id)
                    val optionsParent = optionsScope.parent
                    // Each side takes its inset plus the options margin. For example, a start
                    // inset of 0 and an options margin of 8 give 8 on the start side.
                    optionsScope.start.linkTo(optionsParent.start, insets.startInset + Dimens.optionsMargin)
                    optionsScope.end.linkTo(optionsParent.end, insets.endInset + Dimens.optionsMargin)
                    blocks.addAll(optionsScope.blocks)

                    constrain(ControlKeys.backgroundKey, PresetConstraints(9))
                    constrain(ControlKeys.videoSurfaceKey, PresetConstraints(10))
                }

                else -> {
                    val messageScope = ConstraintScope(ControlKeys.messageKey.id)
                    val messageParent = messageScope.parent
                    messageScope.linkTo(messageParent.start, messageParent.end)
                    // The message is placed as in variant 1, below the time bar by the edge
                    // margin.
                    messageScope.top.linkTo(ControlKeys.timeBarKey.bottom, Dimens.edgeMargin)
                    blocks.addAll(messageScope.blocks)

                    constrain(ControlKeys.scrimKey, PresetConstraints(22))

                    val signatureRef = ControlKeys.signatureKey
                    val signatureScope = ConstraintScope(signatureRef.id)
                    // Signature uses LARGE in landscape and MEDIUM in portrait, and its end aligns
                    // with the close button's end.
                    signatureScope.position(if (isLandscape) PositionFlags.LARGE else PositionFlags.MEDIUM)
                    signatureScope.end.linkTo(ControlKeys.closeKey.end)
                    blocks.addAll(signatureScope.blocks)

                    val closeRef = ControlKeys.closeKey
                    // Close and signature are stacked with the top and bottom insets. The other
                    // branches pass start and end insets to ConstraintOffsetLambda instead.
                    ControlKeys.stackTexts(
                        this,
                        arrayOf(closeRef, signatureRef),
                        TextStyle.DENSE,
                        ConstraintOffsetLambda(insets.topInset, insets.bottomInset, 11)
                    )

                    val closeScope = ConstraintScope(closeRef.id)
                    // The close start is the content margin plus the start inset from the parent
                    // start.
                    closeScope.start.linkTo(closeScope.parent.start, Dimens.contentMargin + insets.startInset)
                    closeScope.position(if (isLandscape) PositionFlags.LARGE else PositionFlags.SMALL)
                    blocks.addAll(closeScope.blocks)

                    val artworkRef = ControlKeys.artworkKey
                    val titleRef = ControlKeys.titleKey
                    ControlKeys.constrainTextPair(
                        this,
                        arrayOf(artworkRef, titleRef),
                        TextStyle.REGULAR,
                        InsetConstraint(insets.endInset, 2)
                    )
                    // ConstrainMarginBlock adds the top and bottom insets to the content margin.
                    // In landscape the bottom inset has no effect, because no bottom link is made.
                    constrain(artworkRef, ConstrainMarginBlock(insets.topInset, insets.bottomInset, isLandscape))
                    constrain(titleRef, PresetConstraints(23))

                    val subtitleScope = ConstraintScope(ControlKeys.subtitleKey.id)
                    val subtitleAnchors = ControlKeys.titleKey
                    subtitleScope.start.linkTo(subtitleAnchors.start)
                    subtitleScope.bottom.linkTo(subtitleAnchors.top)
                    blocks.addAll(subtitleScope.blocks)

                    constrain(ControlKeys.positionKey, PresetConstraints(24))

                    // Controls match the title's start and end and sit below it by the content
                    // margin.
                    val controlsScope = ConstraintScope(ControlKeys.controlsKey.id)
                    val controlsAnchors = ControlKeys.titleKey
                    controlsScope.end.linkTo(controlsAnchors.end)
                    controlsScope.start.linkTo(controlsAnchors.start)
                    controlsScope.top.linkTo(controlsAnchors.bottom, Dimens.contentMargin)
                    blocks.addAll(controlsScope.blocks)

                    constrain(ControlKeys.timeBarKey, PresetConstraints(19))

                    // Options align to the time bar's end and hang directly below it with no
                    // margin.
                    val optionsScope = ConstraintScope(ControlKeys.optionsKey.id)
                    val timeBarAnchors = ControlKeys.timeBarKey
                    optionsScope.end.linkTo(timeBarAnchors.end)
                    optionsScope.top.linkTo(timeBarAnchors.bottom)
                    blocks.addAll(optionsScope.blocks)

                    constrain(ControlKeys.backgroundKey, PresetConstraints(20))
                    constrain(ControlKeys.videoSurfaceKey, PresetConstraints(21))
                }
            }
        }
    }
}
