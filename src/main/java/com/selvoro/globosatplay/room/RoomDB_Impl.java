/*
 * Builds and opens the SQLite file behind RoomDB. createOpenHelper supplies the callbacks that
 * Room uses to create, drop, validate and open the one table, and createInvalidationTracker names
 * that table for change tracking. playbackQualityRoomDAO hands out a single DAO built against this
 * instance, and clearAllTables empties the table off the main thread.
 */
package com.selvoro.globosatplay.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selvoro.globosatplay.room.playbackquality.QualityRoomDAO;
import com.selvoro.globosatplay.room.playbackquality.QualityRoomDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database for one table, playback_quality_table, keyed by its single column. The DAO is created
 * lazily and shared per instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
  // Volatile, so that a DAO published by one thread inside the lock is seen fully built by threads
  // that read it without the lock.
  private volatile QualityRoomDAO _qualityRoomDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The identity hash passed at the end must equal the one written into
    // room_master_table below, because the helper compares them when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The table's only column is its primary key, so each resolution value appears at most
        // once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playback_quality_table` (`resolution` INTEGER NOT NULL, PRIMARY KEY(`resolution`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f1a0c5e8b7d4e2a9c6b1f0d7e8a2b4c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room discards the schema instead of migrating it, and the callbacks are told
        // only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `playback_quality_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker started before the user callbacks
        // run, so a callback that queries or observes sees a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of playback_quality_table (one non-null INTEGER column at
      // primary-key position 1, no foreign keys, no indices) and compares it with what
      // TableInfo.read finds in the file. Any difference fails the open, with both descriptions in
      // the message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlaybackQualityTable = new HashMap<String, TableInfo.Column>(1);
        _columnsPlaybackQualityTable.put("resolution", new TableInfo.Column("resolution", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaybackQualityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaybackQualityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaybackQualityTable = new TableInfo("playback_quality_table", _columnsPlaybackQualityTable, _foreignKeysPlaybackQualityTable, _indicesPlaybackQualityTable);
        final TableInfo _existingPlaybackQualityTable = TableInfo.read(_db, "playback_quality_table");
        if (! _infoPlaybackQualityTable.equals(_existingPlaybackQualityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "playback_quality_table(com.selvoro.globosatplay.room.playbackquality.QualityRoom).\n"
                  + " Expected:\n" + _infoPlaybackQualityTable + "\n"
                  + " Found:\n" + _existingPlaybackQualityTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f1a0c5e8b7d4e2a9c6b1f0d7e8a2b4c", "9d2e4b6a1c3f5e7d8b0a2c4e6f8a1b3d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so only
    // playback_quality_table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playback_quality_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, the checkpoint and VACUUM all block
    // on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `playback_quality_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether it committed or not, and folds the write-ahead
      // log into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds an
      // outer one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list because this database declares no automatic migrations between schema
    // versions.
    return Arrays.asList();
  }

  @Override
  public QualityRoomDAO playbackQualityRoomDAO() {
    // Double-checked creation: the unlocked read serves the common case, and the second check
    // inside the lock stops two threads from each building a DAO.
    if (_qualityRoomDAO != null) {
      return _qualityRoomDAO;
    } else {
      synchronized(this) {
        if(_qualityRoomDAO == null) {
          _qualityRoomDAO = new QualityRoomDAO_Impl(this);
        }
        return _qualityRoomDAO;
      }
    }
  }
}
