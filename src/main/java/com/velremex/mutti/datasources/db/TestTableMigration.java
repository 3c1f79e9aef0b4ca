/*
 * Moves the schema from version 5 to 6 by renaming sugar_test to test_table, keeping its columns
 * and rows as they are.
 */
package com.velremex.mutti.datasources.db;

import java.util.Objects;

import com.velremex.mutti.datasources.db.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class TestTableMigration extends Migration {
  public final MuttiDataBase.TestTableMigrationSpec autoMigrationSpec = new MuttiDataBase.TestTableMigrationSpec();

  public TestTableMigration() {
    super(5,6);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    final FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
    // SQLite rejects this if sugar_test does not exist or test_table already does.
    db.execSQL("ALTER TABLE `sugar_test` RENAME TO `test_table`");
    Objects.requireNonNull(autoMigrationSpec);
  }
}
