/*
 * Names Room's configuration, invalidation tracker and open helper for code in this package.
 */
package room

typealias DatabaseConfiguration = androidx.room.DatabaseConfiguration
typealias InvalidationTracker = androidx.room.InvalidationTracker
typealias RoomOpenHelper = androidx.room.RoomOpenHelper
