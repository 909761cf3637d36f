/*
 * Renders an editable text row through the (m_2, r_2, Int) -> Unit function type, taking the
 * current value and the enabled flag from the constructor. Every edit goes to the supplied
 * UiStateUpdater, which writes it into a PlayerState field. On each call the code builds a full
 * s0_2 colour set from values read through composer.k. It then passes that set, the shape, a
 * placeholder and the visual transformation to c3_2.a in one call.
 */
package app.ui.screen

import G.m_2
import Q.S
import Q.T2_2
import Q.U
import Q.a2_2
import Q.b0_2
import Q.b2_2
import Q.c0_2
import Q.c3_2
import Q.s0_2
import W.r_2
import X0.A_2
import p0.L_2
import p0.t_2
import app.main.Helpers

/**
 * Text field row; when [enabled] is false the field is read-only.
 */
class ColoredSurfaceItem(
    val enabled: Boolean,
    val value: A_2,
    onValueChange: UiStateUpdater,
) : (m_2, r_2, Int) -> Unit {
    /**
     * Exposes the constructor's UiStateUpdater as a plain (A_2) -> Unit, the form passed to c3_2.a
     * below.
     */
    val onValueChange: (A_2) -> Unit = onValueChange

    override fun invoke(item: m_2, composer: r_2, flags: Int) {
        // The body runs unless the bits of flags picked by mask 81 equal exactly 16 and
        // composer.A() returns true; in that case composer.Q() runs instead. For example, flags 18
        // gives 18 and 81 = 16, so A() decides, while flags 17 gives 17 and never skips.
        if ((flags and 81) != 16 || !composer.A()) {
            val shape = Helpers.shape(composer.k(b2_2.a) as a2_2)
            val readOnly = !enabled
            val visualTransformation = EditorDefaults.visualTransformation
            val textFieldDefaults = T2_2.a
            val colors = composer.k(U.a) as S
            // W here and r(false) after the branch are called as a pair around the background
            // choice; keep them matched if this block changes.
            composer.W(-228733537)
            val baseColor: Long
            val alpha: Float
            // Picks the background base and its alpha from colors.j(): t_2.b with 0.04 when true,
            // t_2.d with 0.01 otherwise. The pair is combined once, just below, into
            // customBackgroundColor.
            if (colors.j()) {
                baseColor = t_2.b
                alpha = 0.04f
            } else {
                baseColor = t_2.d
                alpha = 0.01f
            }
            val customBackgroundColor = t_2.b(baseColor, alpha)
            composer.r(false)

            // Default text field colours, with the custom background and transparent indicators.
            var unfocusedIndicatorColor = t_2.g
            val localContentColor = c0_2.a
            // The text colour pairs the current localContentColor value with the Number read from
            // b0_2.a, converted to Float.
            val textColor = t_2.b((composer.k(localContentColor) as t_2).a, (composer.k(b0_2.a) as Number).toFloat())
            val textContent = (composer.k(localContentColor) as t_2).a
            val localColors = U.a
            if ((composer.k(localColors) as S).j()) {
                L_2.w(textContent)
            } else {
                L_2.w(textContent)
            }
            // Every disabled colour below is derived the same way, from its enabled counterpart
            // with 0.38.
            val disabledTextColor = t_2.b(textColor, 0.38f)
            val backgroundColor =
                if ((0x1fff9b and 4) != 0) t_2.b((composer.k(localColors) as S).e(), 0.12f) else customBackgroundColor
            val cursorColor = (composer.k(localColors) as S).f()
            val errorCursorColor = (composer.k(localColors) as S).b()
            val focusedIndicatorColor: Long
            // 0x1fff9b and 0x20 is also 0, so focusedIndicatorColor takes
            // unfocusedIndicatorColor's value at this point, t_2.g.
            if ((0x1fff9b and 0x20) != 0) {
                val focusedPrimary = (composer.k(localColors) as S).f()
                val focusedContent = (composer.k(localContentColor) as t_2).a
                val highContrast = if ((composer.k(localColors) as S).j()) L_2.w(focusedContent) > 0.5 else L_2.w(focusedContent) < 0.5
                focusedIndicatorColor = t_2.b(focusedPrimary, if (highContrast) 1.0f else 0.87f)
            } else {
                focusedIndicatorColor = unfocusedIndicatorColor
            }
            // 0x1fff9b and 0x40 is 0 as well, so unfocusedIndicatorColor stays t_2.g and
            // disabledIndicatorColor is derived from t_2.g with 0.38.
            if ((0x1fff9b and 0x40) != 0) {
                unfocusedIndicatorColor = t_2.b((composer.k(localColors) as S).e(), 0.42f)
            }
            val indicatorContent = (composer.k(localContentColor) as t_2).a
            if ((composer.k(localColors) as S).j()) {
                L_2.w(indicatorContent)
            } else {
                L_2.w(indicatorContent)
            }
            val disabledIndicatorColor = t_2.b(unfocusedIndicatorColor, 0.38f)
            val errorIndicatorColor = (composer.k(localColors) as S).b()
            // Leading and trailing icons both start from the e() colour with 0.54; their error
            // colours come from b().
            val leadingIconColor = t_2.b((composer.k(localColors) as S).e(), 0.54f)
            val leadingContent = (composer.k(localContentColor) as t_2).a
            if ((composer.k(localColors) as S).j()) {
                L_2.w(leadingContent)
            } else {
                L_2.w(leadingContent)
            }
            val disabledLeadingIconColor = t_2.b(leadingIconColor, 0.38f)
            val trailingIconColor = t_2.b((composer.k(localColors) as S).e(), 0.54f)
            val trailingContent = (composer.k(localContentColor) as t_2).a
            if ((composer.k(localColors) as S).j()) {
                L_2.w(trailingContent)
            } else {
                L_2.w(trailingContent)
            }
            val disabledTrailingIconColor = t_2.b(trailingIconColor, 0.38f)
            val errorTrailingIconColor = (composer.k(localColors) as S).b()
            val primary = (composer.k(localColors) as S).f()
            val labelContent = (composer.k(localContentColor) as t_2).a
            // The 0.5 test flips direction with colors.j(): when j() is true, L_2.w of the content
            // must exceed 0.5, otherwise it must be below 0.5. Passing keeps primary at 1.0
            // instead of 0.87.
            val labelHighContrast = if ((composer.k(localColors) as S).j()) L_2.w(labelContent) > 0.5 else L_2.w(labelContent) < 0.5
            val focusedLabelColor = t_2.b(primary, if (labelHighContrast) 1.0f else 0.87f)
            val onSurface = (composer.k(localColors) as S).e()
            val unfocusedLabelContent = (composer.k(localContentColor) as t_2).a
            // Unfocused labels use onSurface with 0.74 when the same test passes and 0.6
            // otherwise; the placeholder colour repeats this rule with e().
            val unfocusedHighContrast = if ((composer.k(localColors) as S).j()) L_2.w(unfocusedLabelContent) > 0.5 else L_2.w(unfocusedLabelContent) < 0.5
            val unfocusedLabelColor = t_2.b(onSurface, if (unfocusedHighContrast) 0.74f else 0.6f)
            val disabledLabelContent = (composer.k(localContentColor) as t_2).a
            if ((composer.k(localColors) as S).j()) {
                L_2.w(disabledLabelContent)
            } else {
                L_2.w(disabledLabelContent)
            }
            val disabledLabelColor = t_2.b(unfocusedLabelColor, 0.38f)
            val errorLabelColor = (composer.k(localColors) as S).b()
            val placeholderBase = (composer.k(localColors) as S).e()
            val placeholderContent = (composer.k(localContentColor) as t_2).a
            val placeholderHighContrast = if ((composer.k(localColors) as S).j()) L_2.w(placeholderContent) > 0.5 else L_2.w(placeholderContent) < 0.5
            val placeholderColor = t_2.b(placeholderBase, if (placeholderHighContrast) 0.74f else 0.6f)
            val disabledPlaceholderContent = (composer.k(localContentColor) as t_2).a
            if ((composer.k(localColors) as S).j()) {
                L_2.w(disabledPlaceholderContent)
            } else {
                L_2.w(disabledPlaceholderContent)
            }
            val disabledPlaceholderColor = t_2.b(placeholderColor, 0.38f)
            // The 21 colours are positional, so keep their order when adding or replacing one.
            val textFieldColors = s0_2(
                textColor, disabledTextColor, cursorColor, errorCursorColor, focusedIndicatorColor,
                unfocusedIndicatorColor, errorIndicatorColor, disabledIndicatorColor, leadingIconColor,
                disabledLeadingIconColor, leadingIconColor, trailingIconColor, disabledTrailingIconColor,
                errorTrailingIconColor, backgroundColor, focusedLabelColor, unfocusedLabelColor, disabledLabelColor,
                errorLabelColor, placeholderColor, disabledPlaceholderColor
            )
            val placeholder = ScreenLambdas.placeholder
            // Passes enabled together with its negation readOnly, the shared placeholder, the
            // visual transformation, the shape and the colour set built above.
            c3_2.a(value, onValueChange, null, enabled, readOnly, null, null, placeholder, null, null, false, visualTransformation, null, null, false, 12, 10, null, shape, textFieldColors, composer, 12582912, 1769520)
        } else {
            composer.Q()
        }
    }
}
