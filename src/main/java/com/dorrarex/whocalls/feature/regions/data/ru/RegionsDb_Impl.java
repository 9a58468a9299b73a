/*
 * Implements the Room database for region data: it creates and validates five tables, tracks them
 * for change notifications, clears them on demand and hands out one lazily built RegionInfoDao.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks Room invokes when the file is
 * opened. createAllTables runs for a new file, onValidateSchema compares the on-disk schema with
 * the expected one, and onOpen records the database and starts the invalidation tracker. Four
 * tables (regions3, regions4, regions8, regions9) share one layout of code, from, to and regionId,
 * while regions holds an id and a blob.
 */
package com.dorrarex.whocalls.feature.regions.data.ru;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RegionsDb_Impl extends RegionsDb {
  /**
   * Cached DAO; volatile so a DAO built on one thread is seen fully constructed by other threads
   * in regionInfoDao's unlocked check.
   */
  private volatile RegionInfoDao _regionInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 is given to the delegate. The first of the two strings after the delegate
    // is the same identity hash that createAllTables writes into room_master_table, and
    // RoomOpenHelper compares the two on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // regions3, regions4, regions8 and regions9 share this layout: id is the primary key and
        // every column is a NOT NULL integer. Backticks let the keyword names from and to serve as
        // column names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regions3` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regions4` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regions8` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regions9` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Stores one NOT NULL BLOB per id, matching the int id and byte[] region held by Region.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regions` (`id` INTEGER NOT NULL, `region` BLOB NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier row with the same id, so the stored hash always
        // equals this schema's hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68acd617c972af56e99dd859c47c19c0')");
      }

      // Drops the five data tables but keeps room_master_table, then tells each registered
      // callback that a destructive migration happened.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `regions3`");
        _db.execSQL("DROP TABLE IF EXISTS `regions4`");
        _db.execSQL("DROP TABLE IF EXISTS `regions8`");
        _db.execSQL("DROP TABLE IF EXISTS `regions9`");
        _db.execSQL("DROP TABLE IF EXISTS `regions`");
        // The callback list can be null, hence the guard here and in onCreate and onOpen.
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
        // mDatabase is set first so that the tracker setup and the callbacks below see the open
        // database.
        mDatabase = _db;
        // Prepares change tracking for the five tables named in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs before any migration step and removes Room's full-text-search sync triggers from the
      // database.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read of the
      // actual file. The first mismatch returns a failed result naming the table, its entity
      // class, and the expected and found descriptions. Tables after it are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRegions3 = new HashMap<String, TableInfo.Column>(5);
        // Primary-key position 1 marks id as the only key column, and 0 means a column is outside
        // the key. Every column is NOT NULL with no default.
        _columnsRegions3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions3.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions3.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions3.put("to", new TableInfo.Column("to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions3.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegions3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegions3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegions3 = new TableInfo("regions3", _columnsRegions3, _foreignKeysRegions3, _indicesRegions3);
        final TableInfo _existingRegions3 = TableInfo.read(_db, "regions3");
        // Any difference in columns, types, nullability or key position from what createAllTables
        // produced makes this comparison fail.
        if (! _infoRegions3.equals(_existingRegions3)) {
          return new RoomOpenHelper.ValidationResult(false, "regions3(com.dorrarex.whocalls.feature.regions.data.ru.RegionsDbInfo3).\n"
                  + " Expected:\n" + _infoRegions3 + "\n"
                  + " Found:\n" + _existingRegions3);
        }
        final HashMap<String, TableInfo.Column> _columnsRegions4 = new HashMap<String, TableInfo.Column>(5);
        _columnsRegions4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions4.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions4.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions4.put("to", new TableInfo.Column("to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions4.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegions4 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegions4 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegions4 = new TableInfo("regions4", _columnsRegions4, _foreignKeysRegions4, _indicesRegions4);
        final TableInfo _existingRegions4 = TableInfo.read(_db, "regions4");
        if (! _infoRegions4.equals(_existingRegions4)) {
          return new RoomOpenHelper.ValidationResult(false, "regions4(com.dorrarex.whocalls.feature.regions.data.ru.RegionsDbInfo4).\n"
                  + " Expected:\n" + _infoRegions4 + "\n"
                  + " Found:\n" + _existingRegions4);
        }
        final HashMap<String, TableInfo.Column> _columnsRegions8 = new HashMap<String, TableInfo.Column>(5);
        _columnsRegions8.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions8.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions8.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions8.put("to", new TableInfo.Column("to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions8.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegions8 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegions8 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegions8 = new TableInfo("regions8", _columnsRegions8, _foreignKeysRegions8, _indicesRegions8);
        final TableInfo _existingRegions8 = TableInfo.read(_db, "regions8");
        if (! _infoRegions8.equals(_existingRegions8)) {
          return new RoomOpenHelper.ValidationResult(false, "regions8(com.dorrarex.whocalls.feature.regions.data.ru.RegionsDbInfo8).\n"
                  + " Expected:\n" + _infoRegions8 + "\n"
                  + " Found:\n" + _existingRegions8);
        }
        final HashMap<String, TableInfo.Column> _columnsRegions9 = new HashMap<String, TableInfo.Column>(5);
        _columnsRegions9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions9.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions9.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions9.put("to", new TableInfo.Column("to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions9.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegions9 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegions9 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegions9 = new TableInfo("regions9", _columnsRegions9, _foreignKeysRegions9, _indicesRegions9);
        final TableInfo _existingRegions9 = TableInfo.read(_db, "regions9");
        if (! _infoRegions9.equals(_existingRegions9)) {
          return new RoomOpenHelper.ValidationResult(false, "regions9(com.dorrarex.whocalls.feature.regions.data.ru.RegionsDbInfo9).\n"
                  + " Expected:\n" + _infoRegions9 + "\n"
                  + " Found:\n" + _existingRegions9);
        }
        // The regions check includes the BLOB type and NOT NULL, so a nullable or differently
        // typed region column fails validation.
        final HashMap<String, TableInfo.Column> _columnsRegions = new HashMap<String, TableInfo.Column>(2);
        _columnsRegions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions.put("region", new TableInfo.Column("region", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegions = new TableInfo("regions", _columnsRegions, _foreignKeysRegions, _indicesRegions);
        final TableInfo _existingRegions = TableInfo.read(_db, "regions");
        if (! _infoRegions.equals(_existingRegions)) {
          return new RoomOpenHelper.ValidationResult(false, "regions(com.dorrarex.whocalls.feature.regions.data.ru.Region).\n"
                  + " Expected:\n" + _infoRegions + "\n"
                  + " Found:\n" + _existingRegions);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "68acd617c972af56e99dd859c47c19c0", "cd04c784eb2eff19210f79e6de2aed1b");
    // The helper takes its context and file name from the Room configuration and uses the
    // delegate-wrapping callback built above. The configured factory chooses the concrete SQLite
    // implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers the five table names for change notifications; there are no shadow tables or views
   * to map.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "regions3","regions4","regions8","regions9","regions");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so either every table is emptied or, if a
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `regions3`");
      _db.execSQL("DELETE FROM `regions4`");
      _db.execSQL("DELETE FROM `regions8`");
      _db.execSQL("DELETE FROM `regions9`");
      _db.execSQL("DELETE FROM `regions`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure and rolls back when setTransactionSuccessful was not reached.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so freed pages are back in the main file before
      // VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If this call was nested in an outer transaction, that transaction is still open. SQLite
      // forbids VACUUM inside a transaction, so it is skipped then.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RegionInfoDao regionInfoDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two threads from each creating one, so at most one RegionInfoDaoImpl is built per database.
    if (_regionInfoDao != null) {
      return _regionInfoDao;
    } else {
      synchronized(this) {
        if(_regionInfoDao == null) {
          _regionInfoDao = new RegionInfoDaoImpl(this);
        }
        return _regionInfoDao;
      }
    }
  }
}
