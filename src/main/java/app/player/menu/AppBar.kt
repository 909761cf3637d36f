/*
 * Builds the settings screen as a scaffold whose scrolling column holds the appearance, general,
 * feedback and about sections, each row drawn from a Preference that AppViewModel returns. Changes
 * flow back through PreferenceChangeHandler (view model, hosting activity and an index) or
 * PreferenceSetter (view model and an index), and action rows call ShareAppAction with a numeric
 * code. One remembered flag opens the excluded-folders dialog. The private Switch, Slider and Row
 * helpers cast each row's untyped value and callback to the types the Preferences widgets take.
 */
package app.player.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Camera
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.FolderOff
import androidx.compose.material.icons.outlined.HideSource
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material.icons.outlined.Recycling
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.StarRate
import androidx.compose.material.icons.outlined.ToggleOn
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chip.ShareAppAction
import app.player.AppViewModel
import app.settings.compose.BlacklistScreen
import app.viewmodels.BlacklistViewModel
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import config.NightMode
import preferences.PreferenceChangeHandler
import preferences.Preference
import widgets.Preferences

/**
 * The settings screen (route [PreferenceSettings.route]): the body of SettingsContent variant 7 in
 * plain Compose (that lowered class does not compile here; see README), with the same rows, values,
 * callbacks and flags: Appearance, General, Feedback and About.
 */
object AppBar {

    /** The height of the screen's top bar. */
    val height = 56.dp

