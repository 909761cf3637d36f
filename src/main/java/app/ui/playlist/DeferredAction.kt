/*
 * Runs one of five deferred tasks picked by kind, casting its two untyped parameters to the types
 * that kind expects. Kinds 0 and 4 hand a value to a callback held in param1. Kinds 1 and 2 start
 * PlayNextTrack or PlayUriTrack through Launcher for a PlaylistViewModel, by audio id or by member
 * uri. Kind 3 reads frames from a reader, and on every exit path it closes the connection and then
 * the reader. A parameter of the wrong type for the kind fails with a ClassCastException.
 */
package app.ui.playlist

import androidx.lifecycle.O_2
import app.compose.FloatCell
import app.io.Closeables
import app.media.Audio
import app.media.Member
import app.media.Playlist
import app.tasks.Launcher
import java.io.IOException
import kotlin.math.roundToLong
import net.zalmerix.FrameConnection
import net.zalmerix.FrameReader

class DeferredAction(val param1: Any?, val param2: Any?, val kind: Int) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val it = this.param2 as Playlist
                (this.param1 as (Any?) -> Unit).invoke(it)
            }
            1 -> {
                val id = (this.param2 as Audio).id
                val viewModel = this.param1 as PlaylistViewModel
                Launcher.launch(O_2.k(viewModel), null, null, PlayNextTrack(viewModel, id, null), 3)
            }
            2 -> {
                val uri = (this.param2 as Member).uri
                val viewModel2 = this.param1 as PlaylistViewModel
                Launcher.launch(O_2.k(viewModel2), null, null, PlayUriTrack(viewModel2, uri, null), 3)
            }
            3 -> {
                val connection = this.param2 as FrameConnection
                val reader = this.param1 as FrameReader
                // Reads frames until the reader reports the end, then closes with the matching codes.
                try {
                    reader.readConnectionPreface(this)
                    // The loop body is empty because all the work happens inside nextFrame. A
                    // false result ends the loop.
                    while (reader.nextFrame(false, this)) {
                    }
                } catch (e2: IOException) {
                    // An I/O failure closes the connection with codes 2 and 2, passing the
                    // exception, and then returns without rethrowing.
                    connection.close(2, 2, e2)
                    Closeables.closeQuietly(reader)
                    return
                } catch (th2: Throwable) {
                    // Any other throwable closes with codes 3 and 3 and is rethrown once the
                    // reader is closed.
                    connection.close(3, 3, null)
                    Closeables.closeQuietly(reader)
                    throw th2
                }
                // This is the normal end of the stream.
                connection.close(1, 9, null)
                Closeables.closeQuietly(reader)
            }
            else -> {
                val bass = this.param2 as FloatCell
                // Minutes to milliseconds.
                val millis = bass.floatValue.roundToLong() * 60 * 1000L
                (this.param1 as (Any?) -> Unit).invoke(millis)
            }
        }
    }

    /**
     * Puts the reader in param1 and the connection in param2, the order the kind 3 casts expect.
     */
    constructor(connection: FrameConnection, reader: FrameReader) : this(reader, connection, 3)
}
