package design

import androidx.compose.ui.graphics.Color

/** Accent of the ad-free reward message. */
val Color.Companion.RewardAccent: Color get() = Color(0xFFD4AF37)

/** Accent of the app-update messages. */
val Color.Companion.UpdateAccent: Color get() = Color(0xFF2E7D32)
