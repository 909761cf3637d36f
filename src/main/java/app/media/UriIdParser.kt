package app.media

import android.content.ContentUris
import android.net.Uri

// Maps a content uri to its numeric id as a string
class UriIdParser(val kind: Int) : (Uri) -> String {
    /**
     * Both kinds parse the same way, so either parser yields the trailing numeric id.
     */
    override fun invoke(uri: Uri): String = when (kind) {
        0 -> ContentUris.parseId(uri).toString()
        else -> ContentUris.parseId(uri).toString()
    }

    companion object {
        /**
         * Shared instances used as joinToString transforms.
         */
        val idParser = UriIdParser(0)
        val idParserSecond = UriIdParser(1)
    }
}
