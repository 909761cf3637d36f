/*
 * Immutable value type that identifies a folder only by its path.
 */
package app.media

data class Folder(val path: String)
