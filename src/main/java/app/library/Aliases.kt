/*
 * Other names under which callers use the library's view model and the folder type.
 */
package app.library

typealias AudiosViewModel = LibraryViewModel
typealias BasePath = app.media.Folder
typealias CheckoutViewModel = LibraryViewModel
