package config

/** The night-mode choices of the settings screen; its name is what Settings.NIGHT_MODE stores. */
enum class NightMode { YES, NO, FOLLOW_SYSTEM }
