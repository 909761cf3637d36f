/*
 * Makes the player menu's PreferenceSettings reachable under this package's name.
 */
package Q6

typealias PreferenceSettings = app.player.menu.PreferenceSettings
