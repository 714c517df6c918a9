/*
 * Builds the SQLite schema behind RoomDB and hands out its six DAO objects. createOpenHelper sets
 * up a RoomOpenHelper delegate that creates, drops, opens and checks six tables, plus a
 * bookkeeping table holding a schema hash. The same hash string is passed to RoomOpenHelper, so
 * the stored and expected schemas can be compared when the file is opened.
 * createInvalidationTracker lists the same six table names so change observers can be keyed to
 * them. Each DAO getter lazily builds one implementation bound to this database and caches it in a
 * volatile field shared across threads.
 */
package br.com.alsavel.android.vsp.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.database.sqlite.SQLiteDatabase;

import br.com.alsavel.android.vsp.data.db.cache.CacheRoomDAO;
import br.com.alsavel.android.vsp.data.db.cache.CacheRoomDAO_Impl;
import br.com.alsavel.android.vsp.data.db.channels.ChannelRoomDAO;
import br.com.alsavel.android.vsp.data.db.channels.ChannelRoomDAO_Impl;
import br.com.alsavel.android.vsp.data.db.favorite.FavoriteRoomDAO;
import br.com.alsavel.android.vsp.data.db.favorite.FavoriteRoomDAO_Impl;
import br.com.alsavel.android.vsp.data.db.history.HistoryRoomDAO;
import br.com.alsavel.android.vsp.data.db.history.HistoryRoomDAO_Impl;
import br.com.alsavel.android.vsp.data.db.later.LaterRoomDAO;
import br.com.alsavel.android.vsp.data.db.later.LaterRoomDAO_Impl;
import br.com.alsavel.android.vsp.data.db.notification.local.schedule.ScheduleRoomDAO;
import br.com.alsavel.android.vsp.data.db.notification.local.schedule.ScheduleRoomDAO_Impl;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete RoomDB that fills in the setup hooks and DAO accessors; one instance owns one open
 * helper and at most one instance of each DAO.
 */
public class RoomDB_Impl extends RoomDB {
  /**
   * DAO caches start null and are filled once by their getters; volatile makes a fully built DAO
   * visible to threads that read the field without taking the lock.
   */
  private volatile HistoryRoomDAO _historyRoomDAO;

  private volatile LaterRoomDAO _laterRoomDAO;

  private volatile FavoriteRoomDAO _favoriteRoomDAO;

  private volatile ScheduleRoomDAO _scheduleRoomDAO;

  private volatile ChannelRoomDAO _channelRoomDAO;

  private volatile CacheRoomDAO _cacheRoomDAO;

