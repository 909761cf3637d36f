package viewmodels

import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.performSemanticsAction
import app.main.ContentRenderer
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.player.menu.PreferenceSetter
import app.ui.choice.selectableTitledGroup
import app.ui.choice.titledCheckbox
import app.ui.choice.titledSlider
import androidx.compose.runtime.currentComposer
import com.garrilia.media.MainActivity
import config.NightMode
import preferences.PreferenceChangeHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import prefs.set
import prefs.value
import settings.Settings

/**
 * The settings rows as the settings screen builds them: a preference widget of app/ui/choice over
 * the SettingsViewModel, written through PreferenceSetter, stored in the app's preferences and read
 * back by the part of the app that uses the setting.
 */
@RunWith(AndroidJUnit4::class)
class SettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val preferences get() = rule.activity.preferences

    @Test
    fun aSwitchRowStoresItsToggleAndShowsTheStoredValue() {
        val model = SettingsViewModel(preferences)
        rule.activity.setContent {
            // The extra-toggle row as the settings body (SettingsContent variant 7) calls it.
            val row = model.extraToggle()
            @Suppress("UNCHECKED_CAST")
            widgets.Preferences.switchPreference(row.title, row.value as Boolean, PreferenceSetter(model, 0) as (Boolean) -> Unit, null, false, false, false, null, row.summary, currentComposer, 134217736, 248)
        }
        rule.onNodeWithText("Extra toggle").performClick()
        rule.waitForIdle()
        assertEquals(true, preferences.value(Settings.EXTRA_TOGGLE))
        // The row recomposes from the stored value.
        // The row recomposed from the stored value: the next tap turns it off again.
        rule.onNodeWithText("Extra toggle").performClick()
        rule.waitForIdle()
        assertEquals(false, preferences.value(Settings.EXTRA_TOGGLE))
        assertEquals(false, model.extraToggle().value)
    }

    @Test
    fun theNightModeRowStoresTheChosenMode() {
        val model = SettingsViewModel(preferences)
        val options = listOf("Dark" to NightMode.YES, "Light" to NightMode.NO, "Sync with System" to NightMode.FOLLOW_SYSTEM)
        rule.activity.setContent {
            val row = model.nightMode()
            // The night-mode row as the settings body calls it.
            widgets.Preferences.dropDownPreference(row.title, row.value, PreferenceChangeHandler(model, rule.activity, 0), null, false, false, false, row.icon, options, currentComposer, 100663304)
        }
        rule.onNodeWithText("Sync with System").assertExists()
        rule.onNodeWithText("Night mode").performClick()
        rule.onNodeWithText("Dark").performClick()
        rule.waitForIdle()
        assertEquals("YES", preferences.value(Settings.NIGHT_MODE))
        assertEquals(NightMode.YES, model.nightMode().value)
        rule.onNodeWithText("Dark").assertExists()
    }

    @Test
    fun theFontScaleSliderScalesTheAppsText() {
        val model = SettingsViewModel(preferences)
        assertEquals(100, model.scalePreference().value)
        val before = rule.onNodeWithText(rule.activity.getString(com.garrilia.player.R.string.permission_screen_title)).fetchSemanticsNode().size.height
        // Robolectric's window is not in touch mode, so the start screen's "Allow" holds the focus: replaced at
        // once by this row, the focus would land on the row and open its slider before the tap (which then hits
        // the slider). A user's taps leave no focus behind; here the start screen goes first, taking it along.
        rule.activity.setContent { }
        rule.waitForIdle()
        rule.activity.setContent {
            // The font-scale row as the settings body calls it: tapping it opens its slider.
            val row = model.scalePreference()
            @Suppress("UNCHECKED_CAST")
            widgets.Preferences.sliderPreference(row.title, (row.value as Number).toFloat(), PreferenceSetter(model, 5) as (Float) -> Unit, null, 5, false, false, false, null, row.summary, false, null, null, 50.0f..200.0f, currentComposer, 1073766408, 384)
        }
        rule.onNodeWithText("Font scale").performClick()
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(100.0f, 50.0f..200.0f, 5))).performSemanticsAction(SemanticsActions.SetProgress) { it(200.0f) }
        rule.waitForIdle()
        assertEquals(2.0f, preferences.value(Settings.FONT_SCALE))
        assertEquals(200, model.scalePreference().value)
        // ContentRenderer follows the stored scale: the start screen's text grows.
        rule.activity.setContent { ContentRenderer(rule.activity, 1).Render() }
        val after = rule.onNodeWithText(rule.activity.getString(com.garrilia.player.R.string.permission_screen_title)).fetchSemanticsNode().size.height
        assertTrue("$before -> $after", after > before)
    }

    @Test
    fun eachSetterVariantWritesItsOwnKey() {
        val model = SettingsViewModel(preferences)
        PreferenceSetter(model, 2).invoke(true)
        PreferenceSetter(model, 3).invoke(true)
        PreferenceSetter(model, 4).invoke(37.9f)
        assertEquals(true, model.recyclePreference().value)
        assertEquals(true, preferences.value(Settings.ALBUM_ART_ONLY))
        // A slider value is truncated to an Int.
        assertEquals(37, preferences.value(Settings.PERCENT))
        assertEquals(37, model.percentPreference().value)
    }

    @Test(expected = ClassCastException::class)
    fun aSwitchVariantRejectsANumber() {
        PreferenceSetter(SettingsViewModel(preferences), 1).invoke(1.0f)
    }

    @Test
    fun theDropDownNeedsOptions() {
        preferences[Settings.NIGHT_MODE] = "NO"
        val model = SettingsViewModel(preferences)
        val failure = runCatching {
            rule.activity.setContent {
                selectableTitledGroup("Night mode", model.nightMode().value, {}, Modifier, false, false, false, null, emptyList())
            }
            rule.waitForIdle()
        }.exceptionOrNull()
        assertTrue("$failure", failure is IllegalArgumentException)
    }

    @Test
    fun theDropDownSwitchAndSliderRowsTakeTheCallersModifier() {
        rule.activity.setContent {
            selectableTitledGroup("Night mode", NightMode.YES, {}, Modifier.testTag("menu"), false, false, false, null, listOf("Dark" to NightMode.YES))
            titledSlider("Font scale", 100.0f, {}, Modifier.testTag("slider"), 5, false, false, false, null, null, false, null, null, 50.0f..200.0f)
            titledCheckbox("Extra toggle", false, {}, Modifier.testTag("switch"), true, true, true, null, null)
        }
        rule.onNodeWithTag("menu").assertExists()
        rule.onNodeWithTag("switch").assertExists()
        rule.onNodeWithTag("slider").assertExists()
    }
}
