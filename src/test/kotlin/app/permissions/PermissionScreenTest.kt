package app.permissions

import android.app.Application
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PermissionScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun allowRequestsThePermissionAndTheLibraryTakesItsPlaceOnceGranted() {
        rule.onNodeWithText("Permission required").assertExists()
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        assertEquals(
            listOf(PermissionRequest.STORAGE),
            shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.toList(),
        )
        // Still missing: the screen stays.
        rule.onNodeWithText("Permission required").assertExists()

        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(PermissionRequest.STORAGE)
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Permission required").assertDoesNotExist()
        rule.onNodeWithText("Library").assertIsSelected()
        // The permission screen left the back stack: back leaves the app instead of returning to it.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun theScreenGivesWayWhenGrantedElsewhere() {
        rule.onNodeWithText("Permission required").assertExists()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(PermissionRequest.STORAGE)
        // Back from the system settings: the activity resumes.
        rule.runOnUiThread { rule.activity.recreate() }
        rule.waitForIdle()
        rule.onNodeWithText("Permission required").assertDoesNotExist()
    }
}
