/*
 * Applies one of thirteen fixed constraint recipes to a layout scope, chosen by [variant]. Each
 * recipe adds the constructor's two offsets to a spacing token. Horizontal recipes link start and
 * end to the parent, and the SlotPair recipes link top and bottom instead. Several ConstraintScope
 * recipes also set a fill dimension or attach one edge to a shared ControlKeys reference. The
 * target must be the scope type its variant expects, or the cast throws.
 */
package app.layout.constraints

import app.anchors.ConstraintKt
import app.layout.ConstraintScope
import app.layout.DimensionType
import app.layout.DimensionValue
import app.layout.HorizontalAnchorScope
import app.layout.SlotPair
import app.theme.Spacing
import app.widgets.PlaylistIcons

// Links a scope to its parent with [startOffset]/[endOffset] plus a spacing; the variant picks scope and spacing.
class ConstraintOffsetLambda(val startOffset: Float, val endOffset: Float,
                             val variant: Int) : Function1<Any, Unit> {
    override fun invoke(target: Any) {
        // Any variant outside 0..11, including a negative one, takes the else branch. Worked case:
        // variant 0 with startOffset 8 and endOffset 2 links start at 8 + Spacing.wide and end at
        // Spacing.wide + 2. The same spacing goes on both sides, so only the offsets make the
        // result asymmetric.
        when (variant) {
            0 -> {
                val scope = target as HorizontalAnchorScope
                val parent = scope.parent
                val margin = Spacing.wide
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, margin + endOffset, 4)
            }
            1 -> {
                val scope = target as ConstraintScope
                val parent = scope.parent
                val margin = Spacing.regular
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, margin + endOffset, 4)
                // The bottom edge sits directly on top of ControlKeys.lowerRef with no gap, and
                // neither offset applies to this link.
                ConstraintKt.linkTo(scope.bottom, ControlKeys.lowerRef.top, 0.0f, 6)
                scope.setDimension(DimensionValue(DimensionType.fill))
            }
            2 -> {
                val scope = target as HorizontalAnchorScope
                val parent = scope.parent
                val margin = Spacing.compact
                // Variants 2 and 4 produce identical links, so editing one branch leaves the other
                // unchanged.
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, margin + endOffset, 4)
            }
            3 -> {
                val scope = target as ConstraintScope
                val parent = scope.parent
                val margin = Spacing.edge
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, margin + endOffset, 4)
                scope.setDimension(DimensionValue(DimensionType.fill))
            }
            4 -> {
                val scope = target as HorizontalAnchorScope
                val parent = scope.parent
                val margin = Spacing.compact
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, margin + endOffset, 4)
            }
            5 -> {
                // In the SlotPair variants startOffset feeds the top link and endOffset the bottom
                // link. Here the two offsets act along the vertical axis.
                val scope = target as SlotPair
                val parent = scope.parent
                val margin = Spacing.compact
                ConstraintKt.linkTo(scope.top, parent.top, startOffset + margin, 4)
                ConstraintKt.linkTo(scope.bottom, parent.bottom, margin + endOffset, 4)
            }
            6 -> {
                val scope = target as ConstraintScope
                val parent = scope.parent
                val margin = Spacing.edge
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, endOffset + margin, 4)
                scope.setDimension(DimensionValue(DimensionType.fill))
                // The top follows the bottom of ControlKeys.upperRef with a Spacing.regular gap,
                // while the sides use Spacing.edge.
                ConstraintKt.linkTo(scope.top, ControlKeys.upperRef.bottom, Spacing.regular, 4)
            }
            7 -> {
                val scope = target as ConstraintScope
                val parent = scope.parent
                val margin = Spacing.regular
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, endOffset + margin, 4)
                // The Spacing.regular used for the sides is also the gap below
                // ControlKeys.headerRef. Unlike variant 6, no fill dimension is set.
                ConstraintKt.linkTo(scope.top, ControlKeys.headerRef.bottom, margin, 4)
            }
            8 -> {
                val scope = target as HorizontalAnchorScope
                val parent = scope.parent
                val margin = Spacing.regular
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, margin + endOffset, 4)
            }
            9 -> {
                val scope = target as ConstraintScope
                val parent = scope.parent
                val margin = Spacing.edge
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, endOffset + margin, 4)
                scope.setDimension(DimensionValue(DimensionType.fill))
            }
            10 -> {
                val scope = target as ConstraintScope
                val parent = scope.parent
                val margin = Spacing.edge
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, endOffset + margin, 4)
                // Variant 10 and the else branch run the same four steps, so an unknown variant
                // lays out exactly like variant 10.
                ConstraintKt.linkTo(scope.bottom, ControlKeys.footerRef.top, Spacing.compact, 4)
                scope.setDimension(DimensionValue(DimensionType.fill))
            }
            11 -> {
                val scope = target as SlotPair
                val parent = scope.parent
                val margin = Spacing.regular
                ConstraintKt.linkTo(scope.top, parent.top, startOffset + margin, 4)
                ConstraintKt.linkTo(scope.bottom, parent.bottom, margin + endOffset, 4)
            }
            else -> {
                val scope = target as ConstraintScope
                val parent = scope.parent
                val margin = Spacing.edge
                PlaylistIcons.linkTo(scope.start, parent.start, startOffset + margin, 4)
                PlaylistIcons.linkTo(scope.end, parent.end, endOffset + margin, 4)
                ConstraintKt.linkTo(scope.bottom, ControlKeys.footerRef.top, Spacing.compact, 4)
                scope.setDimension(DimensionValue(DimensionType.fill))
            }
        }
    }
}
