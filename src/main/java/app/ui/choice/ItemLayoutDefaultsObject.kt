package app.ui.choice

/** The list-item paddings and heights of ItemLayoutDefaults.kt under the name their qualified callers use. */
object ItemLayoutDefaults {
    val paddingStart get() = app.ui.choice.paddingStart
    val paddingEnd get() = app.ui.choice.paddingEnd
    val mediumHeight get() = app.ui.choice.mediumHeight
}
