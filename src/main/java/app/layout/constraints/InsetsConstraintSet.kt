/*
 * Builds one of four layouts of the same control references into a constraint set. invoke picks a
 * builder from variant: 0 compact, 1 landscape, 2 portrait, and any other value, negative ones
 * included, the short portrait builder. Each builder creates a k1.k for a ControlKeys entry, ties
 * its anchors to other references or to the parent with offsets taken from Dimens and the four
 * insets fields, then appends that element's b list to the scope's d list. References that get no
 * k1.k are handed to scope.P with preset or offset blocks, and the scope is filled in place.
 */
package app.layout.constraints

import common.ConstrainBlocks
import theme.Dimens

/**
 * Fills a constraint set with one of four arrangements of the same references,
 * selected by [variant] and offset by [insets].
 */
class InsetsConstraintSet(
    @JvmField val insets: e1.g_2,
    @JvmField val variant: Int,
) : (Any?) -> Unit {

    /**
     * The scope must be a k1.x_2; any other type, or null, makes the cast throw before a builder
     * runs.
     */
    override fun invoke(scope: Any?) {
        when (variant) {
            0 -> buildCompactMode(scope as k1.x_2)
            1 -> buildLandscapeMode(scope as k1.x_2)
            2 -> buildPortraitMode(scope as k1.x_2)
            else -> buildPortraitModeShort(scope as k1.x_2)
        }
    }

    /**
     * In the compact layout message sits under ctrlLine, close is offset from its parent by
     * insets.c and insets.b, and artistBelow and toolbar are chained with k1.g_2.e instead of the
     * k1.g_2.d the other builders use.
     */
    private fun buildCompactMode(scope: k1.x_2) {
        val insets = insets
        val visibility = app.layout.H_2.d

        val message = k1.k(ControlKeys.message.a)
        val messageParent = message.c
        k1.k.b(message, messageParent.b, messageParent.d)
        x5.b_2.v(message.e, ControlKeys.ctrlLine.e, Dimens.margin, 4)
        // Every k1.k built in this method appends its b list to this one list, while references
        // passed to scope.P are left to that call.
        val refs = scope.d as ArrayList<Any?>
        refs.addAll(message.b)
        scope.P(ControlKeys.pyramid, PresetConstraints(15))

        val signature = k1.k(ControlKeys.signature.a)
        signature.f(visibility)
        refs.addAll(signature.b)

        val close = k1.k(ControlKeys.close.a)
        val closeParent = close.c
        val endInset = insets.c
        // The offset adds insets.c to Dimens.spacing, so with spacing 8 and insets.c 24 close is
        // placed 32 from the parent's d anchor.
        J2.w_2.r(close.f, closeParent.d, Dimens.spacing + endInset, 4)
        x5.b_2.v(close.e, closeParent.c, Dimens.topMargin + insets.b, 4)
        refs.addAll(close.b)
        scope.P(ControlKeys.restart, PresetConstraints(16))
        scope.P(ControlKeys.ctrlLine, ConstraintOffsetLambda(insets.a, endInset, 10))

        val toolbarRef = ControlKeys.toolbar
        val toolbar = k1.k(toolbarRef.a)
        // The offset from the parent's e anchor is insets.d plus Dimens.spacing, so with insets.d
        // at 0 only the spacing remains.
        x5.b_2.v(toolbar.g, toolbar.c.e, insets.d + Dimens.spacing, 4)
        toolbar.e(0.3f)
        refs.addAll(toolbar.b)

        val title = k1.k(ControlKeys.title.a)
        val ctrlLine = ControlKeys.ctrlLine
        J2.w_2.r(title.d, ctrlLine.b, Dimens.spacing, 4)
        x5.b_2.v(title.g, ctrlLine.c, 0f, 6)
        refs.addAll(title.b)

        val artistBelowRef = ControlKeys.artistBelow
        // artistBelow is chained first and only then given preset 18 through scope.P, while
        // toolbar already has its own anchors from above.
        ControlKeys.horizontalChain(scope, arrayOf(artistBelowRef, toolbarRef), k1.g_2.e, PresetConstraints(17))
        scope.P(artistBelowRef, PresetConstraints(18))

        val artistRow = k1.k(ControlKeys.artistRow.a)
        val artistBelow = ControlKeys.artistBelow
        x5.b_2.v(artistRow.g, artistBelow.c, 0f, 6)
        J2.w_2.r(artistRow.d, artistBelow.b, 0f, 6)
        refs.addAll(artistRow.b)

        val rowContent = k1.k(ControlKeys.rowContent.a)
        // rowContent stacks insets.c with Dimens.endMargin, while close pairs the same inset with
        // Dimens.spacing.
        J2.w_2.r(rowContent.f, rowContent.c.d, endInset + Dimens.endMargin, 4)
        x5.b_2.v(rowContent.g, ControlKeys.ctrlLine.c, 0f, 6)
        refs.addAll(rowContent.b)
        scope.P(ControlKeys.controls, PresetConstraints(13))
        scope.P(ControlKeys.sliders, PresetConstraints(14))
    }

    /**
     * In the landscape layout message, pyramid, signature, artistRow and restart are handled
     * first, and signature, artistRow and restart all receive the shared visibility value. close
     * then belongs to two chains at once: a horizontal one with artistBelow and rowContent, and a
     * vertical one with toolbar, title and ctrlLine.
     */
    private fun buildLandscapeMode(scope: k1.x_2) {
        val insets = insets
        val visibility = app.layout.H_2.d

        val message = k1.k(ControlKeys.message.a)
        val messageParent = message.c
        // Links all four sides to the parent with a top margin of -130; the mask marks the other arguments as defaults
        k1.k.c(message, messageParent.b, messageParent.c, messageParent.d, messageParent.e, -130f, 16336)
        val refs = scope.d as ArrayList<Any?>
        refs.addAll(message.b)
        scope.P(ControlKeys.pyramid, PresetConstraints(6))

        val signature = k1.k(ControlKeys.signature.a)
        signature.f(visibility)
        refs.addAll(signature.b)

        val artistRow = k1.k(ControlKeys.artistRow.a)
        artistRow.f(visibility)
        refs.addAll(artistRow.b)

        val restart = k1.k(ControlKeys.restart.a)
        restart.f(visibility)
        refs.addAll(restart.b)

        val closeRef = ControlKeys.close
        val artistBelowRef = ControlKeys.artistBelow
        val rowContentRef = ControlKeys.rowContent
        val chainStyle = k1.g_2.d
        val endInset = insets.c
        val startInset = insets.a
        ControlKeys.horizontalChain(
            scope,
            arrayOf(closeRef, artistBelowRef, rowContentRef),
            chainStyle,
            ConstraintOffsetLambda(endInset, startInset, 4)
        )
        scope.P(artistBelowRef, PresetConstraints(7))

        // rowContent is tied to close's c and e anchors with offset 0f, so both follow the
        // position the chains give close.
        val rowContent = k1.k(rowContentRef.a)
        val close = ControlKeys.close
        x5.b_2.v(rowContent.e, close.c, 0f, 6)
        x5.b_2.v(rowContent.g, close.e, 0f, 6)
        refs.addAll(rowContent.b)

        val toolbarRef = ControlKeys.toolbar
        val titleRef = ControlKeys.title
        val ctrlLineRef = ControlKeys.ctrlLine
        // insets.b and insets.d go to this offset block, and title's anchor to ctrlLine is added
        // after the chain is declared.
        ControlKeys.verticalChain(
            scope,
            arrayOf(closeRef, toolbarRef, titleRef, ctrlLineRef),
            chainStyle,
            ConstraintOffsetLambda(insets.b, insets.d, 5)
        )
        scope.P(toolbarRef, PresetConstraints(8))

        val title = k1.k(titleRef.a)
        J2.w_2.r(title.d, ControlKeys.ctrlLine.b, Dimens.spacing, 4)
        refs.addAll(title.b)
        scope.P(ctrlLineRef, ConstraintOffsetLambda(startInset, endInset, 3))
        scope.P(ControlKeys.controls, PresetConstraints(4))
        scope.P(ControlKeys.sliders, PresetConstraints(5))
    }

    /**
     * The portrait layout repeats the compact builder's message, close, ctrlLine and title steps.
     * It chains artistBelow, toolbar and rowContent, then hangs artistBelow and rowContent on
     * toolbar's c and e anchors.
     */
    private fun buildPortraitMode(scope: k1.x_2) {
        val insets = insets
        val visibility = app.layout.H_2.d

        val message = k1.k(ControlKeys.message.a)
        val messageParent = message.c
        k1.k.b(message, messageParent.b, messageParent.d)
        x5.b_2.v(message.e, ControlKeys.ctrlLine.e, Dimens.margin, 4)
        val refs = scope.d as ArrayList<Any?>
        refs.addAll(message.b)
        scope.P(ControlKeys.pyramid, PresetConstraints(27))

        val signature = k1.k(ControlKeys.signature.a)
        signature.f(visibility)
        refs.addAll(signature.b)

        val close = k1.k(ControlKeys.close.a)
        val closeParent = close.c
        val endInset = insets.c
        J2.w_2.r(close.f, closeParent.d, Dimens.spacing + endInset, 4)
        x5.b_2.v(close.e, closeParent.c, Dimens.topMargin + insets.b, 4)
        refs.addAll(close.b)
        scope.P(ControlKeys.restart, PresetConstraints(28))
        scope.P(ControlKeys.ctrlLine, ConstraintOffsetLambda(insets.a, endInset, 12))

        val title = k1.k(ControlKeys.title.a)
        val ctrlLine = ControlKeys.ctrlLine
        J2.w_2.r(title.d, ctrlLine.b, Dimens.spacing, 4)
        x5.b_2.v(title.g, ctrlLine.c, 0f, 6)
        refs.addAll(title.b)

        val artistBelowRef = ControlKeys.artistBelow
        val toolbarRef = ControlKeys.toolbar
        val rowContentRef = ControlKeys.rowContent
        ControlKeys.horizontalChain(
            scope,
            arrayOf(artistBelowRef, toolbarRef, rowContentRef),
            k1.g_2.d,
            PresetConstraints(29)
        )

        // toolbar gets its k1.k only after the chain with preset 29 is declared, and its offset
        // from the parent's e anchor is insets.d plus Dimens.spacing.
        val toolbar = k1.k(toolbarRef.a)
        x5.b_2.v(toolbar.g, toolbar.c.e, insets.d + Dimens.spacing, 4)
        refs.addAll(toolbar.b)

        val artistBelow = k1.k(artistBelowRef.a)
        val toolbarAnchors = ControlKeys.toolbar
        x5.b_2.v(artistBelow.e, toolbarAnchors.c, 0f, 6)
        x5.b_2.v(artistBelow.g, toolbarAnchors.e, 0f, 6)
        refs.addAll(artistBelow.b)

        val artistRow = k1.k(ControlKeys.artistRow.a)
        val artistBelowAnchors = ControlKeys.artistBelow
        x5.b_2.v(artistRow.g, artistBelowAnchors.c, 0f, 6)
        J2.w_2.r(artistRow.d, artistBelowAnchors.b, 0f, 6)
        refs.addAll(artistRow.b)

        val rowContent = k1.k(rowContentRef.a)
        val rowToolbar = ControlKeys.toolbar
        x5.b_2.v(rowContent.e, rowToolbar.c, 0f, 6)
        x5.b_2.v(rowContent.g, rowToolbar.e, 0f, 6)
        refs.addAll(rowContent.b)
        scope.P(ControlKeys.controls, PresetConstraints(25))
        scope.P(ControlKeys.sliders, PresetConstraints(26))
    }

    /**
     * The short portrait layout runs for every variant outside 0 to 2. pyramid and artistBelow
     * take ConstrainBlocks from common rather than PresetConstraints, and message is placed last,
     * 150f from the parent's c anchor, instead of under ctrlLine.
     */
    private fun buildPortraitModeShort(scope: k1.x_2) {
        val insets = insets
        val visibility = app.layout.H_2.d

        scope.P(ControlKeys.pyramid, ConstrainBlocks(28))

        val signature = k1.k(ControlKeys.signature.a)
        signature.f(visibility)
        val refs = scope.d as ArrayList<Any?>
        refs.addAll(signature.b)

        val restart = k1.k(ControlKeys.restart.a)
        restart.f(visibility)
        refs.addAll(restart.b)

        val artistBelowRef = ControlKeys.artistBelow
        val closeRef = ControlKeys.close
        val startInset = insets.a
        val endInset = insets.c
        // Only artistBelow and close are chained here, and close's other anchor is set below from
        // the parent's c anchor with insets.b plus Dimens.spacing.
        ControlKeys.horizontalChain(
            scope,
            arrayOf(artistBelowRef, closeRef),
            k1.g_2.d,
            ConstraintOffsetLambda(startInset, endInset, 0)
        )
        scope.P(artistBelowRef, ConstrainBlocks(29))

        val artistRow = k1.k(ControlKeys.artistRow.a)
        val artistBelow = ControlKeys.artistBelow
        x5.b_2.v(artistRow.e, artistBelow.c, 0f, 6)
        J2.w_2.r(artistRow.d, artistBelow.b, 0f, 6)
        refs.addAll(artistRow.b)

        val close = k1.k(closeRef.a)
        x5.b_2.v(close.e, close.c.c, insets.b + Dimens.spacing, 4)
        refs.addAll(close.b)

        val toolbar = k1.k(ControlKeys.toolbar.a)
        val ctrlLine = ControlKeys.ctrlLine
        val toolbarParent = toolbar.c
        // A single call ties toolbar to ctrlLine's b and d and to its parent's c and e, passing 0f
        // where the landscape message passes -130f.
        k1.k.c(toolbar, ctrlLine.b, toolbarParent.c, ctrlLine.d, toolbarParent.e, 0f, 16368)
        refs.addAll(toolbar.b)

        val rowContent = k1.k(ControlKeys.rowContent.a)
        val rowCtrlLine = ControlKeys.ctrlLine
        J2.w_2.r(rowContent.f, rowCtrlLine.d, 0f, 6)
        x5.b_2.v(rowContent.g, rowCtrlLine.c, 0f, 6)
        refs.addAll(rowContent.b)
        scope.P(ControlKeys.ctrlLine, ConstraintOffsetLambda(startInset, endInset, 1))

        val title = k1.k(ControlKeys.title.a)
        val spacing = Dimens.spacing
        J2.w_2.r(title.d, ControlKeys.ctrlLine.b, spacing, 4)
        // The offset from the parent's e anchor is spacing plus insets.d, so with spacing 8 and
        // insets.d 16 it is 24.
        x5.b_2.v(title.g, title.c.e, spacing + insets.d, 4)
        refs.addAll(title.b)

        val message = k1.k(ControlKeys.message.a)
        val messageParent = message.c
        k1.k.b(message, messageParent.b, messageParent.d)
        x5.b_2.v(message.e, messageParent.c, 150f, 4)
        refs.addAll(message.b)
    }
}
