/*
 * Tests the playlist store through the activity's repository and the DAO behind it. Each test
 * builds MainActivity, so the repository is the one the app hands out. It then inserts playlists
 * and members and checks names, ordering, observers and refusals. Members keep a gap-free play
 * order, which the database's triggers maintain on insert and delete. After each test the playback
 * service is stopped before the database closes, because that service reads its queue from the
 * same database.
 */
package com.zs.core.db

import android.database.sqlite.SQLiteConstraintException
import com.garrilia.media.core.playback.TestMedia
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.Member
import app.media.Playlist
import com.garrilia.media.Audiofy
import com.garrilia.media.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Playlist storage: the app's Realm (Room) through its DAO and the repository. */
@RunWith(AndroidJUnit4::class)
class RealmTest {
    private val app = ApplicationProvider.getApplicationContext<Audiofy>()
    private lateinit var activity: MainActivity
    /**
     * Read through the activity each time, since the activity is only built in start.
     */
    private val repository get() = activity.repository
    private val playlists get() = repository.playlists

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun close() {
        // The service the scaffold's mini-player binds restores its queue from the database first.
        TestMedia.stopServices()
        // Closed only after the services are stopped, so no queue restore is still reading from
        // it.
        app.realm.close()
    }

    private fun member(playlistId: Long, uri: String, order: Int) =
        Member(playlistId, uri.substringAfterLast('/'), order, uri, "Title $uri", "Artist", null)

    @Test
    fun mainActivityHandsOnTheApplicationsOneRepository() {
        // The activity holds the very instance the application made.
        assertSame(app.repository, activity.repository)
        assertSame(app.realm.playlistDao(), activity.repository.playlists)
    }

    @Test
    fun playlistIsCreatedRenamedFoundAndRemoved() = runBlocking {
        // insert returns the new row id, which findPlaylist takes as a string.
        val id = playlists.insert(Playlist("Road trip"))
        val created = repository.findPlaylist(id.toString())!!
        assertEquals("Road trip", created.name)
        assertEquals(created, playlists.getPlaylistByName("Road trip"))

        // updatePlaylist and deletePlaylist report success as true. After the rename, the old name
        // no longer finds anything.
        assertTrue(repository.updatePlaylist(created.copy(name = "Night drive")))
        assertNull(playlists.findPlaylistByName("Road trip"))
        assertEquals(id, playlists.findPlaylistByName("Night drive")!!.id)
        assertTrue(repository.playlistNameExists("Night drive"))

        assertTrue(repository.deletePlaylist(created))
        assertNull(playlists.findPlaylist(id))
        assertFalse(repository.playlistNameExists("Night drive"))
    }

    @Test
    fun membersKeepTheirPlayOrderAsTheyAreAddedAndRemoved() = runBlocking {
        val id = playlists.insert(Playlist("Mix"))
        // An empty playlist starts at order 0. getStartOrder then gives the next free order, so
        // the loop appends at 0, 1 and 2.
        assertEquals(0, playlists.getStartOrder(id))
        for (uri in listOf("content://a/1", "content://a/2", "content://a/3")) {
            assertTrue(repository.insertMember(member(id, uri, playlists.getStartOrder(id))))
        }
        // A member inserted at order 1 moves the later ones back (the insert trigger).
        assertTrue(repository.insertMember(member(id, "content://a/4", 1)))
        // Worked: before, 1, 2 and 3 sat at orders 0, 1 and 2. Putting 4 at order 1 pushes 2 and 3
        // to orders 2 and 3, and the next free order becomes 4.
        assertEquals(listOf("1", "4", "2", "3"), playlists.getMembers("Mix").map { it.id })
        assertEquals(listOf(0, 1, 2, 3), playlists.getMembers("Mix").map { it.order })
        assertEquals(4, playlists.getStartOrder(id))

        // Removing one closes the gap (the delete trigger).
        assertTrue(repository.removeFromPlaylist("Mix", "content://a/4"))
        val members = playlists.getMembers("Mix")
        assertEquals(listOf("1", "2", "3"), members.map { it.id })
        assertEquals(listOf(0, 1, 2), members.map { it.order })
        // findMember looks up by playlist id and uri, and returns the same row that getMembers
        // lists.
        assertEquals(members[1], playlists.findMember(id, "content://a/2"))
        assertEquals(true, playlists.hasMember(id, "content://a/3"))
        // delete returns the number of rows it removed, one here.
        assertEquals(1, playlists.delete(id, 3L))
        assertEquals(false, playlists.hasMember(id, "content://a/3"))

        // Deleting the playlist takes its members with it.
        repository.deletePlaylist(playlists.findPlaylist(id)!!)
        assertTrue(playlists.getMembers("Mix").isEmpty())
        // With no members left, the start order falls back to 0.
        assertEquals(0, playlists.getStartOrder(id))
    }

    @Test
    fun observersSeePlaylistsAndMembersChange() = runBlocking {
        // A fresh database has no playlists, so the first emission is empty.
        assertEquals(emptyList<Playlist>(), repository.playlistsFlow.first())
        val id = playlists.insert(Playlist("Live"))
        // The flow emits again after the insert. first with a predicate waits for the list that
        // holds the new name, and withTimeout keeps a missing emission from hanging the test.
        withTimeout(5_000) { repository.playlistsFlow.first { list -> list.any { it.name == "Live" } } }
        assertTrue(playlists.observe("Live").first().isEmpty())
        repository.insertMember(member(id, "content://a/9", 0))
        // The member flow also emits on insert, and the test waits for the emission that holds the
        // new member.
        val seen = withTimeout(5_000) { playlists.observe("Live").first { it.isNotEmpty() } }
        assertEquals(listOf("content://a/9"), seen.map { it.uri })
    }

    @Test
    fun aNameThatExistsOrAMissingPlaylistIsRefused() = runBlocking {
        val id = playlists.insert(Playlist("Favourites"))
        assertTrue(repository.playlistNameExists("Favourites"))
        // Names are unique in the table, so a second insert throws instead of returning an id. It
        // runs in its own runBlocking inside the lambda.
        assertThrows(SQLiteConstraintException::class.java) {
            runBlocking { playlists.insert(Playlist("Favourites")) }
        }
        // The same member twice is refused too.
        assertTrue(repository.insertMember(member(id, "content://a/1", 0)))
        // insertMember returns false for the same uri in the same playlist, even at a different
        // order.
        assertFalse(repository.insertMember(member(id, "content://a/1", 1)))

        // Lookups of ids and names that were never made return null, and removes and deletes of
        // them return false.
        assertNull(repository.findPlaylist("12345"))
        assertNull(playlists.getPlaylistByName("Nope"))
        assertFalse(repository.removeFromPlaylist("Nope", "content://a/1"))
        assertFalse(repository.removeFromPlaylist("Favourites", "content://a/2"))
        assertFalse(repository.deletePlaylist(Playlist("Nope", 12345, "", 0, 0)))
        // None of the refused calls touched the playlist that does exist.
        assertNotNull(playlists.findPlaylist(id))
    }
}
