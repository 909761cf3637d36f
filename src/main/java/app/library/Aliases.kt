package app.library

typealias AudiosViewModel = LibraryViewModel
