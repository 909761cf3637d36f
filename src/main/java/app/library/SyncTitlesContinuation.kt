package app.library

/**
 * Fetches the titles for the owner's current title key and marks every fetched song whose id is
 * not in the selection as synced.
 */
class SyncTitlesContinuation(val owner: LibraryViewModel) {
    suspend operator fun invoke() {
        val key = owner.titleKeyState.value.second
        val songs = LibraryViewModel.fetchTitles(owner, (key as String?), "title_key", true)
        for (song in songs) {
            val id = song.id.toString()
            if (!owner.selection.contains(id)) {
                owner.markSynced(id)
            }
        }
    }
}
