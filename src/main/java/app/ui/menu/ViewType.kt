package app.ui.menu

/** The `_view_type` of a list route that shows its items as a list. */
const val ViewTypeList = "list"
