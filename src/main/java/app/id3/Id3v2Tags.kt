/*
 * Extensions that reach mp3agic tags through their public frameSets map, which is keyed by frame
 * id. They read the first frame of an id as text, build a frame in the layout of the tag's
 * version, and insert a frame so that the tag's cached length is counted again. They also label an
 * MP3 file's MPEG format and bitrate mode.
 */
@file:JvmName("Id3v2Tags")

package app.id3

import com.mpatric.mp3agic.AbstractID3v2Tag
import com.mpatric.mp3agic.ID3v22Tag
import com.mpatric.mp3agic.ID3v24Frame
import com.mpatric.mp3agic.ID3v24Tag
import com.mpatric.mp3agic.ID3v2Frame
import com.mpatric.mp3agic.ID3v2FrameSet
import com.mpatric.mp3agic.ID3v2ObseleteFrame
import com.mpatric.mp3agic.ID3v2TextFrameData
import com.mpatric.mp3agic.InvalidDataException
import com.mpatric.mp3agic.Mp3File

/*
 * What the tag editor asks of mp3agic that the library keeps protected: the frame-level access
 * its tags use inside, done here through the tags' public frame sets.
 */

/** Whether frame data is unsynchronised: only in a v2.4 tag whose header says so. */
fun AbstractID3v2Tag.useUnicode(): Boolean = this is ID3v24Tag && hasUnsynchronisation()

/** The first [id] frame read as text, or null when there is none or it does not parse. */
fun AbstractID3v2Tag.findTextFrame(id: String): ID3v2TextFrameData? {
    // Only the first frame of the id's set is read; a missing set or an empty one gives null.
    val frame = frameSets[id]?.frames?.firstOrNull() ?: return null
    return try {
        // Parses that frame's raw bytes, with useUnicode's result as the first argument.
        ID3v2TextFrameData(useUnicode(), frame.data)
    } catch (e: InvalidDataException) {
        // Unparsable data counts the same as no frame.
        null
    }
}

/** A frame in the layout of this tag's version. */
fun AbstractID3v2Tag.createFrame(id: String, data: ByteArray): ID3v2Frame = when (this) {
    is ID3v24Tag -> ID3v24Frame(id, data)
    is ID3v22Tag -> ID3v2ObseleteFrame(id, data)
    else -> ID3v2Frame(id, data)
}

/** Adds [frame], in place of the frames of its id when [replace]; the tag's length is then recounted. */
fun AbstractID3v2Tag.addFrame(frame: ID3v2Frame, replace: Boolean) {
    // The old set is taken out first, so the clearFrameSet call below cannot empty it, and it can
    // be reused when not replacing.
    val set = frameSets.remove(frame.id)
    // clearFrameSet drops the tag's cached data length when it removes a set: the one public way to.
    frameSets[frame.id] = ID3v2FrameSet(frame.id)
    // The empty placeholder above gives clearFrameSet a set to remove, so its recount runs even
    // when the id had none before.
    clearFrameSet(frame.id)
    // Replacing, or having no earlier set, starts a fresh set; otherwise the frame is appended
    // after the kept frames.
    frameSets[frame.id] = (if (replace || set == null) ID3v2FrameSet(frame.id) else set).apply { addFrame(frame) }
}

/** "MPEG 1.0 layer III" and the like, or null when the file has no MPEG frame header. */
val Mp3File.formatName: String? get() = version?.let { "MPEG $it layer $layer" }

/** Variable or constant bitrate. */
val Mp3File.encoding: String get() = if (isVbr) "VBR" else "CBR"
