/*
 * Holds every argument of one TextWithArrow call so the same call can be repeated later with only
 * a composer.
 */
package app.chip

import E.h0_2
import Q0.J_2

/**
 * Restarts [LibraryComposables.TextWithArrow] with the arguments it was first called with.
 */
class TextLabelContent(
        @JvmField val text: CharSequence,
        @JvmField val modifier: i0.p_2?,
        @JvmField val style: J_2?,
        @JvmField val callback: (() -> Unit)?,
        @JvmField val paddings: h0_2?,
        @JvmField val changedFlags: Int,
        @JvmField val defaultFlags: Int
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.r_2
        p2 as Int
        // p2 must be an Int or the cast throws, but its value is unused; changedFlags is OR-ed
        // with 1 and passed through W.e_2.d0, and defaultFlags is passed unchanged.
        LibraryComposables.TextWithArrow(text, modifier, style, callback, paddings, composer, W.e_2.d0(changedFlags or 1), defaultFlags)
        return Unit
    }
}
