package dimens

import androidx.compose.ui.unit.dp

/** The horizontal padding inside the bottom navigation bar. */
val barHorizontalPadding = 16.dp

/** The vertical padding inside the bottom navigation bar. */
val barVerticalPadding = 4.dp
