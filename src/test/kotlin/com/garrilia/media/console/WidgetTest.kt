/*
 * Adds the app widget through Robolectric's AppWidgetManager shadow and checks it against a
 * playback service started by TestMedia. The test puts a two-item queue on the service's player
 * and waits until the widget's title, subtitle and play/pause description follow the player. It
 * then taps the widget's own buttons and waits for the player to pause and to move to the next
 * item. Each wait pumps the main looper and Robolectric's clock through TestMedia.idleUntil, since
 * the widget's updates come through them.
 */
package com.garrilia.media.console

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageButton
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import com.garrilia.player.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The home-screen widget, added through Robolectric's AppWidgetManager, driving the playback service. */
@RunWith(AndroidJUnit4::class)
class WidgetTest {
    private lateinit var service: Playback
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // startService returns only after the service's restore of its saved state has finished.
        service = TestMedia.startService().get()
    }

    @After
    fun tearDown() = TestMedia.stopServices()

    /**
     * Each item carries its name as both media id and title, with a fixed artist, over a
     * five-second WAV written to the cache.
     */
    private fun item(name: String) = MediaItem.Builder().setMediaId(name).setUri(TestMedia.wav("$name.wav", 5_000))
        .setMediaMetadata(MediaMetadata.Builder().setTitle(name).setArtist("artist").build()).build()

    @Test
    fun showsThePlayingItemAndPlaysOrPausesIt() {
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val id = manager.createWidget(Widget::class.java, R.layout.widget)
        // The view is fetched again on each call, so each look sees the widget's latest update.
        fun view() = manager.getViewFor(id)
        fun title() = view().findViewById<TextView>(R.id.widget_title)!!.text.toString()
        fun state() = view().findViewById<ImageButton>(R.id.widget_play_pause)!!.contentDescription.toString()

        // Before any media is set, the widget shows the nothing-playing text.
        TestMedia.idleUntil { title() == context.getString(R.string.widget_nothing_playing) }
        service.player.setMediaItems(listOf(item("Morning"), item("Evening")))
        // Robolectric plays a file out at once: the first item repeats until the test skips it.
        service.player.repeatMode = Player.REPEAT_MODE_ONE
        service.player.prepare()
        service.player.play()
        // While playing, the play/pause button's description is the pause label, naming the action
        // a tap would take.
        TestMedia.idleUntil { title() == "Morning" && state() == context.getString(R.string.pause) }
        assertEquals("artist", view().findViewById<TextView>(R.id.widget_subtitle)!!.text.toString())
        // The widget's own playing bit in its flags is set as well.
        assertTrue(Widget.flags and Widget.FLAG_PLAYING != 0)

        view().findViewById<ImageButton>(R.id.widget_play_pause)!!.performClick()
        // The tap's pause shows as playWhenReady going false, after which the button offers play
        // again.
        TestMedia.idleUntil { !service.player.playWhenReady && state() == context.getString(R.string.play) }
        assertFalse(service.player.isPlaying)

        view().findViewById<ImageButton>(R.id.widget_next)!!.performClick()
        TestMedia.idleUntil { title() == "Evening" }
    }
}
