/*
 * Launches the main activity through the Compose rule and prints its whole semantics tree to
 * standard output, asserting nothing.
 */
package com.garrilia.media

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Starts the app as its launcher does and prints what its first screen shows (README's start command). */
@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        // The unmerged tree with no depth limit lists every node, including children that merged
        // semantics would fold into their parent.
        println(rule.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
    }
}
