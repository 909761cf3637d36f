/*
 * Each time any Boolean arrives, queries external audio for the album ID of up to limit tracks,
 * most recently modified first, and emits them downstream as an array, or an empty array when the
 * query returns no cursor.
 */
package app.player

import android.provider.MediaStore
import app.rollout.MediaUtils
import kotlinx.coroutines.flow.FlowCollector

class AlbumIdCollector(
	private val downstream: FlowCollector<Array<Long>>,
	private val repository: AudioRepository,
	private val limit: Int
): FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean){
		val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
		val projection = arrayOf(
			MediaStore.Audio.AudioColumns.ALBUM_ID
		)
		val sortOrder = MediaStore.MediaColumns.DATE_MODIFIED
		val ids = repository.run {
			MediaUtils.queryCursor(
				contentResolver, uri, projection, selection = "${MediaStore.MediaColumns._ID} != 0", null, sortOrder, ascending = false, 0, limit
			)?.use { cursor ->
				Array(cursor.count) { i ->
					cursor.moveToPosition(i)
					// Column 0 is ALBUM_ID, the only projected column, so an album shows up once
					// per matching track.
					cursor.getLong(0)
				}
			}
		} ?: emptyArray()
		downstream.emit(ids)
	}
}
