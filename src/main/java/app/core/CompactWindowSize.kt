package app.core

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * The largest window, in dp, that is compact on both axes: WindowSize's classes count a side of
 * up to 500 dp as Compact.
 */
val CompactWindowSize: DpSize = DpSize(500.dp, 500.dp)
