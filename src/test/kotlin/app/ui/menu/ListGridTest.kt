/*
 * Composes the list screen's grid pieces over TwoSectionModel and checks what they show and
 * report. show() builds a one-column LazyVerticalGrid through LazyGridBuilder, passing the data
 * both as sections and as state, where null means loading and an empty map means no items. The
 * top-bar tests click buttons by their index among clickable nodes. They then check the model's
 * filter triple of order, query and ascending, or the action handed to the callback.
 */
package app.ui.menu

import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertCountEquals
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.model.TrackKey
import com.garrilia.media.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The grouped grid of a list screen, with its top bar, on the app's activity. */
@RunWith(AndroidJUnit4::class)
class ListGridTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * map is the data to show; null or empty chooses the footer text instead.
     */
    private fun show(model: SelectionModel, map: Map<*, List<Any?>>?, onAction: (Action) -> Unit = {}) {
        // The footer reads this state: null shows Loading and an empty map shows Empty.
        val state = mutableStateOf(map)
        @Suppress("UNCHECKED_CAST")
        val sections = (map ?: emptyMap<Any, List<Any?>>()) as Map<app.model.MetaTitle, List<Any>>
        rule.runOnUiThread {
            rule.activity.setContent {
                LazyVerticalGrid(GridCells.Fixed(1)) {
                    // LazyGridBuilder returns the grid's content, which is applied here to the
                    // grid's scope.
                    LazyGridBuilder(sections, null, { Text(it.toString()) }, model, onAction, state)(this)
                }
            }
        }
        rule.waitForIdle()
    }

    @Test
    fun theListShowsEachSectionsHeaderAndItems() {
        val model = TwoSectionModel()
        rule.runOnUiThread {
            rule.activity.setContent {
                // ListItemContent reads the model's data itself, so no map is passed.
                ListItemContent(model, GridCells.Fixed(1), null, null, {}) { Text(it.toString()) }
            }
        }
        for (text in listOf("A", "a1", "a2", "B", "b1")) rule.onNodeWithText(text).assertExists()
        // With items present, the empty footer is absent.
        rule.onAllNodesWithText("Empty").assertCountEquals(0)
    }

    @Test
    fun theFooterTellsLoadingFromEmpty() {
        show(TwoSectionModel(), null)
        rule.onNodeWithText("Loading").assertExists()
        // A second setContent replaces the first grid.
        show(TwoSectionModel(), emptyMap<Any, List<Any?>>())
        rule.onNodeWithText("Empty").assertExists()
    }

    @Test
    fun theTopBarTogglesSearchSortsAndRunsActions() {
        val model = TwoSectionModel()
        var picked: Action? = null
        show(model, model.data.value) { picked = it }
        // The bar's buttons: search toggle, order menu, then the overflow of the actions past the first.
        rule.onAllNodes(hasClickAction())[0].performClick()
        rule.waitForIdle()
        // Opening search sets the query to an empty string, where a closed field is null.
        assertEquals("", model.filter.value.second)

        rule.onAllNodes(hasClickAction())[1].performClick()
        rule.onNodeWithText("Alphabetical").performClick()
        rule.waitForIdle()
        assertSame(GroupModeAlphabetical, model.filter.value.first)
        // Choosing an order also closes the menu.
        rule.onAllNodesWithText("Alphabetical").assertCountEquals(0) // the menu closed

        rule.onAllNodes(hasClickAction())[1].performClick()
        rule.onNodeWithText("Ascending").performClick()
        rule.waitForIdle()
        // Ascending starts as true, and choosing it flips it to false.
        assertEquals(false, model.filter.value.third)

        rule.onAllNodes(hasClickAction())[2].performClick()
        rule.onNodeWithText("Delete").performClick()
        rule.waitForIdle()
        // Delete is reached through the overflow menu, and the callback gets the shared instance.
        assertSame(DeleteAction.instance, picked)
    }

    @Test
    fun aSelectionOffersTheModelsActions() {
        val model = TwoSectionModel()
        model.select("a1")
        model.select("b1")
        var picked: Action? = null
        rule.runOnUiThread {
            // The model has two keys selected, so the bar shows the count and the selection's
            // actions.
            rule.activity.setContent { Row { TopBarContent(model, { picked = it }, 3)(false) } }
        }
        rule.onNodeWithText("2 selected").assertExists()
        // One button per action of the selection: play, then delete.
        rule.onAllNodes(hasClickAction()).assertCountEquals(2)
        // Index 1 is the second action, delete.
        rule.onAllNodes(hasClickAction())[1].performClick()
        rule.waitForIdle()
        assertSame(DeleteAction.instance, picked)
    }
}
