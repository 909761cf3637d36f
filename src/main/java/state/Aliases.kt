/*
 * Names app.player.CartViewModel as LibraryState for code in this package.
 */
package state

typealias LibraryState = app.player.CartViewModel
