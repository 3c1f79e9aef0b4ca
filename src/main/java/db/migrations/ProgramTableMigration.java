/*
 * Holds four database schema steps selected by variant: 0 goes from version 10 to 11, 1 from 13 to
 * 14, 2 from 17 to 18, and 3 from 8 to 9.
 */
package db.migrations;

import com.velremex.mutti.datasources.db.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ProgramTableMigration extends Migration {

    /**
     * Drives both the version pair passed to Migration and the SQL branch, so each variant's
     * versions must match its statements.
     */
    public final int variant;

    public ProgramTableMigration(int variant) {
        super(
                variant == 1 ? 13 :
                        variant == 2 ? 17 :
                                variant == 3 ? 8 : 10,

                variant == 1 ? 14 :
                        variant == 2 ? 18 :
                                variant == 3 ? 9 : 11
        );
        this.variant = variant;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (variant) {
            case 0:
                // Version 10 to 11 creates programs_table with id as the primary key. IF NOT
                // EXISTS leaves an existing table untouched, even if its columns differ.
                db.execSQL("CREATE TABLE IF NOT EXISTS `programs_table` (`id` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `test` INTEGER NOT NULL, `description` TEXT NOT NULL, `numDaysUntilFreeTesting` TEXT NOT NULL, `allowFreeRequest` INTEGER NOT NULL, `isImageApproved` INTEGER NOT NULL, `enrollmentQuestionnaire` TEXT NOT NULL, `featured` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            case 1: {
                // Version 13 to 14: both new columns are NOT NULL, so existing programs get empty
                // text.
                db.execSQL("ALTER TABLE `programs_table` ADD COLUMN `countryFeatured` TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE `programs_table` ADD COLUMN `status` TEXT NOT NULL DEFAULT ''");
                break;
            }
            case 2: {
                // Version 17 to 18 adds a NOT NULL column with an empty-text default for existing
                // tests.
                db.execSQL("ALTER TABLE `test_table` ADD COLUMN `countryCode` TEXT NOT NULL DEFAULT ''");
                break;
            }
            default: {
                // Variant 3, version 8 to 9, lands here; existing tests get the given default unit
                // text.
                db.execSQL("ALTER TABLE `test_table` ADD COLUMN `unitName` TEXT NOT NULL DEFAULT 'Systolic'");
            }
        }
    }
}
