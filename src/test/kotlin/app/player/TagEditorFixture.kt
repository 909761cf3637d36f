/*
 * Builds MP3 files for the tag editor tests: a run of bare MPEG frames is written to a temporary
 * file and then saved through mp3agic's Mp3File with ID3 tags set. writeTaggedMp3 writes a full
 * ID3v2.3 tag with a cover made by png, and writeLegacyMp3 writes an ID3v1 tag with an optional v2
 * track text. tagEditor opens TagEditorViewModel on such a path the way its route does, keyed by
 * "_data".
 */
package app.player

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.banner.MutexStateHolder
import com.mpatric.mp3agic.ID3v1Tag
import com.mpatric.mp3agic.ID3v23Tag
import com.mpatric.mp3agic.Mp3File
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment

/** Twenty MPEG-1 layer III frames: 128 kbps, 44.1 kHz, 417 bytes each, silent. */
private fun mpegFrames(): ByteArray {
    // Only the four header bytes are set; the rest of each frame stays zero.
    val frame = ByteArray(417).also {
        it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte(); it[3] = 0x00
    }
    var all = ByteArray(0)
    // All twenty frames are the same, 20 × 417 = 8340 bytes in all.
    repeat(20) { all += frame }
    return all
}

/** A 2x2 PNG of one colour. */
fun png(color: Int): ByteArray {
    val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    // Quality 100 is passed, though PNG is lossless and ignores the quality argument.
    return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}

/** Writes song.mp3 in [folder] with an ID3v2.3 tag (track 3 of 12) and a red cover; returns its path. */
fun writeTaggedMp3(folder: TemporaryFolder): String {
    // Mp3File reads raw.mp3 and save writes to the separate song.mp3, since save needs a target
    // other than the file that was read.
    val raw = folder.newFile("raw.mp3").apply { writeBytes(mpegFrames()) }
    val path = File(folder.root, "song.mp3").path
    Mp3File(raw.path).apply {
        id3v2Tag = ID3v23Tag().apply {
            title = "Old title"; artist = "Old artist"; album = "Old album"; genreDescription = "Jazz"
            // track and partOfSet are written as number/total: track 3 of 12, part 1 of 2.
            year = "1999"; track = "3/12"; partOfSet = "1/2"; composer = "Old composer"; lyrics = "Old lyrics"
            setAlbumImage(png(Color.RED), "image/png")
        }
    }.save(path)
    return path
}

/** The tag editor on the file at [path], as its route opens it. */
fun tagEditor(path: String, snackbar: MutexStateHolder): TagEditorViewModel {
    val context = RuntimeEnvironment.getApplication()
    // The path goes in under "_data", the key the editor reads from its saved state.
    return TagEditorViewModel(SavedStateHandle(mapOf("_data" to path)), context.resources, context.contentResolver, snackbar)
}

/** Writes legacy.mp3 in [folder] with an ID3v1 tag and, when [v2Track] is given, an ID3v2.3 tag with only that track text. */
fun writeLegacyMp3(folder: TemporaryFolder, v2Track: String? = null): String {
    // raw1.mp3 differs from raw.mp3, so both writers can use one folder without newFile failing on
    // an existing name.
    val raw = folder.newFile("raw1.mp3").apply { writeBytes(mpegFrames()) }
    val path = File(folder.root, "legacy.mp3").path
    Mp3File(raw.path).apply {
        id3v1Tag = ID3v1Tag().apply {
            // genre is ID3v1's numeric genre field, and 8 is stored as given.
            title = "V1 title"; artist = "V1 artist"; album = "V1 album"; year = "1987"; track = "5"; genre = 8; comment = "V1 comment"
        }
        // With v2Track the file carries both tags, the v2 one holding only the track, so every
        // other field exists in v1 alone.
        if (v2Track != null) id3v2Tag = ID3v23Tag().apply { track = v2Track }
    }.save(path)
    return path
}
