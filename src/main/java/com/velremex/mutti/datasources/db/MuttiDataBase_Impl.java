/*
 * Concrete Room database for five tables: it builds the open helper whose delegate creates, drops,
 * opens, migrates and validates the schema, supplies an invalidation tracker over the same five
 * tables, and hands out one lazily built DAO per kind. Room calls createOpenHelper with the
 * builder's configuration, and the Android SQLite helper then drives the delegate on create,
 * upgrade and open. After creating or migrating, onValidateSchema checks every table against its
 * expected shape, and onOpen stores the connection and starts change tracking. The table list, the
 * CREATE TABLE text, the validation column maps and the migrations must agree, or opening the
 * database fails.
 */
package com.velremex.mutti.datasources.db;

import android.content.Context;

import app.labresults.TestTypeDao;
import app.labresults.TestDao;
import app.labresults.TestTypeDao_Impl;
import app.labresults.TestResultDao;

import app.programs.ProgramApplicationDao;
import programs.ProgramApplicationDaoImpl;
import programs.ProgramDao;
import programs.ProgramDaoImpl;

import db.migrations.FeatureMigration;
import db.migrations.PrescriptionMigration;
import db.migrations.ProgramTableMigration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import com.velremex.mutti.datasources.db.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.prescription.db.PrescriptionDao;
import testtypes.PrescriptionDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Each DAO is kept in a volatile field that stays null until its accessor first runs and then
 * holds that single instance for the life of the database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MuttiDataBase_Impl extends MuttiDataBase  {
  // Holds the concrete test DAO type, while testDao() hands it out as TestDao; volatile so the
  // unlocked first read in the accessor sees a fully built object.
  public volatile TestResultDao _testDao;

  // Set once by testTypeDao(); volatile for the same unlocked read.
  public volatile TestTypeDao_Impl _testTypeDao;

  // Set once by programDao(); volatile for the same unlocked read.
  public volatile ProgramDaoImpl _programDao;

  // Set once by prescriptionDao(); volatile for the same unlocked read.
  public volatile PrescriptionDao_Impl _prescriptionDao;

  // Set once by programApplicationDao(); volatile for the same unlocked read.
  public volatile ProgramApplicationDaoImpl _programApplicationDao;

  // Watches exactly the five tables created in createAllTables; a new table has to be added to
  // this list as well before observers can be registered on it.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps start empty because the schema defines no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "test_table","test_type_table","programs_table","prescription_table","programs_application_table");
  }

  // Empties all five tables inside one transaction, so either every DELETE takes effect or none
  // does; assertNotMainThread rejects calls from the main thread before any work starts.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction begins inside try so endTransaction in finally always runs; if a DELETE
      // throws, setTransactionSuccessful is skipped and the deletes roll back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `test_table`");
      _db.execSQL("DELETE FROM `test_type_table`");
      _db.execSQL("DELETE FROM `programs_table`");
      _db.execSQL("DELETE FROM `prescription_table`");
      _db.execSQL("DELETE FROM `programs_application_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main database file before VACUUM
      // runs, so the space freed by the deletes can be reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call ran nested in
      // an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Wraps the delegate in a RoomOpenHelper at schema version 18 and asks the configured factory
  // for the real SQLite helper; a null context is rejected before any helper is built.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        final FrameworkSQLiteDatabase _database = (FrameworkSQLiteDatabase) _db;
        // Each DEFAULT here must match the quoted default text in onValidateSchema, for example
        // DEFAULT 'PPG' pairs with "'PPG'" there; changing one without the other fails validation.
        _database.execSQL("CREATE TABLE IF NOT EXISTS `test_table` (`id` TEXT NOT NULL, `muttiId` TEXT NOT NULL, `date` INTEGER NOT NULL, `result` TEXT NOT NULL, `unit` TEXT NOT NULL, `testType` TEXT NOT NULL, `sent` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, `labRequestId` TEXT NOT NULL DEFAULT '1', `category` TEXT NOT NULL DEFAULT 'PPG', `unitName` TEXT NOT NULL DEFAULT 'Systolic', `dataNotSent` TEXT NOT NULL DEFAULT '[]', `countryCode` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS `test_type_table` (`id` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL DEFAULT 'Blood Glucose', `resultUnit` TEXT NOT NULL DEFAULT 'Symbols', PRIMARY KEY(`id`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS `programs_table` (`id` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `test` INTEGER NOT NULL, `description` TEXT NOT NULL, `shortName` TEXT NOT NULL DEFAULT 'Program', `numDaysUntilFreeTesting` TEXT NOT NULL, `allowFreeRequest` INTEGER NOT NULL, `isImageApproved` INTEGER NOT NULL, `enrollmentQuestionnaire` TEXT NOT NULL, `featured` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `lorriTiaDescription` TEXT NOT NULL DEFAULT '', `featureBenefits` TEXT NOT NULL DEFAULT '', `featuredBannerImage` TEXT NOT NULL DEFAULT '', `countryFeatured` TEXT NOT NULL DEFAULT '', `status` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS `prescription_table` (`id` TEXT NOT NULL, `file` TEXT NOT NULL, `date` INTEGER NOT NULL, `muttiId` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS `programs_application_table` (`programId` INTEGER NOT NULL, `applicationState` TEXT NOT NULL, `userId` TEXT NOT NULL, `programApplication` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `programImages` TEXT NOT NULL, `muttiId` TEXT NOT NULL, PRIMARY KEY(`programId`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single row, so running creation again
        // overwrites the hash rather than adding a second row.
        _database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27a3d8bd71641398a28c14b88a32945f')");
      }

      // IF EXISTS lets this run on a partly created schema without failing on the tables that are
      // absent; afterwards it only checks that each registered callback is non-null.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        final FrameworkSQLiteDatabase _database = (FrameworkSQLiteDatabase) _db;
        _database.execSQL("DROP TABLE IF EXISTS `test_table`");
        _database.execSQL("DROP TABLE IF EXISTS `test_type_table`");
        _database.execSQL("DROP TABLE IF EXISTS `programs_table`");
        _database.execSQL("DROP TABLE IF EXISTS `prescription_table`");
        _database.execSQL("DROP TABLE IF EXISTS `programs_application_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // Performs no work on the new file beyond checking that each registered callback is
      // non-null.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // Order matters: the connection is stored and invalidation tracking is set up on it before
      // any callback's onOpen runs, so callbacks start with tracking already in place.
      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      // Drops Room's FTS content sync triggers after migrating; with no FTS tables in this schema
      // there are normally none to remove.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // For each table in a fixed order it builds the expected TableInfo, reads the real one with
      // TableInfo.read and compares them; the first mismatch returns failure with both
      // descriptions, so one open reports at most one broken table.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, NOT NULL flag, primary key position (1 for the key
        // column, 0 for the rest) and default SQL text; the map capacity of 14 equals the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsTestTable = new HashMap<String, TableInfo.Column>(14);
        _columnsTestTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("muttiId", new TableInfo.Column("muttiId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("testType", new TableInfo.Column("testType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are SQL literal text including quotes, so "'1'" stands for the string default
        // '1' from the CREATE statement, not for a number.
        _columnsTestTable.put("labRequestId", new TableInfo.Column("labRequestId", "TEXT", true, 0, "'1'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, "'PPG'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("unitName", new TableInfo.Column("unitName", "TEXT", true, 0, "'Systolic'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("dataNotSent", new TableInfo.Column("dataNotSent", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTable.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestTable = new TableInfo("test_table", _columnsTestTable, _foreignKeysTestTable, _indicesTestTable);
        final TableInfo _existingTestTable = TableInfo.read(_db, "test_table");
        // A table absent from the file also fails here, since the read TableInfo then has no
        // columns to match.
        if (! _infoTestTable.equals(_existingTestTable)) {
          return new RoomOpenHelper.ValidationResult(false, "test_table(com.velremex.dtt.models.db.TestEntity).\n"
                  + " Expected:\n" + _infoTestTable + "\n"
                  + " Found:\n" + _existingTestTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTestTypeTable = new HashMap<String, TableInfo.Column>(6);
        _columnsTestTypeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTypeTable.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTypeTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTypeTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTypeTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, "'Blood Glucose'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTestTypeTable.put("resultUnit", new TableInfo.Column("resultUnit", "TEXT", true, 0, "'Symbols'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestTypeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestTypeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestTypeTable = new TableInfo("test_type_table", _columnsTestTypeTable, _foreignKeysTestTypeTable, _indicesTestTypeTable);
        final TableInfo _existingTestTypeTable = TableInfo.read(_db, "test_type_table");
        if (! _infoTestTypeTable.equals(_existingTestTypeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "test_type_table(com.velremex.dtt.models.db.TestTypeEntity).\n"
                  + " Expected:\n" + _infoTestTypeTable + "\n"
                  + " Found:\n" + _existingTestTypeTable);
        }
        // These 18 columns must equal both the programs_table created in createAllTables and the
        // one rebuilt by ProgramsTableMigration.
        final HashMap<String, TableInfo.Column> _columnsProgramsTable = new HashMap<String, TableInfo.Column>(18);
        _columnsProgramsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("shortName", new TableInfo.Column("shortName", "TEXT", true, 0, "'Program'", TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("numDaysUntilFreeTesting", new TableInfo.Column("numDaysUntilFreeTesting", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("allowFreeRequest", new TableInfo.Column("allowFreeRequest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("isImageApproved", new TableInfo.Column("isImageApproved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("enrollmentQuestionnaire", new TableInfo.Column("enrollmentQuestionnaire", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("lorriTiaDescription", new TableInfo.Column("lorriTiaDescription", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("featureBenefits", new TableInfo.Column("featureBenefits", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("featuredBannerImage", new TableInfo.Column("featuredBannerImage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("countryFeatured", new TableInfo.Column("countryFeatured", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramsTable = new TableInfo("programs_table", _columnsProgramsTable, _foreignKeysProgramsTable, _indicesProgramsTable);
        final TableInfo _existingProgramsTable = TableInfo.read(_db, "programs_table");
        if (! _infoProgramsTable.equals(_existingProgramsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "programs_table(com.velremex.mutti.models.db.ProgramEntity).\n"
                  + " Expected:\n" + _infoProgramsTable + "\n"
                  + " Found:\n" + _existingProgramsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPrescriptionTable = new HashMap<String, TableInfo.Column>(5);
        _columnsPrescriptionTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptionTable.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptionTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptionTable.put("muttiId", new TableInfo.Column("muttiId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptionTable.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrescriptionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrescriptionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrescriptionTable = new TableInfo("prescription_table", _columnsPrescriptionTable, _foreignKeysPrescriptionTable, _indicesPrescriptionTable);
        final TableInfo _existingPrescriptionTable = TableInfo.read(_db, "prescription_table");
        if (! _infoPrescriptionTable.equals(_existingPrescriptionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "prescription_table(com.fensatia.prescription.database.entities.PrescriptionEntity).\n"
                  + " Expected:\n" + _infoPrescriptionTable + "\n"
                  + " Found:\n" + _existingPrescriptionTable);
        }
        // Types here must also match the CREATE statement in ProgramsTableMigration; for example
        // createdAt is TEXT in this table while programs_table stores createdAt as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsProgramsApplicationTable = new HashMap<String, TableInfo.Column>(7);
        _columnsProgramsApplicationTable.put("programId", new TableInfo.Column("programId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsApplicationTable.put("applicationState", new TableInfo.Column("applicationState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsApplicationTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsApplicationTable.put("programApplication", new TableInfo.Column("programApplication", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsApplicationTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsApplicationTable.put("programImages", new TableInfo.Column("programImages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramsApplicationTable.put("muttiId", new TableInfo.Column("muttiId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramsApplicationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramsApplicationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramsApplicationTable = new TableInfo("programs_application_table", _columnsProgramsApplicationTable, _foreignKeysProgramsApplicationTable, _indicesProgramsApplicationTable);
        final TableInfo _existingProgramsApplicationTable = TableInfo.read(_db, "programs_application_table");
        if (! _infoProgramsApplicationTable.equals(_existingProgramsApplicationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "programs_application_table(com.velremex.mutti.models.db.ProgramsApplicationEntity).\n"
                  + " Expected:\n" + _infoProgramsApplicationTable + "\n"
                  + " Found:\n" + _existingProgramsApplicationTable);
        }
        // Reached only when all five tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "27a3d8bd71641398a28c14b88a32945f", "63dac1689ef753c016fced1fef676c68");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The SQLite helper needs a context, so a null one fails fast here with
    // IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The name is passed through unchanged; with the Android SQLite helper a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
    // The factory picks the concrete helper, and _openHelper is the callback that helper invokes
    // on create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns a fixed list of Migration objects without reading the given spec map;
  // TestTableMigration covers versions 5 to 6 and ProgramsTableMigration 16 to 17, each building
  // its own spec object.
  @Override
  public List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[] {
        new TestTableMigration(),
        new PrescriptionMigration(2),
        new FeatureMigration(2),
        new ProgramTableMigration(3),
        new PrescriptionMigration(3),
        new ProgramTableMigration(0),
        new PrescriptionMigration(0),
        new FeatureMigration(0),
        new ProgramTableMigration(1),
        new PrescriptionMigration(1),
        new FeatureMigration(1),
        new ProgramsTableMigration(),
        new ProgramTableMigration(2)});
  }

  // No auto migration spec classes need to be supplied through the builder, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Maps each DAO interface to an empty list, meaning none of them requires a type converter to be
  // registered.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TestDao.class, Collections.emptyList());
    _typeConvertersMap.put(TestTypeDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProgramDao.class, Collections.emptyList());
    _typeConvertersMap.put(PrescriptionDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProgramApplicationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: after the first call the unlocked read returns the cached DAO,
  // and the second null check inside synchronized(this) keeps two threads that both saw null from
  // building two instances.
  @Override
  public PrescriptionDao prescriptionDao() {
    if (_prescriptionDao != null) {
      return _prescriptionDao;
    } else {
      synchronized(this) {
        if(_prescriptionDao == null) {
          _prescriptionDao = new PrescriptionDao_Impl(this);
        }
        return _prescriptionDao;
      }
    }
  }

  // Same lazy, single-instance pattern as prescriptionDao.
  @Override
  public ProgramApplicationDao programApplicationDao() {
    if (_programApplicationDao != null) {
      return _programApplicationDao;
    } else {
      synchronized(this) {
        if(_programApplicationDao == null) {
          _programApplicationDao = new ProgramApplicationDaoImpl(this);
        }
        return _programApplicationDao;
      }
    }
  }

  // Same lazy, single-instance pattern as prescriptionDao.
  @Override
  public ProgramDao programDao() {
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new ProgramDaoImpl(this);
        }
        return _programDao;
      }
    }
  }

  // Same lazy, single-instance pattern as prescriptionDao.
  @Override
  public TestDao testDao() {
    if (_testDao != null) {
      return _testDao;
    } else {
      synchronized(this) {
        if(_testDao == null) {
          _testDao = new TestResultDao(this);
        }
        return _testDao;
      }
    }
  }

  // Same lazy, single-instance pattern as prescriptionDao.
  @Override
  public TestTypeDao testTypeDao() {
    if (_testTypeDao != null) {
      return _testTypeDao;
    } else {
      synchronized(this) {
        if(_testTypeDao == null) {
          _testTypeDao = new TestTypeDao_Impl(this);
        }
        return _testTypeDao;
      }
    }
  }
}
