/*
 * Names the message queue and the track key as this package uses them.
 */
package app.core

typealias Toaster = app.banner.MutexStateHolder
typealias GroupKey = app.model.TrackKey
