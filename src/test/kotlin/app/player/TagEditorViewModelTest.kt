/*
 * Exercises the tag editor's view model against MP3 files in a temporary folder: reading tags into
 * the text-field states, committing edits back, replacing the cover, and falling back to the ID3v1
 * tag. Each test builds an editor with tagEditor and sets field states the way the screen would.
 * It then calls commit, which does the writing, and reopens the file with mp3agic's Mp3File to
 * check what was stored. Tests that check a read-back build a second editor on the saved file.
 */
package app.player

import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.banner.MutexStateHolder
import com.mpatric.mp3agic.Mp3File
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(AndroidJUnit4::class)
class TagEditorViewModelTest {
    /** Snapshot writes made outside a composition post their apply notice to the main looper: run it before the looper is reset. */
    @After
    fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Fresh for each test, so every test edits its own copy of the file.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Set by writeTaggedFile before every test. Tests that use another file pass that file's path
     * to tagEditor themselves.
     */
    private lateinit var path: String
    /**
     * A getter, so each use fetches the Robolectric application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun writeTaggedFile() {
        path = writeTaggedMp3(folder)
    }

    /**
     * Passes a new MutexStateHolder where the purchase test passes the activity's snackbar, so no
     * activity is needed.
     */
    private fun editor() = tagEditor(path, MutexStateHolder())

    @Test
    fun readsTheFileTagsIntoTheFields() {
        val vm = editor()
        assertEquals("Old title", vm.titleState.value.text)
        assertEquals("Old artist", vm.artistState.value.text)
        assertEquals("Old album", vm.albumState.value.text)
        assertEquals("Jazz", vm.genreState.value.text)
        assertEquals("1999", vm.yearState.value.text)
        assertEquals("3", vm.trackState.value.text)
        assertEquals("1", vm.discState.value.text)
        assertEquals("2", vm.discTotalState.value.text)
        assertEquals("Old composer", vm.composerState.value.text)
        assertEquals("Old lyrics", vm.lyricsState.value.text)
        assertEquals("", vm.commentState.value.text)
        // The written file carries a cover picture, so the artwork state is loaded.
        assertNotNull(vm.artworkState.value)
        // The info text starts with the MPEG version, layer and bitrate; the whole text is passed
        // as the failure message so a mismatch shows it.
        assertTrue(vm.infoState.value.toString(), vm.infoState.value.toString().startsWith("Format: MPEG 1.0 layer III, bitrate: 128 kbps"))
    }

    @Test
    fun savesTheEditedFieldsIntoTheFileAndTheLibraryRescansIt() {
        val vm = editor()
        vm.titleState.value = TextFieldValue("New title")
        vm.artistState.value = TextFieldValue("New artist")
        vm.albumState.value = TextFieldValue("New album")
        vm.genreState.value = TextFieldValue("Rock")
        vm.yearState.value = TextFieldValue("2024")
        vm.trackState.value = TextFieldValue("7")
        vm.discState.value = TextFieldValue("2")
        vm.lyricsState.value = TextFieldValue("New lyrics")
        vm.commentState.value = TextFieldValue("A comment")
        vm.urlState.value = TextFieldValue("https://example.org/")
        // One commit writes every changed field in a single rewrite.
        vm.commit(context)

        val saved = Mp3File(path)
        // The audio frames must survive the rewrite of the tag.
        assertEquals(20, saved.frameCount)
        val tag = saved.id3v2Tag
        assertEquals("New title", tag.title)
        assertEquals("New artist", tag.artist)
        assertEquals("New album", tag.album)
        assertEquals("Rock", tag.genreDescription)
        assertEquals("2024", tag.year)
        assertEquals("7", tag.track)
        // Disc 2, together with the disc total of 2 read from the file, gives the part-of-set text
        // 2/2.
        assertEquals("2/2", tag.partOfSet)
        assertEquals("New lyrics", tag.lyrics)
        assertEquals("A comment", tag.comment)
        // The URL has no accessor on the tag here, so Id3TagReader reads it from the file.
        assertEquals("https://example.org/", Id3TagReader.getUrl(saved))
        // The composer was not touched, so it keeps the value that was read.
        assertEquals("Old composer", tag.composer)
        // The rewrite goes through a .tmp file next to the original, and that file must be gone
        // after commit.
        assertFalse(File("$path.tmp").exists())
        // commit hands the path to the media scanner, so the library picks up the new tags.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().any { it.contains(path) })

        // A new editor on the saved file reads the changes back.
        val again = editor()
        assertEquals("New title", again.titleState.value.text)
        assertEquals("Rock", again.genreState.value.text)
        assertEquals("7", again.trackState.value.text)
        assertEquals("A comment", again.commentState.value.text)
    }

    @Test
    fun anUnknownGenreIsNotWritten() {
        val vm = editor()
        vm.genreState.value = TextFieldValue("No such genre")
        vm.commit(context)
        // A name that is not a known genre is not written, and the tag keeps Jazz.
        assertEquals("Jazz", Mp3File(path).id3v2Tag.genreDescription)
    }

    @Test
    fun replacesTheArtwork() {
        // A PNG whose first pixel is blue, written to the folder so that it can be read through a
        // file Uri.
        val blue = folder.newFile("blue.png").apply { writeBytes(png(Color.BLUE)) }
        val vm = editor()
        // The picture is read from the Uri here; commit writes it into the tag.
        vm.setArtwork(Uri.fromFile(blue))
        vm.commit(context)

        val cover = Id3TagReader.getCoverArt(Mp3File(path))
        // The new cover is stored with its PNG type.
        assertEquals("image/png", Mp3File(path).id3v2Tag.albumImageMimeType)
        val bitmap = BitmapFactory.decodeByteArray(cover, 0, cover.size)
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0))
    }

    @Test
    fun fieldsFallBackToTheId3v1TagAndItIsWrittenToo() {
        // Writes a file with both ID3v1 and ID3v2 tags whose v2 track is not a number; the fields
        // that come from v1 show the fallback.
        val vm = tagEditor(writeLegacyMp3(folder, v2Track = "not a number"), MutexStateHolder())
        assertEquals("V1 title", vm.titleState.value.text)
        assertEquals("V1 artist", vm.artistState.value.text)
        assertEquals("V1 album", vm.albumState.value.text)
        assertEquals("Jazz", vm.genreState.value.text)
        assertEquals("1987", vm.yearState.value.text)
        // The v2 track is no number, so the v1 track is read.
        assertEquals("5", vm.trackState.value.text)
        assertEquals("V1 comment", vm.commentState.value.text)

        vm.titleState.value = TextFieldValue("New title")
        vm.commit(context)
        // writeLegacyMp3 names the file legacy.mp3 in the folder root, so the path is rebuilt
        // here.
        val saved = Mp3File(File(folder.root, "legacy.mp3").path)
        // Both tags get the edited title, while the untouched v1 artist keeps the value that was
        // read.
        assertEquals("New title", saved.id3v1Tag.title)
        assertEquals("New title", saved.id3v2Tag.title)
        assertEquals("V1 artist", saved.id3v1Tag.artist)
    }
}
