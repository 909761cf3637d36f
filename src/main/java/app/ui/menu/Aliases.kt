package app.ui.menu

typealias DirectoryViewModel = SelectionModel
