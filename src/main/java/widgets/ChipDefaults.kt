/*
 * Holds default colors and alignment and the two chip entry points, ChipContainer and
 * ClickableChip. Each folds its arguments into dirty words of three bits per argument. When every
 * slot passes a mask test, it takes the skip path; otherwise it hands the arguments to
 * ChipContainerContent or ClickableChipContent through W.e_2.a. Both end by storing a restart
 * lambda in scope.d that calls the same function again.
 */
package widgets

import Q.S
import Q.U
import Q.c0_2
import S6.Alignment
import W.r_2
import i0.p_2
import p0.L_2
import p0.t_2
import z.u_2

object ChipDefaults {

    init {
        K.f_2.a(0)
    }

    /** Default background color: the base color at 80% alpha. */
    @JvmField
    val DefaultBackground: Long =
        t_2.b(
            t_2.d,
            0.8F
        )

    /** Default content color: a cool gray at 70% alpha. */
    @JvmField
    val DefaultContent: Long =
        t_2.b(
            L_2.d(4289115336L),
            0.7F,
        )

    /** Default content alignment. */
    @JvmField
    val DefaultAlignment: Alignment = Alignment.TOP_LEFT

    /**
     * Renders a non-clickable chip container and provides the content color to its content.
     */
    @JvmStatic
    fun ChipContainer(
        modifier: p_2,
        interactionSource: K.e_2,
        background: Long,
        content: Long,
        border: u_2?,
        elevation: Float,
        alignment: Alignment,
        backgroundColor: Long,
        contentColor: Long,
        contentContent: e0.a_2,
        composer: r_2,
        changed: Int,
        defaults: Int,
    ) {
        // These are rebound because defaults bits 4, 8 and 0x40 may replace them below, and the
        // replaced values also go into ChipContainerRestart.
        var background = background
        var content = content
        var alignment = alignment
        composer.Y(-822620705)
        // Each argument owns a 3-bit slot in dirty, starting at bit 1. A slot that the caller left
        // at 0 is filled with its 4 value when the composer check returns true, and with its 2
        // value otherwise. E.g. changed 0 with composer.f(modifier) true gives dirty 4.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.f(interactionSource)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            // A background taken from defaults is never compared: with bit 4 set in defaults, the
            // slot gets 128 whatever background holds.
            dirty = dirty or if ((defaults and 4) == 0 && composer.e(background)) 256 else 128
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or if ((defaults and 8) == 0 && composer.e(content)) 2048 else 1024
        }
        // border is not compared; its slot is always set to 0x6000, which passes the skip test
        // below.
        dirty = dirty or 0x6000
        if ((changed and 0x70000) == 0) {
            dirty = dirty or if (composer.c(elevation)) 131072 else 65536
        }
        val alignmentDefault = defaults and 0x40
        // With defaults bit 0x40, the alignment slot becomes 0x180000, which also passes the skip
        // test.
        if (alignmentDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or if (composer.f(alignment)) 1048576 else 524288
        }
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or if (composer.e(backgroundColor)) 8388608 else 4194304
        }
        if ((changed and 0xe000000) == 0) {
            dirty = dirty or if (composer.e(contentColor)) 67108864 else 33554432
        }
        if ((changed and 0x70000000) == 0) {
            dirty = dirty or if (composer.h(contentContent)) 536870912 else 268435456
        }
        // The skip test keeps each slot's low and high bit plus bit 0 and expects 0x12492492.
        // Every slot must have its low bit set and its high bit clear, and bit 0 must be clear. A
        // slot holding its 2 value passes, one holding 4 fails, and changed with bit 0 set always
        // fails.
        val currentBorder: u_2?
        if ((dirty and 0x5b6db6db) == 306783378 && composer.A()) {
            composer.Q()
            currentBorder = border
        } else {
            composer.S()
            // When bit 0 of changed is set and composer.z() is false, the passed values are kept;
            // otherwise the values flagged in defaults are resolved.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.Q()
                currentBorder = border
            } else {
                // Background is resolved first because U.b derives the default content from it.
                if ((defaults and 4) != 0) {
                    background = (composer.k(U.a) as S).a()
                }
                content = if ((defaults and 8) != 0) U.b(background, composer) else content
                alignment = if (alignmentDefault != 0) DefaultAlignment else alignment
                // In this path border is kept as passed.
                currentBorder = border
            }
            composer.s()
            // The resolved content goes through t_2 and c0_2.a.a. The body lambda gets the
            // resolved background and alignment but the caller's backgroundColor and contentColor.
            W.e_2.a(
                c0_2.a.a(t_2(content)),
                e0.b_2.b(
                    composer,
                    466682143,
                    ChipContainerContent(modifier, interactionSource, backgroundColor, contentColor, elevation, alignment, currentBorder, background, contentContent)
                ),
                composer,
                56
            )
        }
        // Stored on both paths, with the original changed and defaults words next to the possibly
        // resolved values.
        val scope = composer.t()
        if (scope != null) {
            scope.d = ChipContainerRestart(
                modifier, interactionSource, background, content, currentBorder, elevation, alignment,
                backgroundColor, contentColor, contentContent, changed, defaults
            )
        }
    }

    /**
     * Renders a clickable chip container and provides the content color to its content.
     */
    @JvmStatic
    fun ClickableChip(
        onClick: () -> Unit,
        modifier: p_2,
        enabled: Boolean,
        interactionSource: K.e_2,
        background: Long,
        content: Long,
        border: u_2?,
        elevation: Float,
        shape: D.l_2,
        alignment: Alignment,
        backgroundColor: Long,
        contentColor: Long,
        contentContent: e0.a_2,
        composer: r_2,
        changed: Int,
        changed1: Int,
    ) {
        composer.Y(1901440018)
        // Ten slots fill bits 1 to 30 of dirty, so backgroundColor, contentColor and
        // contentContent go into dirty1, built from changed1 by the same 4-or-2 rule.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.h(onClick)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.f(modifier)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or if (composer.g(enabled)) 256 else 128
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (composer.f(interactionSource)) 2048 else 1024
        }
        if ((changed and 0xe000) == 0) {
            dirty = dirty or if (composer.e(background)) 16384 else 8192
        }
        if ((changed and 0x70000) == 0) {
            dirty = dirty or if (composer.e(content)) 131072 else 65536
        }
        if ((changed and 0x380000) == 0) {
            dirty = dirty or if (composer.f(border)) 1048576 else 524288
        }
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or if (composer.c(elevation)) 8388608 else 4194304
        }
        if ((changed and 0xe000000) == 0) {
            dirty = dirty or if (composer.f(shape)) 67108864 else 33554432
        }
        if ((changed and 0x70000000) == 0) {
            dirty = dirty or if (composer.f(alignment)) 536870912 else 268435456
        }
        var dirty1 = if ((changed1 and 0xe) == 0) {
            (if (composer.e(backgroundColor)) 4 else 2) or changed1
        } else {
            changed1
        }
        if ((changed1 and 0x70) == 0) {
            dirty1 = dirty1 or if (composer.e(contentColor)) 32 else 16
        }
        if ((changed1 and 0x380) == 0) {
            dirty1 = dirty1 or if (composer.h(contentContent)) 256 else 128
        }
        // Both words must pass: dirty against the mask used in ChipContainer, and dirty1 against
        // 0x2db with target 146.
        if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db) == 146 && composer.A()) {
            composer.Q()
        } else {
            composer.S()
            if ((changed and 1) != 0 && !composer.z()) {
                composer.Q()
            }
            composer.s()
            W.e_2.a(
                c0_2.a.a(t_2(content)),
                e0.b_2.b(
                    composer,
                    -889917230,
                    ClickableChipContent(
                        modifier, interactionSource, backgroundColor, contentColor, elevation, alignment,
                        border, background, shape, enabled, onClick, contentContent
                    )
                ),
                composer,
                56
            )
        }
        // As in ChipContainer, the restart lambda is stored on both paths with the original
        // changed and changed1.
        val scope = composer.t()
        if (scope != null) {
            scope.d = ClickableChipRestart(
                onClick, modifier, enabled, interactionSource, background, content, border, elevation,
                shape, alignment, backgroundColor, contentColor, contentContent, changed, changed1
            )
        }
    }
}
