/*
 * Covers SelectionModel's state rules through TwoSectionModel, a model with two sections keyed A
 * and B. select toggles keys in the order they are picked, and selectAll adds every item not yet
 * selected. The search field state is null when closed and the query string when open, while the
 * filter is a triple of order, query and ascending. The model's starting filter can come from
 * route arguments in a SavedStateHandle.
 */
package app.ui.menu

import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.model.TrackKey
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith

/** A list of two sections, as a list screen's model would build it. */
internal class TwoSectionModel(handle: SavedStateHandle = SavedStateHandle()) : SelectionModel(handle) {
    /**
     * The actions offered for a selection: play, then delete.
     */
    override val actions: List<ItemState> = listOf(PlayAction.instance, DeleteAction.instance)
    override val mainActions: List<ItemState> = listOf(MultiSelectAction)
    /**
     * The group modes the order menu lists; GroupModeNone is the model's starting order.
     */
    override val orders: List<GroupMode> = listOf(GroupModeNone, GroupModeAlphabetical)
    /**
     * Two sections in map order, A with a1 and a2 and B with b1, which is the order selectAll
     * walks.
     */
    override val data = MutableStateFlow<Map<*, List<Any?>>>(
        mapOf(TrackKey("A") to listOf("a1", "a2"), TrackKey("B") to listOf("b1"))
    )
}

@RunWith(AndroidJUnit4::class)
class SelectionModelTest {

    /**
     * The selection is snapshot state: run the main looper so that Compose's apply notices,
     * posted there, are not dropped when the test ends (later Compose tests would never get idle).
     */
    @After
    fun runMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun selectTogglesAKeyAndClearEndsTheSelection() {
        val model = TwoSectionModel()
        model.select("a1")
        model.select("b1")
        assertEquals(listOf("a1", "b1"), model.selected)
        // Selecting a key a second time removes it.
        model.select("a1")
        assertEquals(listOf("b1"), model.selected)
        model.clear()
        assertTrue(model.selected.isEmpty())
    }

    @Test
    fun selectAllTakesEveryItemOnceAndFalseClears() {
        val model = TwoSectionModel()
        model.select("b1")
        model.selectAll()
        // b1 was already picked, so it stays first, and selectAll adds a1 and a2 after it without
        // repeating b1.
        assertEquals(listOf("b1", "a1", "a2"), model.selected)
        model.selectAll(false)
        assertTrue(model.selected.isEmpty())
    }

    @Test
    fun backClearsTheSearchTextBeforeTheSelection() {
        val model = TwoSectionModel()
        model.search("ro")
        model.select("a1")
        // ViewModelAction by index: as the assertions below show, 0 acts as back and 1 reports
        // whether anything is selected.
        val back = ViewModelAction(model, 0)
        val anySelected = ViewModelAction(model, 1)

        back()
        assertEquals("", model.query)
        // Back empties the query, but the field stays open: its text is empty, not null.
        assertEquals("", model.filter.value.second) // the search field stays open
        assertEquals(true, anySelected())

        back()
        // With no query left, the second back clears the selection.
        assertEquals(false, anySelected())
    }

    @Test
    fun theSearchToggleOpensAndClosesTheField() {
        val model = TwoSectionModel()
        assertNull(model.state.value.second)
        model.toggleSearch(model.state.value)
        assertEquals("", model.state.value.second)
        model.search("jazz")
        assertEquals("jazz", model.state.value.second)
        // Closing the field also clears the query.
        model.toggleSearch(model.state.value)
        assertNull(model.state.value.second)
        assertEquals("", model.query)
    }

    @Test
    fun orderAndDirectionChangeApartAndKeepTheQuery() {
        val model = TwoSectionModel()
        assertEquals(Triple(GroupModeNone, null, true), model.filter.value)
        model.search("q")
        // Changing the order keeps the query and the direction.
        model.filter(order = GroupModeAlphabetical)
        assertEquals(Triple(GroupModeAlphabetical, "q", true), model.filter.value)
        model.filter(ascending = false)
        assertEquals(Triple(GroupModeAlphabetical, "q", false), model.filter.value)
        // state is the pair of order and query, without the direction.
        assertEquals(GroupModeAlphabetical to "q", model.state.value)
    }

    @Test
    fun theRouteSeedsTheQueryTheOrderAndTheDirection() {
        // Route arguments arrive as strings, including the ascending flag, and
        // group_by_alphabetical maps to GroupModeAlphabetical.
        val route = mapOf("_query" to "rock", "_group_by" to "group_by_alphabetical", "_ascending" to "false")
        assertEquals(Triple(GroupModeAlphabetical, "rock", false), TwoSectionModel(SavedStateHandle(route)).filter.value)
    }
}
