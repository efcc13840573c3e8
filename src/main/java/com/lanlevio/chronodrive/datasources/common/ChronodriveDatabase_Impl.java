/*
 * Room database implementation for one table, site_content, at schema version 2. Opening goes
 * through the delegate from createOpenDelegate. That delegate creates the table and records the
 * identity hash, checks the on-disk table against 13 expected columns, and on every open
 * initialises the invalidation tracker, which watches site_content. The single DAO is created
 * lazily and shared, and no automatic migrations are declared.
 */
package com.lanlevio.chronodrive.datasources.common;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.Migration;
import unnamed.SiteContentDaoImpl;
import unnamed.SiteContentRepository;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChronodriveDatabase_Impl extends ChronodriveDatabase {
  // Volatile so the unlocked read in getDao sees a DAO fully built by another thread.
  public volatile SiteContentRepository _dao;

  // Despite its name, only hands the connection to internalInitInvalidationTracker; onOpen calls
  // it on each open.
  public static void access$createSchema(final ChronodriveDatabase_Impl _this,
      final SQLiteConnection _connection) {
    _this.internalInitInvalidationTracker(_connection);
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists the type converters SiteContentDaoImpl needs, keyed by the DAO interface.
    final HashMap<Class<?>, List<Class<?>>> _map = new HashMap<>();
    _map.put(SiteContentRepository.class, SiteContentDaoImpl.getRequiredConverters());
    return _map;
  }

  @Override
  public void clearAllTables() {
    // Names only site_content; room_master_table is not cleared.
    super.performClear(false, "site_content");
  }

  @Override
  public SiteContentRepository getDao() {
    // Double-checked locking: the second null test inside the lock stops two threads that both saw
    // null from each building a DAO.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if(_dao == null) {
          _dao = new SiteContentDaoImpl(this);
        }
        return _dao;
      }
    }
  }

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 2 plus two identity hashes; the first is the same string createAllTables
    // writes into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "a1f01d4e2c6164e504751c7e54541182", "6750df9d96cc387cd55d20bd6a1b1a70") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Column types and NOT NULL flags here must match onValidateSchema, or validation fails on
        // the next open. IF NOT EXISTS lets a rerun succeed.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `site_content` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `location` TEXT NOT NULL, `status` TEXT NOT NULL, `openingHours` TEXT, `publicStartingDate` TEXT, `contact` TEXT, `imageURI` TEXT, `supportedServices` TEXT, `isNew` INTEGER, `kiosklessMode` TEXT, `reviews` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row, id 42, however often this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1f01d4e2c6164e504751c7e54541182')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only site_content; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `site_content`");
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        ChronodriveDatabase_Impl.access$createSchema(ChronodriveDatabase_Impl.this, connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Expected site_content shape: id is the primary key at position 1. Together with name,
        // type, location and status it makes five NOT NULL TEXT columns. The other eight are
        // nullable, and isNew is the only INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSiteContent = new HashMap<String, TableInfo.Column>(13);
        _columnsSiteContent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null,1));
        _columnsSiteContent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null,1));
        _columnsSiteContent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null,1));
        _columnsSiteContent.put("location", new TableInfo.Column("location", "TEXT", true, 0, null,1));
        _columnsSiteContent.put("status", new TableInfo.Column("status", "TEXT", true, 0, null,1));
        _columnsSiteContent.put("openingHours", new TableInfo.Column("openingHours", "TEXT", false, 0, null,1));
        _columnsSiteContent.put("publicStartingDate", new TableInfo.Column("publicStartingDate", "TEXT", false, 0, null,1));
        _columnsSiteContent.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null,1));
        _columnsSiteContent.put("imageURI", new TableInfo.Column("imageURI", "TEXT", false, 0, null,1));
        _columnsSiteContent.put("supportedServices", new TableInfo.Column("supportedServices", "TEXT", false, 0, null,1));
        _columnsSiteContent.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null,1));
        _columnsSiteContent.put("kiosklessMode", new TableInfo.Column("kiosklessMode", "TEXT", false, 0, null,1));
        _columnsSiteContent.put("reviews", new TableInfo.Column("reviews", "TEXT", false, 0, null,1));
        // No foreign keys or indices are declared, so both expected sets are empty and any index
        // found on disk makes the tables unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteContent = new TableInfo("site_content", _columnsSiteContent, _foreignKeysSiteContent, _indicesSiteContent);
        final TableInfo _existingSiteContent = TableInfo.read(connection, "site_content");
        // Any difference in columns, foreign keys or indices fails validation. The message names
        // the entity class and shows the expected TableInfo next to the one read from the
        // connection.
        if (!_infoSiteContent.equals(_existingSiteContent)) {
          return new RoomOpenDelegate.ValidationResult(false, "site_content(com.lanlevio.chronodrive.model.sites.entity.SiteContentEntity).\n"
                  + " Expected:\n" + _infoSiteContent + "\n"
                  + " Found:\n" + _existingSiteContent);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker watches only site_content itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "site_content");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    // Always empty, as is the required spec set below.
    final ArrayList<Migration> _list = new ArrayList<Migration>();
    return _list;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }
}
