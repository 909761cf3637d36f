/*
 * Collects the accent and the durations list actions give their messages, with Success and Failure
 * as second names for the two durations.
 */
package app.core

import androidx.compose.ui.graphics.Color
import app.banner.SnackbarDuration

/** The look of the lists' messages. */
object TimeConstants {
    /** The accent of warning messages (some of the asked changes were not made). */
    val accent = Color(0xFFFFA000)

    // How long the track actions' messages stay.
    /** A message the user should read (a warning, a request shown): until it times out long. */
    val defaultDuration = SnackbarDuration.Long
    /** A done action's message. */
    val successDuration = SnackbarDuration.Short
    /**
     * The same value as successDuration, under a second name.
     */
    val Success = successDuration
    /** An action that did nothing. */
    val Failure = defaultDuration
}
