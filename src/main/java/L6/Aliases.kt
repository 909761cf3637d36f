/*
 * Renames the library view models for this package; AudiosViewModel is LibraryViewModel, and
 * ArtistsViewModel stays module-internal.
 */
package L6

typealias AlbumViewModel = app.library.AlbumViewModel
internal typealias ArtistsViewModel = app.library.ArtistsViewModel
typealias AudiosViewModel = app.library.LibraryViewModel
typealias GenreViewModel = app.library.GenreViewModel
typealias LocalFoldersViewModel = app.library.LocalFoldersViewModel
