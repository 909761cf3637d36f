package app.main

import android.app.Application
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.permissions.PermissionRequest
import com.garrilia.media.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** From the start, the navigation graph (ActionLambda kind 26) opens its destinations through the bottom bar. */
@RunWith(AndroidJUnit4::class)
class NavigationTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun onceGrantedTheLibraryShowsAndTheBottomBarOpensAnotherDestinationAndBackReturns() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(PermissionRequest.STORAGE)
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Library").assertIsSelected()

        rule.onNode(hasText("Folders") and hasClickAction()).performClick()
        rule.waitForIdle()
        rule.onNode(hasText("Folders") and hasClickAction()).assertIsSelected()
        rule.onNodeWithText("Library").assertIsNotSelected()

        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        rule.onNodeWithText("Library").assertIsSelected()
    }
}