  /**
   * Called once by the Room base class when the database is built; the returned helper opens the
   * file lazily and drives the delegate callbacks below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1; RoomOpenHelper uses it with the identity hash passed
    // at the end to decide between create, migrate or validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a fresh database, and after dropAllTables when a destructive rebuild happens.
      // Every table is keyed on its id column, except cache_table, which is keyed on its text key
      // column.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement has two paths: a platform SQLiteDatabase handle goes through the
        // instrumentation helper, any other handle runs execSQL directly. Casting to Object first
        // lets the instanceof test be written against a class the interface type is not declared
        // to extend.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER NOT NULL, `progress_in_percent` INTEGER NOT NULL, `progress_in_second` INTEGER NOT NULL, `watched_date` TEXT NOT NULL, PRIMARY KEY(`id`))");

        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER NOT NULL, `progress_in_percent` INTEGER NOT NULL, `progress_in_second` INTEGER NOT NULL, `watched_date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // The index has no IF NOT EXISTS, so it must only run when the table is new or freshly
          // dropped; SQLite drops a table's indexes together with the table, so the
          // create-after-drop path still succeeds.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX `index_history_table_id` ON `history_table` (`id`)");

        } else {
          _db.execSQL("CREATE UNIQUE INDEX `index_history_table_id` ON `history_table` (`id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `later_table` (`id` INTEGER NOT NULL, `watched_date` TEXT NOT NULL, PRIMARY KEY(`id`))");

        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `later_table` (`id` INTEGER NOT NULL, `watched_date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX `index_later_table_id` ON `later_table` (`id`)");

        } else {
          _db.execSQL("CREATE UNIQUE INDEX `index_later_table_id` ON `later_table` (`id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `favorite_table` (`id` INTEGER NOT NULL, `watched_date` TEXT NOT NULL, PRIMARY KEY(`id`))");

        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_table` (`id` INTEGER NOT NULL, `watched_date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX `index_favorite_table_id` ON `favorite_table` (`id`)");

        } else {
          _db.execSQL("CREATE UNIQUE INDEX `index_favorite_table_id` ON `favorite_table` (`id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // schedule_table stores channel_id and channel_slug as plain columns with no foreign
          // key, so deleting a channel leaves matching schedule rows untouched.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `schedule_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `channel_slug` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `channel_slug` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX `index_schedule_table_id` ON `schedule_table` (`id`)");

        } else {
          _db.execSQL("CREATE UNIQUE INDEX `index_schedule_table_id` ON `schedule_table` (`id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // master_id is the only column across all tables declared without NOT NULL;
          // validateMigration mirrors this with notNull false.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `channel_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `logo_default_url` TEXT NOT NULL, `logo_white_url` TEXT NOT NULL, `logo_colored_url` TEXT NOT NULL, `slug` TEXT NOT NULL, `master_id` INTEGER, `live_thumb_url` TEXT NOT NULL, `geofenceable` INTEGER NOT NULL, `relevance` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `logo_default_url` TEXT NOT NULL, `logo_white_url` TEXT NOT NULL, `logo_colored_url` TEXT NOT NULL, `slug` TEXT NOT NULL, `master_id` INTEGER, `live_thumb_url` TEXT NOT NULL, `geofenceable` INTEGER NOT NULL, `relevance` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX `index_channel_table_id` ON `channel_table` (`id`)");

        } else {
          _db.execSQL("CREATE UNIQUE INDEX `index_channel_table_id` ON `channel_table` (`id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // cache_table uses a TEXT primary key, so inserting an existing key conflicts on both
          // the primary key and its unique index.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `cache_table` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");

        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX `index_cache_table_key` ON `cache_table` (`key`)");

        } else {
          _db.execSQL("CREATE UNIQUE INDEX `index_cache_table_key` ON `cache_table` (`key`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // room_master_table is not in the InvalidationTracker list and is never dropped by
          // dropAllTables, so it survives a rebuild.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // INSERT OR REPLACE on a fixed row id keeps exactly one hash row, so running
          // createAllTables again overwrites the row instead of failing on a duplicate key. The
          // string must stay identical to the one passed to RoomOpenHelper below.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b5dbc672fd93bdc39028e70992defeb4\")");

        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b5dbc672fd93bdc39028e70992defeb4\")");
        }
      }

      // Drops only the six data tables; their indexes go with them, and createAllTables restores
      // both.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `history_table`");

        } else {
          _db.execSQL("DROP TABLE IF EXISTS `history_table`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `later_table`");

        } else {
          _db.execSQL("DROP TABLE IF EXISTS `later_table`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `favorite_table`");

        } else {
          _db.execSQL("DROP TABLE IF EXISTS `favorite_table`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `schedule_table`");

        } else {
          _db.execSQL("DROP TABLE IF EXISTS `schedule_table`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `channel_table`");

        } else {
          _db.execSQL("DROP TABLE IF EXISTS `channel_table`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `cache_table`");

        } else {
          _db.execSQL("DROP TABLE IF EXISTS `cache_table`");
        }
      }

      // Forwards first-time creation to each registered callback in list order; a null list means
      // no callbacks were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before tracker setup and callbacks so that both already see the
        // open handle.
        mDatabase = _db;
        // Prepares the invalidation tracker on this handle before user callbacks run, so writes
        // they make can already be observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations have run. For each table it builds the expected shape (columns,
      // types, not-null flags, primary key position, foreign keys, indexes) and compares it with
      // what TableInfo.read finds in the file. The first mismatch throws IllegalStateException, so
      // the rest are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHistoryTable = new HashMap<String, TableInfo.Column>(4);
        // The last argument is the 1-based primary key position: 1 marks id as the only key
        // column, and 0 means the column is not part of the key.
        _columnsHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHistoryTable.put("progress_in_percent", new TableInfo.Column("progress_in_percent", "INTEGER", true, 0));
        _columnsHistoryTable.put("progress_in_second", new TableInfo.Column("progress_in_second", "INTEGER", true, 0));
        _columnsHistoryTable.put("watched_date", new TableInfo.Column("watched_date", "TEXT", true, 0));
        // An empty foreign key set means the table on disk must also have none for equals to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTable = new HashSet<TableInfo.Index>(1);
        // The index must match by name, uniqueness and column list; a migration that created it
        // under another name would fail the check.
        _indicesHistoryTable.add(new TableInfo.Index("index_history_table_id", true, Arrays.asList("id")));
        final TableInfo _infoHistoryTable = new TableInfo("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
        // Reads the live schema from the open handle; a missing table yields info that differs
        // from the expected one, so it throws as well.
        final TableInfo _existingHistoryTable = TableInfo.read(_db, "history_table");
        // The message embeds both schema descriptions so the differing column or index can be read
        // off directly.
        if (! _infoHistoryTable.equals(_existingHistoryTable)) {
          throw new IllegalStateException("Migration didn't properly handle history_table(br.com.alsavel.android.vsp.data.db.history.HistoryRoom).\n"
                  + " Expected:\n" + _infoHistoryTable + "\n"
                  + " Found:\n" + _existingHistoryTable);
        }
        // later_table and favorite_table share the same two-column shape, but each is checked
        // against its own table and index names.
        final HashMap<String, TableInfo.Column> _columnsLaterTable = new HashMap<String, TableInfo.Column>(2);
        _columnsLaterTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLaterTable.put("watched_date", new TableInfo.Column("watched_date", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLaterTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLaterTable = new HashSet<TableInfo.Index>(1);
        _indicesLaterTable.add(new TableInfo.Index("index_later_table_id", true, Arrays.asList("id")));
        final TableInfo _infoLaterTable = new TableInfo("later_table", _columnsLaterTable, _foreignKeysLaterTable, _indicesLaterTable);
        final TableInfo _existingLaterTable = TableInfo.read(_db, "later_table");
        if (! _infoLaterTable.equals(_existingLaterTable)) {
          throw new IllegalStateException("Migration didn't properly handle later_table(br.com.alsavel.android.vsp.data.db.later.LaterRoom).\n"
                  + " Expected:\n" + _infoLaterTable + "\n"
                  + " Found:\n" + _existingLaterTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteTable = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFavoriteTable.put("watched_date", new TableInfo.Column("watched_date", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteTable = new HashSet<TableInfo.Index>(1);
        _indicesFavoriteTable.add(new TableInfo.Index("index_favorite_table_id", true, Arrays.asList("id")));
        final TableInfo _infoFavoriteTable = new TableInfo("favorite_table", _columnsFavoriteTable, _foreignKeysFavoriteTable, _indicesFavoriteTable);
        final TableInfo _existingFavoriteTable = TableInfo.read(_db, "favorite_table");
        if (! _infoFavoriteTable.equals(_existingFavoriteTable)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_table(br.com.alsavel.android.vsp.data.db.favorite.FavoriteRoom).\n"
                  + " Expected:\n" + _infoFavoriteTable + "\n"
                  + " Found:\n" + _existingFavoriteTable);
        }
        // The map sizes 4, 2, 2, 5, 11 and 3 equal each table's column count, so a column added to
        // a CREATE statement needs a matching put here.
        final HashMap<String, TableInfo.Column> _columnsScheduleTable = new HashMap<String, TableInfo.Column>(5);
        _columnsScheduleTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsScheduleTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsScheduleTable.put("channel_slug", new TableInfo.Column("channel_slug", "TEXT", true, 0));
        _columnsScheduleTable.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0));
        _columnsScheduleTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleTable = new HashSet<TableInfo.Index>(1);
        _indicesScheduleTable.add(new TableInfo.Index("index_schedule_table_id", true, Arrays.asList("id")));
        final TableInfo _infoScheduleTable = new TableInfo("schedule_table", _columnsScheduleTable, _foreignKeysScheduleTable, _indicesScheduleTable);
        final TableInfo _existingScheduleTable = TableInfo.read(_db, "schedule_table");
        if (! _infoScheduleTable.equals(_existingScheduleTable)) {
          throw new IllegalStateException("Migration didn't properly handle schedule_table(br.com.alsavel.android.vsp.data.db.notification.local.schedule.ScheduleRoom).\n"
                  + " Expected:\n" + _infoScheduleTable + "\n"
                  + " Found:\n" + _existingScheduleTable);
        }
        // channel_table has the most columns to check: eleven, with relevance and geofenceable
        // held as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsChannelTable = new HashMap<String, TableInfo.Column>(11);
        _columnsChannelTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChannelTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsChannelTable.put("color", new TableInfo.Column("color", "INTEGER", true, 0));
        _columnsChannelTable.put("logo_default_url", new TableInfo.Column("logo_default_url", "TEXT", true, 0));
        _columnsChannelTable.put("logo_white_url", new TableInfo.Column("logo_white_url", "TEXT", true, 0));
        _columnsChannelTable.put("logo_colored_url", new TableInfo.Column("logo_colored_url", "TEXT", true, 0));
        _columnsChannelTable.put("slug", new TableInfo.Column("slug", "TEXT", true, 0));
        // false here matches the nullable master_id column; changing either side alone makes
        // validation throw after migration.
        _columnsChannelTable.put("master_id", new TableInfo.Column("master_id", "INTEGER", false, 0));
        _columnsChannelTable.put("live_thumb_url", new TableInfo.Column("live_thumb_url", "TEXT", true, 0));
        _columnsChannelTable.put("geofenceable", new TableInfo.Column("geofenceable", "INTEGER", true, 0));
        _columnsChannelTable.put("relevance", new TableInfo.Column("relevance", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelTable = new HashSet<TableInfo.Index>(1);
        _indicesChannelTable.add(new TableInfo.Index("index_channel_table_id", true, Arrays.asList("id")));
        final TableInfo _infoChannelTable = new TableInfo("channel_table", _columnsChannelTable, _foreignKeysChannelTable, _indicesChannelTable);
        final TableInfo _existingChannelTable = TableInfo.read(_db, "channel_table");
        if (! _infoChannelTable.equals(_existingChannelTable)) {
          throw new IllegalStateException("Migration didn't properly handle channel_table(br.com.alsavel.android.vsp.data.db.channels.ChannelRoom).\n"
                  + " Expected:\n" + _infoChannelTable + "\n"
                  + " Found:\n" + _existingChannelTable);
        }
        // The key position 1 falls on the text key column, matching the PRIMARY KEY declared in
        // its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCacheTable = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheTable.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsCacheTable.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        _columnsCacheTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheTable = new HashSet<TableInfo.Index>(1);
        _indicesCacheTable.add(new TableInfo.Index("index_cache_table_key", true, Arrays.asList("key")));
        final TableInfo _infoCacheTable = new TableInfo("cache_table", _columnsCacheTable, _foreignKeysCacheTable, _indicesCacheTable);
        final TableInfo _existingCacheTable = TableInfo.read(_db, "cache_table");
        if (! _infoCacheTable.equals(_existingCacheTable)) {
          throw new IllegalStateException("Migration didn't properly handle cache_table(br.com.alsavel.android.vsp.data.db.cache.CacheRoom).\n"
                  + " Expected:\n" + _infoCacheTable + "\n"
                  + " Found:\n" + _existingCacheTable);
        }
      }
    }, "b5dbc672fd93bdc39028e70992defeb4");
    // Name and context come from the Room configuration; the callback routes open events into the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides the concrete helper, which is why createAllTables must accept
    // handles that may or may not be platform SQLiteDatabase objects.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The table names listed here are the ones change observers can name; a table created above but
   * left out here would not trigger invalidation.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "history_table", "later_table", "favorite_table", "schedule_table", "channel_table", "cache_table");
  }

  /**
   * Double-checked lazy init: the unlocked read serves the common case, and the second null check
   * inside the lock stops two threads that both saw null from building two DAOs.
   */
  @Override
  public HistoryRoomDAO historyRoomDAO() {
    if (_historyRoomDAO != null) {
      return _historyRoomDAO;
    } else {
      synchronized(this) {
        if(_historyRoomDAO == null) {
          // The DAO receives this database, so all its queries run on the helper and tracker built
          // above.
          _historyRoomDAO = new HistoryRoomDAO_Impl(this);
        }
        return _historyRoomDAO;
      }
    }
  }

