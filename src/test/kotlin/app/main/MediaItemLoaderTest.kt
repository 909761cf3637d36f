/*
 * Starts the playback service, makes a WAV file with no tags and opens it by building the main
 * activity with an ACTION_VIEW intent for the file's uri. A listener records that playback began,
 * since the file may finish before the check runs. The test then checks the player's current uri
 * and the metadata filled in for an untagged file.
 */
package app.main

import android.content.Intent
import androidx.media3.common.Player
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.TestMedia
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** An audio file that another app opens with the app plays. */
@RunWith(AndroidJUnit4::class)
class MediaItemLoaderTest {
    @After
    fun tearDown() = TestMedia.stopServices()

    @Test
    fun aFileOpenedFromAnotherAppPlays() {
        val service = TestMedia.startService().get()
        val uri = TestMedia.wav("opened.wav", 60_000)
        // Robolectric's audio track takes the audio as fast as the player writes it, and the start screen's
        // animation frames move the clock on while setup() draws it: the file may have played out before
        // setup() returns, so the test records that playing began.
        val player = service.player
        var played = false
        // Added before the activity is built, so the change to playing cannot be missed.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) played = true
            }
        })
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup()

        TestMedia.idleUntil { played }
        assertEquals(uri, player.currentMediaItem?.localConfiguration?.uri)
        // The file has no tags: its title is its name, and its artist unknown.
        assertEquals("opened.wav", player.mediaMetadata.title.toString())
        assertEquals("Unknown", player.mediaMetadata.artist.toString())
    }
}
