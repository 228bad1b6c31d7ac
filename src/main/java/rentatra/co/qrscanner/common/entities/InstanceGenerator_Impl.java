/*
 * Defines a Room database of three tables, `history`, `save` and `design_qr`, and exposes one
 * data-access object for each. createOpenHelper wraps an anonymous delegate in a RoomOpenHelper
 * and hands it to the configured SQLite helper factory. The delegate creates and drops the tables,
 * records the identity hash, and on open checks the live schema against expected TableInfo
 * descriptions. The invalidation tracker watches the same three tables. The DAO accessors build
 * one instance each on first use, using double-checked locking on volatile fields, and share this
 * database. No auto-migrations or type converters are declared.
 */
package rentatra.co.qrscanner.common.entities;

import androidx.room.util.DBUtil;
import android.content.Context;

import androidx.room.migration.AutoMigrationSpec;

import checks.NullChecks;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.DesignQrDao;
import app.database.HistoryDao;
import app.database.HistoryDaoImpl;
import app.database.SaveDao;
import app.database.DesignQrDaoImpl;
import app.database.SaveDaoImpl;

import framework.FrameworkSQLiteDatabase;

import migration.Migration;

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.RoomOpenHelper;

import sqlite.SupportSQLiteOpenHelper;

import util.TableInfo;

/**
 * Concrete database whose table set, schema description and DAO accessors must agree: a column or
 * table added in createAllTables must also appear in onValidateSchema and, for a new table, in
 * createInvalidationTracker.
 */
public final class InstanceGenerator_Impl extends InstanceGenerator {
  /**
   * Each DAO field stays null until its accessor first runs; volatile lets the accessor's unlocked
   * first read see a fully built instance.
   */
  public volatile HistoryDaoImpl historyDao;

  public volatile DesignQrDaoImpl designQrDao;

