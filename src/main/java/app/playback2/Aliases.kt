/*
 * Lets app.playback2 call TrackKey by the name GroupKey.
 */
package app.playback2

typealias GroupKey = app.model.TrackKey
