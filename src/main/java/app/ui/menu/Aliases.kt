package app.ui.menu

typealias DirectoryViewModel = SelectionModel

/** A MutableState's setter under its JVM name, as the decompiled click handlers call it. */
internal fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) {
    this.value = value
}

/** A MutableState's getter under its JVM name. */
internal fun <T> androidx.compose.runtime.MutableState<T>.getValue(): T = value