  /**
   * Same locked lazy init as historyRoomDAO, caching into _laterRoomDAO.
   */
  @Override
  public LaterRoomDAO laterRoomDAO() {
    if (_laterRoomDAO != null) {
      return _laterRoomDAO;
    } else {
      synchronized(this) {
        if(_laterRoomDAO == null) {
          _laterRoomDAO = new LaterRoomDAO_Impl(this);
        }
        return _laterRoomDAO;
      }
    }
  }

  /**
   * Same pattern again; all six getters lock on this instance, so they briefly serialize with one
   * another only on first use.
   */
  @Override
  public FavoriteRoomDAO favoriteRoomDAO() {
    if (_favoriteRoomDAO != null) {
      return _favoriteRoomDAO;
    } else {
      synchronized(this) {
        if(_favoriteRoomDAO == null) {
          _favoriteRoomDAO = new FavoriteRoomDAO_Impl(this);
        }
        return _favoriteRoomDAO;
      }
    }
  }

  /**
   * Builds the schedule DAO at most once per database instance and returns the cached object
   * afterwards.
   */
  @Override
  public ScheduleRoomDAO scheduleRoomDAO() {
    if (_scheduleRoomDAO != null) {
      return _scheduleRoomDAO;
    } else {
      synchronized(this) {
        if(_scheduleRoomDAO == null) {
          _scheduleRoomDAO = new ScheduleRoomDAO_Impl(this);
        }
        return _scheduleRoomDAO;
      }
    }
  }

  /**
   * Channel DAO getter, following the same two-step null check under the instance lock.
   */
  @Override
  public ChannelRoomDAO channelRoomDAO() {
    if (_channelRoomDAO != null) {
      return _channelRoomDAO;
    } else {
      synchronized(this) {
        if(_channelRoomDAO == null) {
          _channelRoomDAO = new ChannelRoomDAO_Impl(this);
        }
        return _channelRoomDAO;
      }
    }
  }

  /**
   * Cache DAO getter; after the first successful build, later calls return the cached DAO without
   * taking the lock.
   */
  @Override
  public CacheRoomDAO cacheRoomDAO() {
    if (_cacheRoomDAO != null) {
      return _cacheRoomDAO;
    } else {
      synchronized(this) {
        if(_cacheRoomDAO == null) {
          _cacheRoomDAO = new CacheRoomDAO_Impl(this);
        }
        return _cacheRoomDAO;
      }
    }
  }
}
