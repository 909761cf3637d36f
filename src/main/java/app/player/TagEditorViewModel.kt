/*
 * Backs a tag-editing screen for one audio file by reading its ID3v2 frames, with ID3v1 fields as
 * the fallback, into Compose text states along with format info and cover art. The UI edits those
 * states and then calls save, which checks a purchase before calling commit. commit runs saveTags,
 * which changes only the fields whose text differs from what the file holds now. It then writes
 * the file to a ".tmp" sibling, renames that over the original, reloads it and asks the media
 * scanner to rescan the path. Artwork lives as raw bytes in artworkBytes, filled by loadTags or
 * setArtwork and compared byte by byte on save.
 */
package app.player

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import com.garrilia.media.MainActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.text.format.DateUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.MutexStateHolder
import app.id3.AudioFile
import app.id3.CommentFrame
import app.id3.EncodedText
import com.mpatric.mp3agic.ID3v1Genres
import app.id3.Id3v2Frame
import app.id3.Id3v2Tag
import app.id3.PictureFrame
import app.id3.UrlFrame
import app.id3.addFrame
import app.id3.createFrame
import app.id3.encoding
import app.id3.findTextFrame
import app.id3.formatName
import app.id3.useUnicode
import app.util.formatText
import com.garrilia.player.R
import kotlinx.coroutines.launch

/**
 * resources supplies the display strings, resolver opens picked artwork URIs, and snackbar shows
 * the purchase prompt from save.
 */
