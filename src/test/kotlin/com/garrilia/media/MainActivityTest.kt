/*
 * Starts the main activity under Robolectric and checks that its first screen asks for permission
 * before anything else.
 */
package com.garrilia.media

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsThePermissionScreen() {
        // Robolectric starts without the storage or audio permission, so the scaffold shows the
        // permission screen.
        rule.onNodeWithText("Permission required").assertExists()
        // The screen's action button is found by its visible label.
        rule.onNodeWithText("Allow").assertExists()
    }
}
