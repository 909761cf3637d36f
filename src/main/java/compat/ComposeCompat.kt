/*
 * Helpers for callers that hold a composer: border makes a stroke width dp wide, and resources
 * reads LocalContext through Composer.consume, the internal API the opt-in allows.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package compat

import android.content.res.Resources
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

object ComposeCompat {
    fun border(color: Color, width: Float): BorderStroke = BorderStroke(width.dp, color)
    fun resources(composer: Composer): Resources = composer.consume(LocalContext).resources
}
