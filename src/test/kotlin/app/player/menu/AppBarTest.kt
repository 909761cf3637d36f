/*
 * Checks the settings screen by composing AppBar.Content over a SettingsViewModel built on the
 * activity's preferences. Each test clicks rows and then reads the stored preference values back,
 * or the activity that a row started. The rows sit in a scrolling list, so each row is scrolled
 * into view before it is clicked or checked.
 */
package app.player.menu

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import prefs.set
import prefs.value
import settings.Settings
import viewmodels.SettingsViewModel

/** The settings screen as the navigation shows it (index 7: AppBar.Content over the settings view model). */
@RunWith(AndroidJUnit4::class)
class AppBarTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Read through the activity on every use: the same store the view model writes and the
     * assertions read.
     */
    private val preferences get() = rule.activity.preferences

    private fun showSettings() {
        // The start screen goes first, taking its focused "Allow" along (Robolectric's window is not in touch mode).
        rule.activity.setContent { }
        rule.waitForIdle()
        // Built after any preference a test sets, so it starts from those values.
        val model = SettingsViewModel(preferences)
        rule.activity.setContent { AppBar.Content(model) }
    }

    @Test
    fun aToggleStoresThePreferenceTheArtworkLoaderReads() {
        showSettings()
        rule.onNodeWithText("Album art only").performScrollTo().performClick()
        rule.waitForIdle()
        // app.main.MediaUriMapper reads this key.
        assertEquals(true, preferences.value(Settings.ALBUM_ART_ONLY))
    }

    @Test
    fun theShareRowSendsTheAppAndTheVersionRowShowsTheVersion() {
        showSettings()
        // Scrolling to the version text also checks that it is shown, because performScrollTo
        // fails when no node matches.
        rule.onNodeWithText("2.14.0", substring = true).performScrollTo()
        rule.onNodeWithText("Spread the word").performScrollTo().performClick()
        // The share row starts a chooser, which Robolectric records as the next started activity
        // instead of launching it.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    }

    @Test
    fun theExcludedFoldersRowListsThemAndRemovesOne() {
        // Set before the screen is shown, so the list starts with both folders.
        preferences[Settings.EXCLUDED_FOLDERS] = setOf("/music/podcasts", "/music/ringtones")
        showSettings()
        rule.onNodeWithText("Excluded folders").performScrollTo().performClick()
        rule.onNodeWithText("/music/ringtones").assertExists()
        // Each folder row has a remove button described by "Remove" and its path.
        rule.onNodeWithContentDescription("Remove /music/podcasts").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("/music/podcasts").assertDoesNotExist()
        // The library lists read this key (app.library.LibraryViewModel, LocalFoldersViewModel).
        assertEquals(setOf("/music/ringtones"), preferences.value(Settings.EXCLUDED_FOLDERS))
    }
}
