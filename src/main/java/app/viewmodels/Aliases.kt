/*
 * Lets app.viewmodels refer to app.player.TagEditorViewModel as EditorViewModel.
 */
package app.viewmodels

typealias EditorViewModel = app.player.TagEditorViewModel
