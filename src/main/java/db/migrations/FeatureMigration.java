/*
 * Holds three database schema steps selected by variant: 0 goes from version 12 to 13, 1 from 15
 * to 16, and 2 from 7 to 8.
 */
package db.migrations;

import com.velremex.mutti.datasources.db.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FeatureMigration extends Migration {

    /**
     * Picks both the version pair handed to Migration and the SQL run in migrate, so the two must
     * stay in step.
     */
    public final int variant;

    public FeatureMigration(int variant) {
        super(
                variant == 1 ? 15 :
                        variant == 2 ? 7 : 12,

                variant == 1 ? 16 :
                        variant == 2 ? 8 : 13
        );
        this.variant = variant;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (variant) {
            case 0:
                // Each added column is NOT NULL, so SQLite needs the DEFAULT to fill rows already
                // present; here it is empty text.
                db.execSQL("ALTER TABLE `programs_table` ADD COLUMN `lorriTiaDescription` TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE `programs_table` ADD COLUMN `featureBenefits` TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE `programs_table` ADD COLUMN `featuredBannerImage` TEXT NOT NULL DEFAULT ''");
                break;

            case 1: {
                // Version 15 to 16: existing programs get applied set to 0.
                db.execSQL("ALTER TABLE `programs_table` ADD COLUMN `applied` INTEGER NOT NULL DEFAULT 0");
                break;
            }

            default: {
                // Variant 2, version 7 to 8, lands here; existing test types get the default unit
                // text.
                db.execSQL("ALTER TABLE `test_type_table` ADD COLUMN `resultUnit` TEXT NOT NULL DEFAULT 'Symbols'");
            }
        }
    }
}
