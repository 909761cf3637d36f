package app.navigation

/** The navigation host's controller, as the player's actions name it. */
typealias TagWriter = androidx.navigation.NavController
