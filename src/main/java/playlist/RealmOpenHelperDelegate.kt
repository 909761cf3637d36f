/*
 * Creates, drops and opens the two playlist tables of Realm for Room's open helper. Room calls
 * createAllTables and then onCreate for a new file, dropAllTables on a destructive migration, and
 * onOpen on every open. Each step is passed on to Realm's callbacks after the schema work is done.
 */
package playlist

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zs.core.db.Realm

/**
 * The schema of [Realm] (version 1), as Room writes it for the columns the DAO's SQL reads and
 * binds: playlists keyed by `playlist_id` with unique names, and members keyed by playlist and
 * uri, removed with their playlist.
 */
class RealmOpenHelperDelegate(private val db: Realm) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_playlists` (`name` TEXT NOT NULL, `playlist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `desc` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL)")
        // No two playlists can share a name: an insert with an existing name violates this index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_playlists_name` ON `tbl_playlists` (`name`)")
        // Deleting a playlist removes its members through the cascade. A uri can appear only once
        // per playlist, so adding it again conflicts with the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_playlist_members` (`playlist_id` INTEGER NOT NULL, `media_id` TEXT NOT NULL, `play_order` INTEGER NOT NULL, `uri` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `artwork_uri` TEXT, PRIMARY KEY(`playlist_id`, `uri`), FOREIGN KEY(`playlist_id`) REFERENCES `tbl_playlists`(`playlist_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70ec32dd2400d7b5501eacc68e6dff1f')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Members are dropped first, because they reference playlists.
        db.execSQL("DROP TABLE IF EXISTS `tbl_playlist_members`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_playlists`")
        // Here db is the SQLite handle, and this.db is the Realm whose callbacks hear of the drop.
        this.db.callbacks.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        this.db.callbacks.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // SQLite leaves foreign keys off for each connection, so without this line the cascade
        // from playlists to members would not run.
        db.execSQL("PRAGMA foreign_keys = ON")
        this.db.onOpened(db)
        this.db.callbacks.forEach { it.onOpen(db) }
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}
}
