/*
 * A function object that maps each folder to its path string.
 */
package app.library

import app.media.Folder

object TitleMapper : (Folder) -> String {
    override fun invoke(folder: Folder): String = folder.path
}
