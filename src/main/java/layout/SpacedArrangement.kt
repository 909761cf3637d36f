package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** A row arrangement with [spacing] dp between children. */
fun SpacedArrangement(spacing: Float): Arrangement.Horizontal = Arrangement.spacedBy(spacing.dp)
