/*
 * Subclasses of mp3agic's text, comment, URL and picture frame data whose only change is a public
 * toBytes. The tag code can then encode a frame body itself and pass the bytes on, for example as
 * the data of a frame built by createFrame.
 */
package app.id3

import com.mpatric.mp3agic.ID3v2CommentFrameData
import com.mpatric.mp3agic.ID3v2PictureFrameData
import com.mpatric.mp3agic.ID3v2TextFrameData
import com.mpatric.mp3agic.ID3v2UrlFrameData

/*
 * The frame data the tag editor writes: mp3agic's own frame data, with the bytes of a frame made
 * public (the library packs them only for its own tags).
 */

/** A text frame (TIT2, TPE1, ...). */
class Id3v2Frame(unicode: Boolean, text: EncodedText) : ID3v2TextFrameData(unicode, text) {
    /**
     * Widens the inherited toBytes to public and keeps its encoding unchanged.
     */
    public override fun toBytes(): ByteArray = super.toBytes()
}

/** A comment or lyrics frame (COMM, USLT) in the default language, without a description. */
class CommentFrame(unicode: Boolean, text: EncodedText) : ID3v2CommentFrameData(unicode, null, null, text) {
    /**
     * Same widening; the body keeps the null language and description given to the parent.
     */
    public override fun toBytes(): ByteArray = super.toBytes()
}

/** A user URL frame (WXXX). */
class UrlFrame(unicode: Boolean) : ID3v2UrlFrameData(unicode) {
    public override fun toBytes(): ByteArray = super.toBytes()
}

/** An attached picture frame (APIC); [data] is the image. */
class PictureFrame(unicode: Boolean) : ID3v2PictureFrameData(unicode) {
    /**
     * Backed by the inherited imageData, so a value set here is what toBytes then encodes.
     */
    var data: ByteArray?
        get() = imageData
        set(value) { imageData = value }

    /**
     * Public for the same reason as the other frames.
     */
    public override fun toBytes(): ByteArray = super.toBytes()
}
