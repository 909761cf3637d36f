/*
 * Asks the repository about the current id; non-numeric ids return early.
 */
package app.library

class ItemExistenceCheck(
    private val owner: LibraryViewModel
) {
    suspend operator fun invoke() {
        val id = owner.currentId().toLongOrNull() ?: return
        owner.repository.exists(id)
    }
}
