/*
 * Test support for the playback service under Robolectric. It writes media files to the cache: a
 * PCM WAV and a one-frame Matroska video. It also tracks the Playback services it builds, so that
 * a bind, startService and stopServices all reach the same live one. For time, idleUntil pumps the
 * main looper in 10 ms steps of Robolectric's clock until a condition holds, jump moves the clock
 * by a larger span, and onMain runs a suspending block on the main dispatcher while pumping.
 * Services are built by live() when first needed, marked dead by stop, and all destroyed and
 * forgotten by stopServices, which each test must call at its end.
 */
package com.garrilia.media.core.playback

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IInterface
import android.os.Looper
import androidx.media3.session.MediaLibraryService
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * What the playback tests need from the host. Robolectric has no media decoders: the test audio is a PCM WAV
 * file, which the player hands to the (shadowed) audio track without one. Robolectric also binds no service by
 * itself: [ServiceBinder] makes the service at the first bind, as Android does.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object TestMedia {
    /**
     * Samples per second of the generated WAV. The header's byte rate is twice this, since each
     * sample takes two bytes.
     */
    private const val RATE = 8_000

    /** Writes [millis] of 16-bit mono PCM as a WAV file named [name] and returns its uri. */
    fun wav(name: String, millis: Int): Uri {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Worked: 5,000 ms gives 8,000 × 5,000 / 1,000 = 40,000 samples and 80,000 data bytes, so
        // the buffer is 80,044 bytes with the 44-byte header.
        val samples = RATE * millis / 1000
        val data = samples * 2
        // WAV fields are little-endian, so the byte order is set before any put.
        val buffer = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts everything after its own field: the 36 remaining header bytes plus
        // the data.
        buffer.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
        // The fmt chunk: a 16-byte body, format 1 (PCM), one channel, the sample rate, the byte
        // rate, a 2-byte block and 16 bits per sample.
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2)
            .putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(data)
        // A sine of amplitude 8,000, well inside the 16-bit range, that repeats about every 63
        // samples (2π × 10).
        for (i in 0 until samples) buffer.putShort((Math.sin(i / 10.0) * 8000).toInt().toShort())
        // A file with the same name overwrites the earlier one, so tests can reuse names.
        val file = File(context.cacheDir, name)
        file.writeBytes(buffer.array())
        return Uri.fromFile(file)
    }

    /**
     * Writes a Matroska file named [name] holding one VP8 video track of one frame and returns its uri: the host has no
     * video decoder, but the player still finds the track.
     */
    fun video(name: String): Uri {
        // Builds one EBML element as its id, size and body, where the body is the given parts
        // joined in order.
        fun element(id: Long, vararg body: ByteArray): ByteArray {
            val data = body.fold(ByteArray(0)) { all, part -> all + part }
            // BigInteger adds a sign byte when the top bit is set: 0xE0 gives 00 E0, and dropping
            // leading zeros leaves E0. 0x4286 gives 42 86 unchanged.
            val idBytes = java.math.BigInteger.valueOf(id).toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
            // The size as an 8-byte EBML number: a 0x01 marker, then 7 bytes.
            val size = ByteBuffer.allocate(8).putLong(data.size.toLong()).array().also { it[0] = 1 }
            return idBytes + size + data
        }
        // number writes only the low byte of value, so it holds values from 0 to 255.
        fun number(id: Long, value: Int) = element(id, byteArrayOf(value.toByte()))
        fun text(id: Long, value: String) = element(id, value.toByteArray())
        val header = element(0x1A45DFA3, number(0x4286, 1), number(0x42F7, 1), number(0x42F2, 4), number(0x42F3, 8),
            text(0x4282, "webm"), number(0x4287, 2), number(0x4285, 2))
        val info = element(0x1549A966, element(0x2AD7B1, byteArrayOf(0x0F, 0x42, 0x40)),
            element(0x4489, ByteBuffer.allocate(4).putFloat(1000f).array()))
        val video = element(0xE0, number(0xB0, 16), number(0xBA, 16))
        val tracks = element(0x1654AE6B, element(0xAE, number(0xD7, 1), number(0x73C5, 1), number(0x83, 1), text(0x86, "V_VP8"), video))
        val cluster = element(0x1F43B675, number(0xE7, 0), element(0xA3, byteArrayOf(0x81.toByte(), 0, 0, 0x80.toByte(), 1, 2, 3, 4)))
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, name)
        // The file is the header element followed by one element that holds info, tracks and
        // cluster.
        file.writeBytes(header + element(0x18538067, info, tracks, cluster))
        return Uri.fromFile(file)
    }

    /**
     * Every service controller built here, dead or alive, so that stopServices can go through them
     * all.
     */
    private val started = mutableListOf<ServiceController<Playback>>()

    /**
     * The controller that binds and startService reach, until its service is stopped.
     */
    private var current: ServiceController<Playback>? = null

    /**
     * A current service that stop has destroyed is not reused. Instead a new one is built, created
     * but not started, recorded in started and made current.
     */
    private fun live() = current?.takeIf { it.get() !in destroyed } ?: Robolectric.buildService(Playback::class.java).create()
        .also { started += it; current = it }

    /**
     * The playback service that binds reach (made by the first bind, or here), once it has restored its saved
     * state (the queue from the database). Call [stopServices] after the test: media3 keeps every live session
     * in a static table that outlives a Robolectric test.
     */
    fun startService(): ServiceController<Playback> {
        val controller = live()
        // initialization is null or unfinished until the restore ends, and the wait covers both
        // cases.
        idleUntil { controller.get().initialization?.isCompleted == true }
        return controller
    }

    /**
     * What a bind to the playback service gets, as the host registers it (TestAudiofy): the live service's own
     * binder, the service being made at the first bind as Android makes it.
     */
    object ServiceBinder : Binder() {
        /**
         * A local client asks for the interface here. The answer comes from the live service's own
         * binder for the media library action, and is null when onBind returns null.
         */
        override fun queryLocalInterface(descriptor: String): IInterface? =
            live().get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE))?.queryLocalInterface(descriptor)
    }

    /**
     * Destroys the services that were made and are still alive, each once it has restored its state: a test may close
     * the database next, which must not close under that restore.
     */
    fun stopServices() {
        // Services already destroyed through stop are skipped, so none is destroyed twice.
        started.forEach { service ->
            if (!destroyed.contains(service.get())) {
                // Waits while the restore job is still active; a null or finished job passes at
                // once.
                idleUntil { service.get().initialization?.isActive != true }
                service.destroy()
            }
        }
        // Once the lists and current are cleared, the next live() builds a fresh service.
        started.clear()
        destroyed.clear()
        current = null
    }

    /** Destroys a service that [startService] started, as the system does when it stops it. */
    fun stop(controller: ServiceController<Playback>) {
        controller.destroy()
        // Recorded as destroyed, so live() builds a new service instead of handing this one back.
        destroyed += controller.get()
    }

    /**
     * Services destroyed through stop. Both live and stopServices check against this list.
     */
    private val destroyed = mutableListOf<Playback>()

    /** Runs [block] on the main thread, as the screens do, and returns its result. */
    fun <T> onMain(block: suspend () -> T): T {
        // MainScope runs on the main dispatcher, which under Robolectric only moves forward as the
        // looper is idled.
        val result = MainScope().async { block() }
        idleUntil { result.isCompleted }
        // getCompleted returns the result, or throws whatever block threw.
        return result.getCompleted()
    }

    /** Moves Robolectric's clock on by [millis] at once. */
    fun jump(millis: Long) {
        // idleFor moves the clock by the whole span at once and runs whatever falls due along the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // The short real sleep lets the player's own thread react to the new time before the
        // looper runs what that thread posted.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the main looper and moves Robolectric's clock on in 10 ms steps (the player's thread waits on that
     * clock) until [condition] holds, for at most [millis] of real time.
     */
    fun idleUntil(millis: Long = 30_000, condition: () -> Boolean) {
        // The limit is in real time, not in Robolectric's clock.
        val end = System.currentTimeMillis() + millis
        // A condition that already holds returns at once, without moving the clock.
        while (!condition()) {
            // Past the limit, check throws IllegalStateException with "timed out", which fails the
            // test.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }
}