class TagEditorViewModel(
    handle: SavedStateHandle,
    private val resources: Resources,
    private val resolver: ContentResolver,
    val snackbar: MutexStateHolder
) : ViewModel() {

    /**
     * Assigned in init only when filePath is present, and replaced after each commit so later
     * comparisons in saveTags see the values just written.
     */
    lateinit var file: AudioFile

    /**
     * Read from the SavedStateHandle key "_data"; null when the route does not supply it.
     */
    val filePath: String? = handle["_data"]



    /**
     * Read-only summary of format, bitrate, duration and encoding, built at the end of loadTags;
     * null until then.
     */
    val infoState =
        mutableStateOf<CharSequence?>(null)

    /**
     * Each field state holds editable text: loadTags fills it, missing values become an empty
     * TextFieldValue, and saveTags reads only its text.
     */
    val titleState =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val artistState =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val albumState =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val composerState =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val albumArtistState =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val genreState =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val yearState =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val trackState: MutableState<TextFieldValue> =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val discState: MutableState<TextFieldValue> =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val discTotalState: MutableState<TextFieldValue> =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val lyricsState: MutableState<TextFieldValue> =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val commentState: MutableState<TextFieldValue> =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val copyrightState: MutableState<TextFieldValue> =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val urlState: MutableState<TextFieldValue> =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val originalArtistState: MutableState<TextFieldValue> =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    val publisherState: MutableState<TextFieldValue> =
        mutableStateOf<TextFieldValue>(TextFieldValue())

    /**
     * Preview of the cover; stays null when the file has no artwork or its bytes fail to decode.
     */
    val artworkState =
        mutableStateOf<ImageBitmap?>(null)

    /**
     * Source of truth for artwork on save, compared with the file's current cover art.
     */
    private var artworkBytes: ByteArray? = null



    init {
        // The file named by the route's "_data" argument.
        filePath?.let { file = AudioFile(it) }
        // viewModelScope dispatches on the main thread, so loadTags and its file reads run there.
        viewModelScope.launch {
            loadTags()
        }
    }

    /**
     * Title, artist, album, genre and comment prefer the ID3v2 value and fall back to ID3v1; the
     * remaining fields come from Id3TagReader.
     */
    private fun loadTags() {
        val file = getFileOrThrow()

        val tag = file.id3v2Tag as Id3v2Tag?
        val legacy = file.id3v1Tag

        titleState.value =
            (tag.textFrame("TT2", "TIT2") ?: legacy?.title).value()

        artistState.value =
            (tag.textFrame("TP1", "TPE1") ?: legacy?.artist).value()

        albumState.value =
            (tag.textFrame("TAL", "TALB") ?: legacy?.album).value()

        composerState.value =
            Id3TagReader.getComposer(file).value()

        albumArtistState.value =
            Id3TagReader.getAlbumArtist(file).value()

        genreState.value =
            (tag?.genreDescription ?: legacy?.genreDescription).value()

        yearState.value =
            Id3TagReader.getYear(file).toString().value()

        trackState.value =
            Id3TagReader.getTrackNumber(file).toString().value()

        discState.value =
            Id3TagReader.getDiscNumber(file).toString().value()

        discTotalState.value =
            Id3TagReader.getDiscTotal(file).toString().value()

        lyricsState.value =
            Id3TagReader.getLyrics(file).value()

        commentState.value =
            (tag?.comment ?: legacy?.comment).value()

        copyrightState.value =
            Id3TagReader.getCopyright(file).value()

        urlState.value =
            Id3TagReader.getUrl(file).value()

        originalArtistState.value =
            Id3TagReader.getOriginalArtist(file).value()

        publisherState.value =
            Id3TagReader.getPublisher(file).value()

        // Used when the file reports no format name.
        val notAvailable = resources.getText(R.string.not_available_abbv)
        // Duration is rounded to the nearest second before formatting: 61,499 ms gives 61 s
        // ("01:01"), while 61,500 ms gives 62 s ("01:02").
        infoState.value = resources.formatText(
            R.string.tag_editor_scr_extra_immutable_info_ssss,
            file.formatName ?: notAvailable,
            file.bitrate,
            DateUtils.formatElapsedTime(
                (file.lengthInMilliseconds + 500L) / 1000L
            ),
            file.encoding
        )
        artworkBytes = Id3TagReader.getCoverArt(file)
        artworkBytes?.let {
            // decodeByteArray yields null for undecodable data, in which case the preview keeps
            // its previous value.
            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(it, 0, it.size)
            artworkState.value = bitmap?.asImageBitmap()
        }
    }

    /**
     * Changes only the in-memory tags of file; nothing reaches disk until commit calls file.save
     * afterwards.
     */
    fun saveTags(file: AudioFile) {
        val tag = file.id3v2Tag as Id3v2Tag?
        val legacy = file.id3v1Tag

        // Title, artist and album go to both tag versions through commit, always under the ID3v2.3
        // frame id.
        tag.commit("TT2", "TIT2", legacy?.title, titleState.value.text) { legacy?.title = it }
        tag.commit("TP1", "TPE1", legacy?.artist, artistState.value.text) { legacy?.artist = it }
        tag.commit("TAL", "TALB", legacy?.album, albumState.value.text) { legacy?.album = it }

        if (Id3TagReader.getComposer(file) != composerState.value.text) {
            tag?.write("TCOM", composerState.value.text)
        }

        if (Id3TagReader.getAlbumArtist(file) != albumArtistState.value.text) {
            tag?.write("TPE2", albumArtistState.value.text)
        }

        // Only the ID3v2 genre is updated here, and only when the text matches an ID3v1 genre name
        // (non-negative index), so free-text genres are not stored.
        if ((tag?.genreDescription ?: legacy?.genreDescription) != genreState.value.text) {
            val genre = genreState.value.text
            if (ID3v1Genres.matchGenreDescription(genre) >= 0) {
                tag?.genreDescription = genre
            }
        }

        // Blank or non-numeric text becomes 0; for example "19x5" is compared as 0 and, if that
        // differs, written as "0" to both tags.
        val year = yearState.value.text.toIntOrNull() ?: 0
        if (Id3TagReader.getYear(file) != year) {
            legacy?.year = year.toString()
            tag?.write("TYER", year.toString())
        }

        val track = trackState.value.text.toIntOrNull() ?: 0
        if (Id3TagReader.getTrackNumber(file) != track) {
            legacy?.track = track.toString()
            tag?.write("TRCK", track.toString())
        }

        val discNumber = discState.value.text.toIntOrNull() ?: 0
        val discTotal = discTotalState.value.text.toIntOrNull() ?: 0

        // Part of set is stored as "number/total".
        if (Id3TagReader.getDiscNumber(file) != discNumber) {
            // Keeps the stored total and replaces the number: "2/5" with new number 3 becomes
            // "3/5", and a value without a slash such as "1" becomes "3/0".
            val parts = (tag?.partOfSet ?: "0/0").split("/")
            tag?.setPartOfSet(
                "${discNumber}/${parts.getOrNull(1) ?: "0"}"
            )
        }

        if (Id3TagReader.getDiscTotal(file) != discTotal) {
            // Re-reads partOfSet after the block above, so when both change, "2/5" with number 3
            // and total 6 becomes "3/5" and then "3/6".
            val parts = (tag?.partOfSet ?: "0/0").split("/")
            tag?.setPartOfSet(
                "${parts.getOrNull(0) ?: "0"}/${discTotal}"
            )
        }

        if (Id3TagReader.getLyrics(file) != lyricsState.value.text) {
            // Lyrics are stored as a comment-style frame under the USLT id.
            tag?.writeComment("USLT", lyricsState.value.text)
        }

        val comment = tag?.comment ?: legacy?.comment
        // A changed comment goes to both tags, compared against the ID3v2 comment or the ID3v1 one
        // when that is missing.
        if (comment != commentState.value.text) {
            legacy?.comment = commentState.value.text
            tag?.writeComment("COMM", commentState.value.text)
        }

        if (Id3TagReader.getCopyright(file) != copyrightState.value.text) {
            tag?.write("TCOP", copyrightState.value.text)
        }

        if (Id3TagReader.getOriginalArtist(file) != originalArtistState.value.text) {
            tag?.write("TOPE", originalArtistState.value.text)
        }

        if (Id3TagReader.getPublisher(file) != publisherState.value.text) {
            tag?.write("TPUB", publisherState.value.text)
        }

        if (Id3TagReader.getUrl(file) != urlState.value.text) {
            val url = urlState.value.text
            // Needs an ID3v2 tag and non-empty text; the WXXX frame carries no description.
            if (tag != null && url.isNotEmpty()) {
                tag.write(
                    "WXXX",
                    UrlFrame(tag.useUnicode()).apply {
                        description = null
                        this.url = url
                    }.toBytes()
                )
            }
        }

        // Local copy allows the smart cast on the mutable property.
        val artwork = artworkBytes

        // Nullable contentEquals is true when both sides are null, so a file without art and no
        // picked image writes nothing.
        if (
            !Id3TagReader.getCoverArt(file).contentEquals(artwork)
        ) {

            if (tag != null &&
                artwork != null &&
                artwork.size > 0
            ) {

                // Every written picture frame is labeled with this PNG MIME type.
                val mime =
                    Id3TagReader.pngMimeType

                if (!mime.isNullOrEmpty()) {

                    tag.write(
                        "APIC",
                        PictureFrame(
                            tag.useUnicode()
                        ).apply {

                            mimeType = mime
                            pictureType = 0
                            description = null
                            data = artwork
                        }.toBytes()
                    )
                }
            }
        }

    }

    private fun getFileOrThrow() = file

    /**
     * Null becomes an empty field.
     */
    private fun String?.value() = TextFieldValue(this.orEmpty())

    // ID3v2.2 tags use the three-letter frame ids.
    private fun Id3v2Tag?.textFrame(id3v22: String, id3v23: String): String? =
        this?.findTextFrame(if (obseleteFormat) id3v22 else id3v23)?.text?.toString()

    /**
     * Empty text returns without writing, so an emptied field leaves any existing frame untouched.
     */
    private fun Id3v2Tag.write(id: String, text: String) {
        if (text.isEmpty()) return
        write(id, Id3v2Frame(useUnicode(), EncodedText(text)).toBytes())
    }

    private fun Id3v2Tag.writeComment(id: String, text: String) {
        if (text.isEmpty()) return
        write(id, CommentFrame(useUnicode(), EncodedText(text)).toBytes())
    }

    /**
     * Shared by the text, comment, URL and picture writes, all of which end in addFrame.
     */
    private fun Id3v2Tag.write(id: String, data: ByteArray) {
        addFrame(createFrame(id, data), true)
    }

    // Compares against the ID3v2 frame, or the ID3v1 value when the frame is missing.
    private inline fun Id3v2Tag?.commit(
        id3v22: String,
        id3v23: String,
        legacyValue: String?,
        value: String,
        writeLegacy: (String?) -> Unit
    ) {
        val original = this.textFrame(id3v22, id3v23) ?: legacyValue

        // Unchanged values touch neither tag.
        if (original == value) return

        // The ID3v1 field is written even when there is no ID3v2 tag; the ID3v2 write always uses
        // the v2.3 id.
        writeLegacy(value)
        this?.write(id3v23, value)
    }

    /** Whether "tag_editor_pro" is paid. */
    private fun isPaid(activity: MainActivity): Boolean = activity.isPurchased("tag_editor_pro")

    /**
     * The screen's save action. Unpaid, nothing is written and the buy message is shown; paid, the
     * edited fields are saved into the file and the media library rescans it.
     */
    fun save(activity: MainActivity): Boolean {
        // The snackbar request is launched in a coroutine; save returns false at once without
        // waiting for it.
        if (!isPaid(activity)) {
            viewModelScope.launch {
                snackbar.requestText(
                    resources.getText(R.string.tag_editor_msg_pro_required),
                    action = resources.getText(R.string.tag_editor_screen_buy_now_action)
                )
            }
            return false
        }
        // An IOException from commit propagates out of save.
        commit(activity)
        return true
    }

    /**
     * Writes the edited fields into the file: mp3agic saves to a new file, which then replaces the
     * original; the file is read again and the media library told to rescan it.
     */
    fun commit(context: Context) {
        // The path is captured before saving, because file is replaced afterwards.
        val path = file.filename
        saveTags(file)
        val temp = File("$path.tmp")
        file.save(temp.path)
        // When the rename fails, the temporary copy is deleted and the original is left as it was.
        if (!temp.renameTo(File(path))) {
            temp.delete()
            throw IOException("cannot replace $path")
        }
        // Re-reading the file makes the next saveTags compare against what was actually written.
        file = AudioFile(path)
        // The media library is told to rescan the path, with no MIME types and no callback.
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /** Replaces the artwork with the image at [uri], kept as PNG like the frame saveTags writes. */
    fun setArtwork(uri: Uri) {
        // Returns with artwork unchanged when the stream cannot be opened or the image cannot be
        // decoded.
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        // PNG is lossless, so the quality argument has no effect on the bytes.
        artworkBytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        artworkState.value = bitmap.asImageBitmap()
    }
}