    /**
     * Must be composed inside MainActivity, since the LocalContext cast throws ClassCastException
     * for any other context.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(viewModel: AppViewModel) {
        // The activity is shared by the change handlers and every ShareAppAction below.
        val facade = LocalContext.current as MainActivity
        // Whether the excluded-folders dialog is open. remember keeps it across recompositions but
        // not across an activity recreation, which leaves the dialog closed.
        var blacklist by remember { mutableStateOf(false) }
        // The scaffold's padding goes to the column, so the first header is not drawn under the
        // top bar.
        Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.settings)) }) }) { padding ->
            Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
                Header(stringResource(R.string.appearance))
                val nightMode = viewModel.nightMode()
                // The dropdown shows nightMode.value and offers these three label-to-mode pairs.
                // The labels are fixed English text, not string resources.
                val options = listOf(Pair("Dark", NightMode.YES), Pair("Light", NightMode.NO), Pair("Sync with System", NightMode.FOLLOW_SYSTEM))
                // Index 0 marks this as the night-mode row for the handler. The primary toggle
                // uses 1 and the dependent toggle uses 2.
                Preferences.dropDownPreference(nightMode.title, nightMode.value, PreferenceChangeHandler(viewModel, facade, 0), null, false, false, false, nightMode.icon, options, currentComposer, 100663304)
                val primary = viewModel.primaryToggle()
                // primary is read once per composition, and its value also decides whether the
                // next switch is enabled, so it must hold a Boolean.
                Switch(primary, PreferenceChangeHandler(viewModel, facade, 1), false, null, 248)
                // Usable only while the primary toggle is off.
                Switch(viewModel.dependentToggle(), PreferenceChangeHandler(viewModel, facade, 2), !(primary.value as Boolean), null, 232)
                // From here on, rows use PreferenceSetter, and only its index tells the rows
                // apart: 0 here, 2 to 6 in General, and 1 for the hide switch at the end.
                Switch(viewModel.extraToggle(), PreferenceSetter(viewModel, 0), false, null, 248)

                Header(stringResource(R.string.general))
                Switch(viewModel.recyclePreference(), PreferenceSetter(viewModel, 2), false, Icons.Outlined.Recycling, 120)
                Switch(viewModel.cameraPreference(), PreferenceSetter(viewModel, 3), false, Icons.Outlined.Camera, 120)
                // The slider shows the stored number truncated to a whole value, so 42.9 appears
                // as 42, within 0 to 100.
                Slider(viewModel.percentPreference(), PreferenceSetter(viewModel, 4), 0.0f..100.0f)
                // This row only sets the flag. The dialog itself is drawn at the end of the
                // function.
                Row(stringResource(R.string.pref_blacklist), null, Icons.Outlined.FolderOff) { blacklist = true }
                Slider(viewModel.scalePreference(), PreferenceSetter(viewModel, 5), 50.0f..200.0f)
                Switch(viewModel.flagPreference(), PreferenceSetter(viewModel, 6), false, Icons.Outlined.ToggleOn, 120)
                Switch(viewModel.hidePreference(), PreferenceSetter(viewModel, 1), false, Icons.Outlined.HideSource, 120)

                Header(stringResource(R.string.feedback))
                // ShareAppAction is the facade action of the rows: 2 and 3 ask for a review, 4 shares the app.
                Row(stringResource(R.string.pref_feedback), stringResource(R.string.pref_feedback_summery) + "\nTap to open feedback dialog.", Icons.Outlined.Feedback, { ShareAppAction(facade, 2).invoke() })
                Row(stringResource(R.string.pref_rate_us), stringResource(R.string.pref_review_summery), Icons.Outlined.StarRate, { ShareAppAction(facade, 3).invoke() })
                Row(stringResource(R.string.pref_spread_the_word), stringResource(R.string.pref_spread_the_word_summery), Icons.Outlined.Share, { ShareAppAction(facade, 4).invoke() })

                Header(stringResource(R.string.about_us))
                // The privacy policy's link is not in the tree: the row shows, and opens nothing.
                Row("Privacy Policy", "Click here to view the privacy policy.", Icons.Outlined.PrivacyTip) {}
                // 1 checks for an update.
                Row(stringResource(R.string.app_version), "2.14.0 \nClick to check for updates.", Icons.Outlined.Info, { ShareAppAction(facade, 1).invoke() })
            }
        }
        // Dismissing the dialog clears the flag. Turning off the platform default width lets the
        // screen take the full window width.
        if (blacklist) Dialog({ blacklist = false }, DialogProperties(usePlatformDefaultWidth = false)) {
            // The model is remembered inside the dialog's content, so each opening builds a fresh
            // one from the activity's preferences and closing drops it.
            val model = remember { BlacklistViewModel(facade.preferences) }
            BlacklistScreen.Content(model)
        }
    }

    /**
     * Section title in the primary colour and the small title style, wrapped to at most two lines.
     */
    @Composable
    private fun Header(text: String) = Text(
        text, Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall, maxLines = 2
    )

    /**
     * Throws ClassCastException when row.value is not a Boolean. Passing false for enabled greys
     * the row out, and default is handed to the widget unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Switch(row: Preference, onChange: (Any?) -> Any?, enabled: Boolean, icon: ImageVector?, default: Int) =
        Preferences.switchPreference(row.title, row.value as Boolean, onChange as (Boolean) -> Unit, null, enabled, false, false, icon, row.summary, currentComposer, 134217736, default)

    /**
     * Truncates row.value through toInt, so a non-Number value throws and a fractional one loses
     * its fraction. Every slider gets the Tune icon.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Slider(row: Preference, onChange: (Any?) -> Any?, range: ClosedFloatingPointRange<Float>) =
        Preferences.sliderPreference(row.title, (row.value as Number).toInt().toFloat(), onChange as (Float) -> Unit, null, 5, false, false, false, Icons.Outlined.Tune, row.summary, false, null, null, range, currentComposer, 1073766408, 384)

    /**
     * The whole row is clickable and the click's result is ignored, so callers may pass lambdas of
     * any return type.
     */
    @Composable
    private fun Row(title: String, summary: String?, icon: ImageVector, onClick: () -> Any?) =
        Preferences.preference(title, Modifier.clickable { onClick() }, false, false, icon, summary, false, null, null, false, currentComposer, 0, 972)
}
