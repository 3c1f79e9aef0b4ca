/*
 * Holds four database schema steps selected by variant: 0 goes from version 11 to 12, 1 from 14 to
 * 15, 2 from 6 to 7, and 3 from 9 to 10.
 */
package db.migrations;

import com.velremex.mutti.datasources.db.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PrescriptionMigration extends Migration {

    /**
     * Picks both the version pair passed to Migration and the branch in migrate, so adding a
     * variant means changing both places.
     */
    public final int variant;

    public PrescriptionMigration(int variant) {
        super(
                variant == 1 ? 14 :
                        variant == 2 ? 6 :
                                variant == 3 ? 9 : 11,

                variant == 1 ? 15 :
                        variant == 2 ? 7 :
                                variant == 3 ? 10 : 12
        );
        this.variant = variant;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (variant) {
            case 0:
                // Version 11 to 12: a NOT NULL column needs a default, so existing programs get
                // the given text.
                db.execSQL("ALTER TABLE `programs_table` ADD COLUMN `shortName` TEXT NOT NULL DEFAULT 'Program'");
                break;

            case 1: {
                // Version 14 to 15 creates the table keyed by id. IF NOT EXISTS leaves an existing
                // table unchanged.
                db.execSQL("CREATE TABLE IF NOT EXISTS `prescription_table` (`id` TEXT NOT NULL, `file` TEXT NOT NULL, `date` INTEGER NOT NULL, `muttiId` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            }

            case 2: {
                // Version 6 to 7 adds three NOT NULL columns across two tables. Each default fills
                // rows already present.
                db.execSQL("ALTER TABLE `test_table` ADD COLUMN `labRequestId` TEXT NOT NULL DEFAULT '1'");
                db.execSQL("ALTER TABLE `test_table` ADD COLUMN `category` TEXT NOT NULL DEFAULT 'PPG'");
                db.execSQL("ALTER TABLE `test_type_table` ADD COLUMN `category` TEXT NOT NULL DEFAULT 'Blood Glucose'");
                break;
            }

            default: {
                // Variant 3, version 9 to 10, lands here; existing tests get a default of an empty
                // JSON-style list text.
                db.execSQL("ALTER TABLE `test_table` ADD COLUMN `dataNotSent` TEXT NOT NULL DEFAULT '[]'");
            }
        }
    }
}
