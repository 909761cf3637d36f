/*
 * Defines the Room database holding playlists and their members, with one DAO for each table; Room
 * generates the implementation. open() builds it with a callback that the open helper runs on
 * create and open, and clearAllTables empties both tables together.
 */
package com.zs.core.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.media.DatabaseCallback
import app.media.PlaylistDao
import playlist.PlaylistMemberDao

/**
 * The app's playlist database (tables `tbl_playlists` and `tbl_playlist_members`); Room builds
 * [Realm_Impl] for it.
 */
abstract class Realm : RoomDatabase() {

    abstract fun playlistDao(): PlaylistDao

    abstract fun playlistMemberDao(): PlaylistMemberDao

    override fun clearAllTables() {
        // Room's check throws on the main thread, since the builder in open() never allows
        // main-thread queries.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `tbl_playlist_members`")
            db.execSQL("DELETE FROM `tbl_playlists`")
            // Without this mark endTransaction rolls back, so a failure in either delete leaves
            // both tables as they were.
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /** The callbacks the builder was given; the open helper runs them on create and open. */
    internal val callbacks: List<Callback> get() = mCallbacks ?: emptyList()

    /** What Room does once the database is open: keep it and start the invalidation tracker. */
    internal fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    companion object {
        /** The file name of the database. */
        const val DATABASE_NAME = "realm"

        /** Opens the playlist database, with the play-order triggers of [DatabaseCallback]. */
        fun open(context: Context): Realm =
            Room.databaseBuilder(context.applicationContext, Realm::class.java, DATABASE_NAME)
                .addCallback(DatabaseCallback(0))
                .build()
    }
}
