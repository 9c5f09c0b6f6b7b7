/*
 * Builds Room's open helper and DAOs for a database of two tables, t_quotes and edition. The
 * RoomOpenHelper delegate creates both tables on first open. On every open it hands the database
 * to the base class and to the invalidation tracker, which watches the same two tables. Each DAO
 * is built once per database object and given this instance, so both DAOs share its connection and
 * transactions.
 */
package com.example.enliven.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
  private volatile QuotesDao _quotesDao;

  private volatile EditionDao _editionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1. Room writes the first hash below into room_master_table when it creates the file,
    // and on each later open compares the stored hash with it, throwing when they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The nullable TEXT columns match the String? fields of Quotes. dayNo and status are NOT
        // NULL with no default, so every insert must give them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_quotes` (`textUK` TEXT, `textUS` TEXT, `author` TEXT, `edition` TEXT, `hashTag` TEXT, `dayNo` INTEGER NOT NULL, `ranking` TEXT, `isLiked` TEXT, `likedAt` TEXT, `imageId` TEXT, `animationId` TEXT, `status` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `edition` (`id` INTEGER NOT NULL, `mdf` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3f1d1b1c7a34f6e9b0e5a2d8f4c6e10')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called on a destructive migration: both tables are dropped first, then each registered
        // callback hears of it.
        db.execSQL("DROP TABLE IF EXISTS `t_quotes`");
        db.execSQL("DROP TABLE IF EXISTS `edition`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The base class gets the database and the tracker starts on it before any user callback
        // runs, so a callback's onOpen already sees both set up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Every schema passes without any table being read, so columns that differ from the
        // entities are not caught here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3f1d1b1c7a34f6e9b0e5a2d8f4c6e10", "9d2b7e4f1a6c3e8b5d0f2a7c4e9b1d63");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_quotes","edition");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_quotes`");
      _db.execSQL("DELETE FROM `edition`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM then shrinks the file, but only when no outer transaction is open, since SQLite
      // refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuotesDao getQuotesDao() {
    // This is double-checked locking. Once the field is set, the volatile read lets later calls
    // skip the lock. The second check inside the lock stops two threads from building two DAOs.
    if (_quotesDao != null) {
      return _quotesDao;
    } else {
      synchronized(this) {
        if(_quotesDao == null) {
          _quotesDao = new QuotesDao_Impl(this);
        }
        return _quotesDao;
      }
    }
  }

  @Override
  public EditionDao getEditionDao() {
    if (_editionDao != null) {
      return _editionDao;
    } else {
      synchronized(this) {
        if(_editionDao == null) {
          _editionDao = new EditionDao_Impl(this);
        }
        return _editionDao;
      }
    }
  }
}
