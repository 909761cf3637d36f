/*
 * Each function settles the default mask through Int.or, replaces a null modifier with Modifier,
 * and calls the app.ui.choice widget inside the private Composer.run, which invokes the composable
 * on the caller's composer. Arguments go by position, so their order must follow the app.ui.choice
 * signatures.
 */
package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.choice.selectableTitledGroup
import app.ui.choice.titledCheckbox
import app.ui.choice.titledDescription
import app.ui.choice.titledSlider

/**
 * The preference widgets of app/ui/choice (TitledChoiceGroups.kt) under the names and lowered
 * shape (composer, changed flags, default mask) the settings screen calls them with: a set bit i
 * of `default` takes parameter i's default.
 */
object Preferences {

    /**
     * composer.run here resolves to the private Composer.run below, which ranks above the standard
     * library's run inside this object.
     */
    fun dropDownPreference(
        title: CharSequence, value: Any, onChange: (Any) -> Unit, modifier: Modifier?, enabled: Boolean,
        readOnly: Boolean, singleLine: Boolean, icon: ImageVector?, options: List<Pair<String, Any>>,
        composer: Composer, changed: Int
    ) = composer.run {
        // There is no default mask here: every argument passes as given.
        selectableTitledGroup(title, value, onChange, modifier ?: Modifier, enabled, readOnly, singleLine, icon, options)
    }

    fun switchPreference(
        title: CharSequence, value: Boolean, onChange: (Boolean) -> Unit, modifier: Modifier?, enabled: Boolean,
        readOnly: Boolean, singleLine: Boolean, icon: ImageVector?, summary: CharSequence?,
        composer: Composer, changed: Int, default: Int
    ) = composer.run {
        // Bits 4 to 7 cover enabled, readOnly, singleLine and icon. A default of 0x10 makes
        // enabled true even when false is passed, and bit 7 drops the icon.
        titledCheckbox(
            title, value, onChange, modifier ?: Modifier, default.or(4, enabled, true), default.or(5, readOnly, true),
            default.or(6, singleLine, true), if (default and (1 shl 7) != 0) null else icon, summary
        )
    }

    fun sliderPreference(
        title: CharSequence, value: Float, onChange: (Float) -> Unit, modifier: Modifier?, steps: Int, enabled: Boolean,
        readOnly: Boolean, singleLine: Boolean, icon: ImageVector?, summary: CharSequence?, captureTouchEvents: Boolean,
        trailing: ImageVector?, label: (@Composable () -> Unit)?, range: ClosedFloatingPointRange<Float>,
        composer: Composer, changed: Int, default: Int
    ) = composer.run {
        // Here steps sits at position 4, so enabled, readOnly and singleLine take bits 5 to 7;
        // icon and the rest pass as given.
        titledSlider(
            title, value, onChange, modifier ?: Modifier, steps, default.or(5, enabled, true), default.or(6, readOnly, true),
            default.or(7, singleLine, true), icon, summary, captureTouchEvents, trailing, label, range
        )
    }

    fun preference(
        title: CharSequence, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, icon: ImageVector?,
        summary: CharSequence?, singleLine: Boolean, trailing: (@Composable () -> Unit)?, overlay: (@Composable () -> Unit)?,
        captureTouchEvents: Boolean, composer: Composer, changed: Int, default: Int
    ) = composer.run {
        // Bits 2, 3, 6 and 9 match enabled, readOnly, singleLine and captureTouchEvents, whose
        // default is false; for example, a default of 0x200 turns touch capture off.
        titledDescription(
            title, modifier ?: Modifier, default.or(2, enabled, true), default.or(3, readOnly, true), icon, summary,
            default.or(6, singleLine, true), trailing, overlay, default.or(9, captureTouchEvents, false)
        )
    }

    // The given value, or the default when bit [index] of the mask is set.
    private fun Int.or(index: Int, value: Boolean, default: Boolean) = if (this and (1 shl index) != 0) default else value

    // Runs a composable in the group of the composer the lowered caller passes.
    @Suppress("UNCHECKED_CAST")
    private fun Composer.run(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit).invoke(this, 1)
}
