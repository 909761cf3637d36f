/*
 * Draws an icon-and-text layout chosen by kind, taking the composer from p2 and change flags from
 * p3; p1 is never read. Each kind first checks the flags and composer.A() to decide whether to
 * skip, and otherwise draws icon when non-null, then the text. Kinds 0, 3, 5 and any unmatched
 * kind build the text with a Q0.c_2 builder and draw it via m3_2.c with padding and fontWeight;
 * kinds 1, 2 and 4 pass text to m3_2.c or m3_2.b. On paths that return normally, each composer.X
 * call is matched by a later composer.r(false).
 */
package app.ui.menu

import Q.d1_2
import Q.m3_2
import app.chip.UnitLambdaSwitch
import app.layout.constraints.ParamCheckLambda
import app.library.UnitLambda

/**
 * icon may be null, in which case no image is drawn; a null text makes kinds 1, 2 and 4 throw,
 * while kind 5 and the else branch only leave out the detail line.
 */
class MenuItemContent(
    val icon: u0.b_2?,
    val text: CharSequence?,
    val kind: Int
) : T7.f_2 {
    /**
     * The result is the same H7.o_2.a for every kind that does not throw; all drawing happens as
     * calls on the composer.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 0 and 3 differ only in onTextLayout; kinds 1, 2 and 4 differ in onTextLayout and,
        // for kind 1, the first group key; kind 5 and the else branch differ in heading word and
        // onTextLayout.
        when (kind) {
            0 -> {
                val composer = p2 as W.r_2
                // p3 must be a Number or the cast throws, and p2 must be a W.r_2 for the same
                // reason.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && composer.A()) {
                    // On the skip path icon and text are not read and nothing is drawn.
                    composer.Q()
                } else {
                    composer.X(-214057303)
                    val painter = icon
                    // With icon null, the group opened just above is closed at once by the next
                    // composer.r(false) with nothing inside it.
                    if (painter != null) {
                        d1_2.a(painter, null, null, 0L, composer, 56, 12)
                    }
                    composer.r(false)
                    composer.X(-214057061)
                    // Only c is called on the builder before h() in kinds 0 and 3; kind 5 and the
                    // else branch also push a styled detail span.
                    val builder = Q0.c_2()
                    builder.c(text)
                    val annotated = builder.h()
                    composer.r(false)
                    // padded is i0.m_2.a passed through a_2.l with 16f as its first float; the
                    // button kinds draw text on the bare i0.m_2.a instead.
                    val padded = androidx.compose.foundation.layout.a_2.l(i0.m_2.a, 16f, 0.0f, 2)
                    // fontWeight reaches m3_2.c only in the padded layouts; kinds 1, 2 and 4 pass
                    // null in that slot.
                    val fontWeight = V0.y_2.g
                    composer.X(-1966200441)
                    val unspecifiedColor = p0.t_2.h
                    val unspecifiedSize = e1.n_2.c
                    val inlineContent = I7.w_2.a
                    val onTextLayout = TextLayoutLambda.dropdownItemText
                    // style is read with composer.k(m3_2.a) on each call and cast to Q0.J_2, which
                    // throws if the value there has another type.
                    val style = composer.k(m3_2.a) as Q0.J_2
                    composer.X(-1248555161)
                    m3_2.c(
                        annotated, padded, unspecifiedColor, unspecifiedSize, null, fontWeight, null,
                        unspecifiedSize, null, null, unspecifiedSize, 2, true, 2, 1, inlineContent,
                        onTextLayout, style, composer, 196656, 265264, 0
                    )
                    composer.r(false)
                    composer.r(false)
                }
            }
            // Kind 1 gives the icon a modifier built by a_2.n from i0.m_2.a with Q.G_2.d as third
            // float and 11 as last int, and draws text on i0.m_2.a without a weight.
            1 -> {
                val composer = p2 as W.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(-660232979)
                    val modifier = i0.m_2.a
                    val painter = icon
                    if (painter != null) {
                        d1_2.a(
                            painter, null,
                            androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, Q.G_2.d, 0.0f, 11),
                            0L, composer, 56, 8
                        )
                    }
                    composer.r(false)
                    composer.X(-2062983537)
                    val unspecifiedColor = p0.t_2.h
                    val unspecifiedSize = e1.n_2.c
                    val style = composer.k(m3_2.a) as Q0.J_2
                    composer.X(-1966200441)
                    val inlineContent = I7.w_2.a
                    val onTextLayout = TextLayoutLambda.buttonText
                    val label = text
                    // A Q0.f_2 label is drawn by m3_2.c with inlineContent, while a String is
                    // drawn by m3_2.b, which gets no inlineContent; the other arguments match
                    // apart from the middle trailing int.
                    if (label is Q0.f_2) {
                        composer.X(-1248555161)
                        m3_2.c(
                            label, modifier, unspecifiedColor, unspecifiedSize, null, null, null,
                            unspecifiedSize, null, null, unspecifiedSize, 2, true, 1, 1, inlineContent,
                            onTextLayout, style, composer, 0, 262192, 0
                        )
                        composer.r(false)
                    } else {
                        // Any other label reaches this throw, null included, since null is neither
                        // Q0.f_2 nor String; e.g. text null in kind 1 throws IllegalStateException
                        // instead of drawing.
                        if (label !is String) {
                            composer.X(-1248554284)
                            composer.r(false)
                            throw IllegalStateException(
                                app.main.B_2.c(label, " must be either AnnotatedString or String!!")
                            )
                        }
                        composer.X(-1248554710)
                        m3_2.b(
                            label, modifier, unspecifiedColor, unspecifiedSize, null, null, null,
                            unspecifiedSize, null, null, unspecifiedSize, 2, true, 1, 1, onTextLayout,
                            style, composer, 0, 48, 0
                        )
                        composer.r(false)
                    }
                    composer.r(false)
                    composer.r(false)
                }
            }
            // Kind 2 repeats kind 1 with a different first group key and
            // TextLayoutLambda.outlinedButtonText as onTextLayout.
            2 -> {
                val composer = p2 as W.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(-1005757340)
                    val modifier = i0.m_2.a
                    val painter = icon
                    if (painter != null) {
                        d1_2.a(
                            painter, null,
                            androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, Q.G_2.d, 0.0f, 11),
                            0L, composer, 56, 8
                        )
                    }
                    composer.r(false)
                    composer.X(-2062983537)
                    val unspecifiedColor = p0.t_2.h
                    val unspecifiedSize = e1.n_2.c
                    val style = composer.k(m3_2.a) as Q0.J_2
                    composer.X(-1966200441)
                    val inlineContent = I7.w_2.a
                    val onTextLayout = TextLayoutLambda.outlinedButtonText
                    val label = text
                    if (label is Q0.f_2) {
                        composer.X(-1248555161)
                        m3_2.c(
                            label, modifier, unspecifiedColor, unspecifiedSize, null, null, null,
                            unspecifiedSize, null, null, unspecifiedSize, 2, true, 1, 1, inlineContent,
                            onTextLayout, style, composer, 0, 262192, 0
                        )
                        composer.r(false)
                    } else {
                        // As in kind 1, a null or other non-String label throws here.
                        if (label !is String) {
                            composer.X(-1248554284)
                            composer.r(false)
                            throw IllegalStateException(
                                app.main.B_2.c(label, " must be either AnnotatedString or String!!")
                            )
                        }
                        composer.X(-1248554710)
                        m3_2.b(
                            label, modifier, unspecifiedColor, unspecifiedSize, null, null, null,
                            unspecifiedSize, null, null, unspecifiedSize, 2, true, 1, 1, onTextLayout,
                            style, composer, 0, 48, 0
                        )
                        composer.r(false)
                    }
                    composer.r(false)
                    composer.r(false)
                }
            }
            // Kind 3 repeats kind 0 step for step, taking onTextLayout from UnitLambda instead of
            // TextLayoutLambda.
            3 -> {
                val composer = p2 as W.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(-214057303)
                    val painter = icon
                    if (painter != null) {
                        d1_2.a(painter, null, null, 0L, composer, 56, 12)
                    }
                    composer.r(false)
                    composer.X(-214057061)
                    val builder = Q0.c_2()
                    builder.c(text)
                    val annotated = builder.h()
                    composer.r(false)
                    val padded = androidx.compose.foundation.layout.a_2.l(i0.m_2.a, 16f, 0.0f, 2)
                    val fontWeight = V0.y_2.g
                    composer.X(-1966200441)
                    val unspecifiedColor = p0.t_2.h
                    val unspecifiedSize = e1.n_2.c
                    val inlineContent = I7.w_2.a
                    val onTextLayout = UnitLambda.dropdownItemText
                    val style = composer.k(m3_2.a) as Q0.J_2
                    composer.X(-1248555161)
                    m3_2.c(
                        annotated, padded, unspecifiedColor, unspecifiedSize, null, fontWeight, null,
                        unspecifiedSize, null, null, unspecifiedSize, 2, true, 2, 1, inlineContent,
                        onTextLayout, style, composer, 196656, 265264, 0
                    )
                    composer.r(false)
                    composer.r(false)
                }
            }
            // Kind 4 repeats kind 2, group keys included, and only takes onTextLayout from
            // UnitLambdaSwitch.
            4 -> {
                val composer = p2 as W.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(-1005757340)
                    val modifier = i0.m_2.a
                    val painter = icon
                    if (painter != null) {
                        d1_2.a(
                            painter, null,
                            androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, Q.G_2.d, 0.0f, 11),
                            0L, composer, 56, 8
                        )
                    }
                    composer.r(false)
                    composer.X(-2062983537)
                    val unspecifiedColor = p0.t_2.h
                    val unspecifiedSize = e1.n_2.c
                    val style = composer.k(m3_2.a) as Q0.J_2
                    composer.X(-1966200441)
                    val inlineContent = I7.w_2.a
                    val onTextLayout = UnitLambdaSwitch.outlinedButtonText
                    val label = text
                    if (label is Q0.f_2) {
                        composer.X(-1248555161)
                        m3_2.c(
                            label, modifier, unspecifiedColor, unspecifiedSize, null, null, null,
                            unspecifiedSize, null, null, unspecifiedSize, 2, true, 1, 1, inlineContent,
                            onTextLayout, style, composer, 0, 262192, 0
                        )
                        composer.r(false)
                    } else {
                        // Null text throws here too, so kind 4 requires text to be a Q0.f_2 or a
                        // String.
                        if (label !is String) {
                            composer.X(-1248554284)
                            composer.r(false)
                            throw IllegalStateException(
                                app.main.B_2.c(label, " must be either AnnotatedString or String!!")
                            )
                        }
                        composer.X(-1248554710)
                        m3_2.b(
                            label, modifier, unspecifiedColor, unspecifiedSize, null, null, null,
                            unspecifiedSize, null, null, unspecifiedSize, 2, true, 1, 1, onTextLayout,
                            style, composer, 0, 48, 0
                        )
                        composer.r(false)
                    }
                    composer.r(false)
                    composer.r(false)
                }
            }
            // Kind 5 puts the fixed heading "Audio" into the builder and, only when text is
            // non-null, a styled detail line after it.
            5 -> {
                val composer = p2 as W.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(-214057303)
                    val painter = icon
                    if (painter != null) {
                        d1_2.a(painter, null, null, 0L, composer, 56, 12)
                    }
                    composer.r(false)
                    composer.X(-214057061)
                    val builder = Q0.c_2()
                    // The heading goes in whether or not text is null; with text null, h() follows
                    // with nothing else added.
                    builder.c("Audio")
                    val detail = text
                    if (detail != null) {
                        // Q.c0_2.a is read twice; contentColor feeds dimmedColor, while baseColor
                        // feeds only the luminance calls below.
                        val contentColorLocal = Q.c0_2.a
                        val contentColor = (composer.k(contentColorLocal) as p0.t_2).a
                        val baseColor = (composer.k(contentColorLocal) as p0.t_2).a
                        // Both branches compute the luminance and discard it
                        if ((composer.k(Q.U.a) as Q.S).j()) {
                            p0.L_2.w(baseColor)
                        } else {
                            p0.L_2.w(baseColor)
                        }
                        // dimmedColor comes from contentColor and 0.38f and is the first argument
                        // of the span style.
                        val dimmedColor = p0.t_2.b(contentColor, 0.38f)
                        // detailSize from x5.b_2.q(11) fills the size slot of the span only; the
                        // main text keeps unspecifiedSize.
                        val detailSize = x5.b_2.q(11)
                        val spanSize = e1.n_2.c
                        val spanBackground = p0.t_2.h
                        // g returns an index that f takes back once the detail is added; the
                        // try/finally makes f run even when d throws.
                        val styleIndex = builder.g(
                            Q0.B_2(
                                dimmedColor, detailSize, null, null, null, null, null, spanSize, null, null,
                                null, spanBackground, null, null, null, null
                            )
                        )
                        try {
                            // The newline puts the detail below the heading; e.g. text "Stereo" is
                            // passed to d as "\nStereo".
                            builder.d("\n" + detail)
                        } finally {
                            builder.f(styleIndex)
                        }
                    }
                    // h() is called only after f, so annotated includes the finished detail span
                    // when text is non-null.
                    val annotated = builder.h()
                    composer.r(false)
                    val padded = androidx.compose.foundation.layout.a_2.l(i0.m_2.a, 16f, 0.0f, 2)
                    val fontWeight = V0.y_2.g
                    composer.X(-1966200441)
                    val unspecifiedColor = p0.t_2.h
                    val unspecifiedSize = e1.n_2.c
                    val inlineContent = I7.w_2.a
                    // Apart from this lambda and the heading, the draw call matches kind 0.
                    val onTextLayout = ParamCheckLambda.audioItemText
                    val style = composer.k(m3_2.a) as Q0.J_2
                    composer.X(-1248555161)
                    m3_2.c(
                        annotated, padded, unspecifiedColor, unspecifiedSize, null, fontWeight, null,
                        unspecifiedSize, null, null, unspecifiedSize, 2, true, 2, 1, inlineContent,
                        onTextLayout, style, composer, 196656, 265264, 0
                    )
                    composer.r(false)
                    composer.r(false)
                }
            }
            else -> {
                // Every kind outside 0 to 5, negatives included, lands here and builds the heading
                // "Subtitle" with the same optional detail line as kind 5.
                val composer = p2 as W.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(-214057303)
                    val painter = icon
                    if (painter != null) {
                        d1_2.a(painter, null, null, 0L, composer, 56, 12)
                    }
                    composer.r(false)
                    composer.X(-214057061)
                    val builder = Q0.c_2()
                    builder.c("Subtitle")
                    val detail = text
                    if (detail != null) {
                        val contentColorLocal = Q.c0_2.a
                        val contentColor = (composer.k(contentColorLocal) as p0.t_2).a
                        val baseColor = (composer.k(contentColorLocal) as p0.t_2).a
                        // Both branches compute the luminance and discard it
                        if ((composer.k(Q.U.a) as Q.S).j()) {
                            p0.L_2.w(baseColor)
                        } else {
                            p0.L_2.w(baseColor)
                        }
                        val dimmedColor = p0.t_2.b(contentColor, 0.38f)
                        val detailSize = x5.b_2.q(11)
                        val spanSize = e1.n_2.c
                        val spanBackground = p0.t_2.h
                        val styleIndex = builder.g(
                            Q0.B_2(
                                dimmedColor, detailSize, null, null, null, null, null, spanSize, null, null,
                                null, spanBackground, null, null, null, null
                            )
                        )
                        try {
                            // e.g. text "English" is passed as "\nEnglish", placing it on a line
                            // under "Subtitle".
                            builder.d("\n" + detail)
                        } finally {
                            builder.f(styleIndex)
                        }
                    }
                    val annotated = builder.h()
                    composer.r(false)
                    val padded = androidx.compose.foundation.layout.a_2.l(i0.m_2.a, 16f, 0.0f, 2)
                    val fontWeight = V0.y_2.g
                    composer.X(-1966200441)
                    val unspecifiedColor = p0.t_2.h
                    val unspecifiedSize = e1.n_2.c
                    val inlineContent = I7.w_2.a
                    // Only this lambda and the heading word set this branch apart from kind 5.
                    val onTextLayout = ParamCheckLambda.subtitleItemText
                    val style = composer.k(m3_2.a) as Q0.J_2
                    composer.X(-1248555161)
                    m3_2.c(
                        annotated, padded, unspecifiedColor, unspecifiedSize, null, fontWeight, null,
                        unspecifiedSize, null, null, unspecifiedSize, 2, true, 2, 1, inlineContent,
                        onTextLayout, style, composer, 196656, 265264, 0
                    )
                    composer.r(false)
                    composer.r(false)
                }
            }
        }
        // Reached by every branch except a throw from kinds 1, 2 or 4 on a label that is neither
        // Q0.f_2 nor String.
        return H7.o_2.a
    }
}
