/*
 * Wires the Realm database to its two DAOs, its SQLite open helper, table-change tracking and
 * migration hooks. The database framework calls createOpenHelper and createInvalidationTracker
 * while building the database. The DAO accessors hand out one lazily built instance each per
 * Realm_Impl object. Both DAOs are listed as needing no type converters, and the auto-migration
 * spec and migration collections are returned empty.
 */
package com.zs.core.db

import helper.OpenHelperConfiguration

import room.DatabaseConfiguration
import room.InvalidationTracker
import room.RoomOpenHelper

import sqlite.SupportSQLiteOpenHelper

import playlist.PlaylistDao
import playlist.PlaylistMemberDao
import playlist.RealmOpenHelperDelegate

import java.util.Collections

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class Realm_Impl : Realm() {
  /**
   * Built on the first playlistDao() call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent first calls share one instance.
   */
  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    PlaylistDao(this)
  }
  private val _playlistMemberDao: Lazy<PlaylistMemberDao> = lazy {
    PlaylistMemberDao(this)
  }
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate gets this database, and the configured factory builds the real helper from the
    // context, name and this callback.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, RealmOpenHelperDelegate(this), "70ec32dd2400d7b5501eacc68e6dff1f", "0485a257a139d05e3fb697a120fe966b")
    val _helperConfig: OpenHelperConfiguration = OpenHelperConfiguration(config.context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.create(_helperConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, so only the two named tables are observed for changes.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(
      this,
      _shadowTablesMap,
      _viewTables,
      "tbl_playlists",
      "tbl_playlist_members"
    )
  }

  /**
   * An empty list means that DAO needs no type converter.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap()
    _typeConvertersMap.put(PlaylistDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PlaylistMemberDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Ignores the given specs and always returns a fresh empty list.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun playlistDao(): PlaylistDao = _playlistDao.value

  public override fun playlistMemberDao(): PlaylistMemberDao = _playlistMemberDao.value
}
