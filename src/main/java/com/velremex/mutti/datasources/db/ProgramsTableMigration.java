/*
 * Moves the schema from version 16 to 17: it creates programs_application_table and rebuilds
 * programs_table by copying every row into a new table with the target definition, dropping the
 * old table and renaming the copy. Both CREATE statements must match createAllTables and
 * onValidateSchema, or validation fails after the migration runs.
 */
package com.velremex.mutti.datasources.db;

import java.util.Objects;

import com.velremex.mutti.datasources.db.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class ProgramsTableMigration extends Migration {
  /**
   * Created together with the migration instead of being taken from Room's spec map.
   */
  public final MuttiDataBase.ProgramsTableMigrationSpec autoMigrationSpec = new MuttiDataBase.ProgramsTableMigrationSpec();

  public ProgramsTableMigration() {
    super(16,17);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    final FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
    db.execSQL("CREATE TABLE IF NOT EXISTS `programs_application_table` (`programId` INTEGER NOT NULL, `applicationState` TEXT NOT NULL, `userId` TEXT NOT NULL, `programApplication` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `programImages` TEXT NOT NULL, `muttiId` TEXT NOT NULL, PRIMARY KEY(`programId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_programs_table` (`id` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `test` INTEGER NOT NULL, `description` TEXT NOT NULL, `shortName` TEXT NOT NULL DEFAULT 'Program', `numDaysUntilFreeTesting` TEXT NOT NULL, `allowFreeRequest` INTEGER NOT NULL, `isImageApproved` INTEGER NOT NULL, `enrollmentQuestionnaire` TEXT NOT NULL, `featured` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `lorriTiaDescription` TEXT NOT NULL DEFAULT '', `featureBenefits` TEXT NOT NULL DEFAULT '', `featuredBannerImage` TEXT NOT NULL DEFAULT '', `countryFeatured` TEXT NOT NULL DEFAULT '', `status` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
    // Columns are named on both sides, so the copy does not depend on column order, but all 18
    // must already exist in the old programs_table or the statement fails.
    db.execSQL("INSERT INTO `_new_programs_table` (`image`,`lorriTiaDescription`,`featured`,`test`,`numDaysUntilFreeTesting`,`description`,`featureBenefits`,`createdAt`,`featuredBannerImage`,`countryFeatured`,`name`,`id`,`enrollmentQuestionnaire`,`shortName`,`isImageApproved`,`allowFreeRequest`,`updatedAt`,`status`) SELECT `image`,`lorriTiaDescription`,`featured`,`test`,`numDaysUntilFreeTesting`,`description`,`featureBenefits`,`createdAt`,`featuredBannerImage`,`countryFeatured`,`name`,`id`,`enrollmentQuestionnaire`,`shortName`,`isImageApproved`,`allowFreeRequest`,`updatedAt`,`status` FROM `programs_table`");
    db.execSQL("DROP TABLE `programs_table`");
    // The rename has to follow the drop, because the name programs_table stays taken until the old
    // table is gone.
    db.execSQL("ALTER TABLE `_new_programs_table` RENAME TO `programs_table`");
    Objects.requireNonNull(autoMigrationSpec);
  }
}