  public volatile SaveDaoImpl saveDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has shadow tables and no views are declared; the
    // tracker therefore observes only the three named tables.
    HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    HashMap<String, List<String>> _viewTables = new HashMap<String, List<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history","save","design_qr");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's callbacks run from the open helper: createAllTables on a fresh database,
    // onPreMigrate and onPostMigrate around migrations, onValidateSchema to check the result, then
    // onOpen.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(FrameworkSQLiteDatabase db) {
        // `history` and `save` share an identical column list; only the NOT NULL columns (`id`,
        // `lat`, `lon`, both millisecond fields, `hidden`, `favorite`, `isSynced`) reject nulls.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `subject` TEXT, `message` TEXT, `phone` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `query` TEXT, `title` TEXT, `location` TEXT, `description` TEXT, `startEvent` TEXT, `endEvent` TEXT, `startEventMilliseconds` INTEGER NOT NULL, `endEventMilliseconds` INTEGER NOT NULL, `fullName` TEXT, `address` TEXT, `text` TEXT, `ssId` TEXT, `hidden` INTEGER NOT NULL, `password` TEXT, `url` TEXT, `createType` TEXT, `networkEncryption` TEXT, `createDatetime` TEXT, `barcodeFormat` TEXT, `favorite` INTEGER NOT NULL, `updatedDateTime` TEXT, `contentUnique` TEXT, `isSynced` INTEGER NOT NULL, `uuId` TEXT, `noted` TEXT, `code` TEXT, `hiddenDatetime` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `save` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `subject` TEXT, `message` TEXT, `phone` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `query` TEXT, `title` TEXT, `location` TEXT, `description` TEXT, `startEvent` TEXT, `endEvent` TEXT, `startEventMilliseconds` INTEGER NOT NULL, `endEventMilliseconds` INTEGER NOT NULL, `fullName` TEXT, `address` TEXT, `text` TEXT, `ssId` TEXT, `hidden` INTEGER NOT NULL, `password` TEXT, `url` TEXT, `createType` TEXT, `networkEncryption` TEXT, `createDatetime` TEXT, `barcodeFormat` TEXT, `favorite` INTEGER NOT NULL, `updatedDateTime` TEXT, `contentUnique` TEXT, `isSynced` INTEGER NOT NULL, `uuId` TEXT, `noted` TEXT, `code` TEXT, `hiddenDatetime` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `design_qr` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuId` TEXT, `uuIdQR` TEXT, `codeDesign` TEXT, `createDatetime` TEXT, `updatedDateTime` TEXT)");
        // Unique index allows at most one `design_qr` row per non-null `uuIdQR`; SQLite treats
        // NULLs as distinct, so several rows may have a null `uuIdQR`.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_design_qr_uuIdQR` ON `design_qr` (`uuIdQR`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so rerunning this replaces the
        // stored hash rather than adding another. The string must equal the first hash passed to
        // RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0300f4eeb25362e60d6f1514d5383887')");
      }

      @Override
      public void dropAllTables(FrameworkSQLiteDatabase db) {
        // No table declares foreign keys, so the drop order among the three tables does not
        // matter.
        db.execSQL("DROP TABLE IF EXISTS `history`");
        db.execSQL("DROP TABLE IF EXISTS `save`");
        db.execSQL("DROP TABLE IF EXISTS `design_qr`");
        if (mCallbacks != null) {
          // The callbacks do nothing here; each entry is only null-checked.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(FrameworkSQLiteDatabase db) {
        // As in dropAllTables, each callback entry is only touched, not called.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(FrameworkSQLiteDatabase db) {
        // The open database is stored before the tracker is initialised and the callbacks are
        // called, so both already see it.
        mDatabase = db;
        // Sets up change tracking on the newly opened connection for the tables named in
        // createInvalidationTracker.
        InstanceGenerator_Impl.this.internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Unlike onCreate, each registered callback's onOpen is actually called here, in list
            // order.
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate() {
      }

      @Override
      public void onPreMigrate(FrameworkSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migrations run; none of these tables
        // use full-text search, so this only clears leftovers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected description of each table, reads the real one with TableInfo.read, and
      // compares them in the order history, save, design_qr. The first mismatch returns a failing
      // result whose message names the table and entity and prints both descriptions. Only when
      // all three match does it return a passing result.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(FrameworkSQLiteDatabase _db) {
        // Capacity 34 equals the number of columns put below, one per column in the CREATE TABLE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(34);
        // The first argument is 1 only for the AUTOINCREMENT key `id` and 0 elsewhere. The last
        // flag is true exactly for the columns declared NOT NULL, so changing nullability in
        // createAllTables means changing it here too.
        _columnsHistory.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsHistory.put("email", new TableInfo.Column(0, 1, "email", "TEXT", null, false));
        _columnsHistory.put("subject", new TableInfo.Column(0, 1, "subject", "TEXT", null, false));
        _columnsHistory.put("message", new TableInfo.Column(0, 1, "message", "TEXT", null, false));
        _columnsHistory.put("phone", new TableInfo.Column(0, 1, "phone", "TEXT", null, false));
        _columnsHistory.put("lat", new TableInfo.Column(0, 1, "lat", "REAL", null, true));
        _columnsHistory.put("lon", new TableInfo.Column(0, 1, "lon", "REAL", null, true));
        _columnsHistory.put("query", new TableInfo.Column(0, 1, "query", "TEXT", null, false));
        _columnsHistory.put("title", new TableInfo.Column(0, 1, "title", "TEXT", null, false));
        _columnsHistory.put("location", new TableInfo.Column(0, 1, "location", "TEXT", null, false));
        _columnsHistory.put("description", new TableInfo.Column(0, 1, "description", "TEXT", null, false));
        _columnsHistory.put("startEvent", new TableInfo.Column(0, 1, "startEvent", "TEXT", null, false));
        _columnsHistory.put("endEvent", new TableInfo.Column(0, 1, "endEvent", "TEXT", null, false));
        _columnsHistory.put("startEventMilliseconds", new TableInfo.Column(0, 1, "startEventMilliseconds", "INTEGER", null, true));
        _columnsHistory.put("endEventMilliseconds", new TableInfo.Column(0, 1, "endEventMilliseconds", "INTEGER", null, true));
        _columnsHistory.put("fullName", new TableInfo.Column(0, 1, "fullName", "TEXT", null, false));
        _columnsHistory.put("address", new TableInfo.Column(0, 1, "address", "TEXT", null, false));
        _columnsHistory.put("text", new TableInfo.Column(0, 1, "text", "TEXT", null, false));
        _columnsHistory.put("ssId", new TableInfo.Column(0, 1, "ssId", "TEXT", null, false));
        _columnsHistory.put("hidden", new TableInfo.Column(0, 1, "hidden", "INTEGER", null, true));
        _columnsHistory.put("password", new TableInfo.Column(0, 1, "password", "TEXT", null, false));
        _columnsHistory.put("url", new TableInfo.Column(0, 1, "url", "TEXT", null, false));
        _columnsHistory.put("createType", new TableInfo.Column(0, 1, "createType", "TEXT", null, false));
        _columnsHistory.put("networkEncryption", new TableInfo.Column(0, 1, "networkEncryption", "TEXT", null, false));
        _columnsHistory.put("createDatetime", new TableInfo.Column(0, 1, "createDatetime", "TEXT", null, false));
        _columnsHistory.put("barcodeFormat", new TableInfo.Column(0, 1, "barcodeFormat", "TEXT", null, false));
        _columnsHistory.put("favorite", new TableInfo.Column(0, 1, "favorite", "INTEGER", null, true));
        _columnsHistory.put("updatedDateTime", new TableInfo.Column(0, 1, "updatedDateTime", "TEXT", null, false));
        _columnsHistory.put("contentUnique", new TableInfo.Column(0, 1, "contentUnique", "TEXT", null, false));
        _columnsHistory.put("isSynced", new TableInfo.Column(0, 1, "isSynced", "INTEGER", null, true));
        _columnsHistory.put("uuId", new TableInfo.Column(0, 1, "uuId", "TEXT", null, false));
        _columnsHistory.put("noted", new TableInfo.Column(0, 1, "noted", "TEXT", null, false));
        _columnsHistory.put("code", new TableInfo.Column(0, 1, "code", "TEXT", null, false));
        _columnsHistory.put("hiddenDatetime", new TableInfo.Column(0, 1, "hiddenDatetime", "TEXT", null, false));
        // `history` declares no foreign keys and no indices, matching its CREATE TABLE statement.
        final HashSet _foreignKeysHistory = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        // Reads the table as it currently exists in the opened database, which may have come from
        // an earlier schema or a migration.
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          // The mismatch message joins the table name, the entity class, and the expected and
          // found descriptions, so a failure shows both shapes side by side.
          return new RoomOpenHelper.ValidationResult("history(rentatra.co.qrscanner.common.entities.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory, false);
        }
        // Same 34 columns and flags as `history`; only the table name and entity class in the
        // message differ.
        final HashMap<String, TableInfo.Column> _columnsSave = new HashMap<String, TableInfo.Column>(34);
        _columnsSave.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsSave.put("email", new TableInfo.Column(0, 1, "email", "TEXT", null, false));
        _columnsSave.put("subject", new TableInfo.Column(0, 1, "subject", "TEXT", null, false));
        _columnsSave.put("message", new TableInfo.Column(0, 1, "message", "TEXT", null, false));
        _columnsSave.put("phone", new TableInfo.Column(0, 1, "phone", "TEXT", null, false));
        _columnsSave.put("lat", new TableInfo.Column(0, 1, "lat", "REAL", null, true));
        _columnsSave.put("lon", new TableInfo.Column(0, 1, "lon", "REAL", null, true));
        _columnsSave.put("query", new TableInfo.Column(0, 1, "query", "TEXT", null, false));
        _columnsSave.put("title", new TableInfo.Column(0, 1, "title", "TEXT", null, false));
        _columnsSave.put("location", new TableInfo.Column(0, 1, "location", "TEXT", null, false));
        _columnsSave.put("description", new TableInfo.Column(0, 1, "description", "TEXT", null, false));
        _columnsSave.put("startEvent", new TableInfo.Column(0, 1, "startEvent", "TEXT", null, false));
        _columnsSave.put("endEvent", new TableInfo.Column(0, 1, "endEvent", "TEXT", null, false));
        _columnsSave.put("startEventMilliseconds", new TableInfo.Column(0, 1, "startEventMilliseconds", "INTEGER", null, true));
        _columnsSave.put("endEventMilliseconds", new TableInfo.Column(0, 1, "endEventMilliseconds", "INTEGER", null, true));
        _columnsSave.put("fullName", new TableInfo.Column(0, 1, "fullName", "TEXT", null, false));
        _columnsSave.put("address", new TableInfo.Column(0, 1, "address", "TEXT", null, false));
        _columnsSave.put("text", new TableInfo.Column(0, 1, "text", "TEXT", null, false));
        _columnsSave.put("ssId", new TableInfo.Column(0, 1, "ssId", "TEXT", null, false));
        _columnsSave.put("hidden", new TableInfo.Column(0, 1, "hidden", "INTEGER", null, true));
        _columnsSave.put("password", new TableInfo.Column(0, 1, "password", "TEXT", null, false));
        _columnsSave.put("url", new TableInfo.Column(0, 1, "url", "TEXT", null, false));
        _columnsSave.put("createType", new TableInfo.Column(0, 1, "createType", "TEXT", null, false));
        _columnsSave.put("networkEncryption", new TableInfo.Column(0, 1, "networkEncryption", "TEXT", null, false));
        _columnsSave.put("createDatetime", new TableInfo.Column(0, 1, "createDatetime", "TEXT", null, false));
        _columnsSave.put("barcodeFormat", new TableInfo.Column(0, 1, "barcodeFormat", "TEXT", null, false));
        _columnsSave.put("favorite", new TableInfo.Column(0, 1, "favorite", "INTEGER", null, true));
        _columnsSave.put("updatedDateTime", new TableInfo.Column(0, 1, "updatedDateTime", "TEXT", null, false));
        _columnsSave.put("contentUnique", new TableInfo.Column(0, 1, "contentUnique", "TEXT", null, false));
        _columnsSave.put("isSynced", new TableInfo.Column(0, 1, "isSynced", "INTEGER", null, true));
        _columnsSave.put("uuId", new TableInfo.Column(0, 1, "uuId", "TEXT", null, false));
        _columnsSave.put("noted", new TableInfo.Column(0, 1, "noted", "TEXT", null, false));
        _columnsSave.put("code", new TableInfo.Column(0, 1, "code", "TEXT", null, false));
        _columnsSave.put("hiddenDatetime", new TableInfo.Column(0, 1, "hiddenDatetime", "TEXT", null, false));
        // `save`, like `history`, has no foreign keys or indices.
        final HashSet _foreignKeysSave = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesSave = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSave = new TableInfo("save", _columnsSave, _foreignKeysSave, _indicesSave);
        final TableInfo _existingSave = TableInfo.read(_db, "save");
        if (!_infoSave.equals(_existingSave)) {
          return new RoomOpenHelper.ValidationResult("save(rentatra.co.qrscanner.common.entities.SaveEntity).\n"
                  + " Expected:\n" + _infoSave + "\n"
                  + " Found:\n" + _existingSave, false);
        }
        // Six columns, of which only `id` is NOT NULL, matching the `design_qr` CREATE TABLE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsDesignQr = new HashMap<String, TableInfo.Column>(6);
        _columnsDesignQr.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsDesignQr.put("uuId", new TableInfo.Column(0, 1, "uuId", "TEXT", null, false));
        _columnsDesignQr.put("uuIdQR", new TableInfo.Column(0, 1, "uuIdQR", "TEXT", null, false));
        _columnsDesignQr.put("codeDesign", new TableInfo.Column(0, 1, "codeDesign", "TEXT", null, false));
        _columnsDesignQr.put("createDatetime", new TableInfo.Column(0, 1, "createDatetime", "TEXT", null, false));
        _columnsDesignQr.put("updatedDateTime", new TableInfo.Column(0, 1, "updatedDateTime", "TEXT", null, false));
        final HashSet _foreignKeysDesignQr = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesDesignQr = new HashSet<TableInfo.Index>(1);
        // Must match the CREATE UNIQUE INDEX statement: same index name, unique set to true, the
        // single column `uuIdQR`, ascending order.
        _indicesDesignQr.add(new TableInfo.Index("index_design_qr_uuIdQR", true, Arrays.asList("uuIdQR"), Arrays.asList("ASC")));
        final TableInfo _infoDesignQr = new TableInfo("design_qr", _columnsDesignQr, _foreignKeysDesignQr, _indicesDesignQr);
        final TableInfo _existingDesignQr = TableInfo.read(_db, "design_qr");
        if (!_infoDesignQr.equals(_existingDesignQr)) {
          return new RoomOpenHelper.ValidationResult("design_qr(rentatra.co.qrscanner.common.entities.DesignQREntity).\n"
                  + " Expected:\n" + _infoDesignQr + "\n"
                  + " Found:\n" + _existingDesignQr, false);
        }
        // A null message with true signals that all three tables matched.
        return new RoomOpenHelper.ValidationResult(null, true);
      }
    }, "0300f4eeb25362e60d6f1514d5383887", "ac76da2691e7af2ffefabfc4c35abf23");
    // The context is taken from the configuration and must be present, because the SQLite
    // configuration below is built from it.
    final Context context = config.context;
    NullChecks.checkNotNull("context", context);
    // Ties the database name from the configuration to the open callback, so creation, validation
    // and opening all go through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false);
    // The helper comes from the configured factory, so the underlying SQLite implementation is
    // chosen by configuration, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<Migration> createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
    // No auto-migrations exist, so the supplied spec map is not read and an empty list is
    // returned.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, matching the absence of auto-migrations.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the three DAO interfaces maps to an empty list, recording that none of them needs a
    // type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DesignQrDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SaveDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * The first call takes the lock on this database, checks the field again so that two racing
   * threads build only one instance, and stores it. Later calls return the field without locking.
   * The instance is constructed with this database.
   */
  @Override
  public final SaveDao saveDao() {
    if (saveDao != null) {
      return saveDao;
    } else {
      synchronized(this) {
        if(saveDao == null) {
          saveDao = new SaveDaoImpl(this);
        }
        return saveDao;
      }
    }
  }

  @Override
  public final HistoryDao historyDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          // The qualified this is the same object as a plain this here; the history DAO is bound
          // to this database like the other two.
          historyDao = new HistoryDaoImpl(InstanceGenerator_Impl.this);
        }
        return historyDao;
      }
    }
  }

  @Override
  public final DesignQrDao designQrDao() {
    // Same double-checked pattern as saveDao: unlocked read first, then a locked re-check before
    // the one-time construction.
    if (designQrDao != null) {
      return designQrDao;
    } else {
      synchronized(this) {
        if(designQrDao == null) {
          designQrDao = new DesignQrDaoImpl(this);
        }
        return designQrDao;
      }
    }
  }
}
