/*
 * Turns a Uri into image bytes for coil by one of two routes, chosen by the Uri's path. Album Uris
 * are opened through the content resolver as an image. Track Uris have their embedded picture read
 * by MediaMetadataRetriever. Either result is labelled as coming from disk.
 */
package artwork

import android.content.ContentResolver
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import okio.Buffer
import okio.buffer
import okio.source

/**
 * Coil's fetcher of artwork, made by app.main.MediaUriMapper: a MediaStore album Uri (`…/audio/albums/<id>`) gets the
 * album art that the media provider serves; any other Uri (a track's) gets the picture embedded in the file. Null when
 * there is none, so that coil tries its next fetcher.
 */
class ArtworkFetcher(private val data: Uri, private val options: Options) : Fetcher {

    override suspend fun fetch(): FetchResult? {
        val context = options.context
        val segments = data.pathSegments
        if (segments.size >= 3 && segments[segments.size - 3] == "audio" && segments[segments.size - 2] == "albums") {
            // EXTRA_SIZE asks the provider for a thumbnail near 512 × 512 instead of the full
            // image.
            val size = Bundle().apply { putParcelable(ContentResolver.EXTRA_SIZE, Point(512, 512)) }
            val stream = context.contentResolver.openTypedAssetFile(data, "image/*", size, null)?.createInputStream() ?: return null
            return SourceResult(ImageSource(stream.source().buffer(), context), null, DataSource.DISK)
        }
        // The retriever is released in finally so it is freed even when setDataSource throws; that
        // exception still reaches coil.
        val retriever = MediaMetadataRetriever()
        val picture = try {
            retriever.setDataSource(context, data)
            retriever.embeddedPicture
        } finally {
            retriever.release()
        } ?: return null
        // The whole picture is held in memory in an okio Buffer, which coil reads as the image
        // source.
        return SourceResult(ImageSource(Buffer().write(picture), context), null, DataSource.DISK)
    }
}
