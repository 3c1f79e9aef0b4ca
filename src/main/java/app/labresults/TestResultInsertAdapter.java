/*
 * Binds a TestEntity into Room's shared INSERT OR REPLACE for test_table, with one placeholder per
 * column in declared order. EntityInsertionAdapter compiles the SQL from createQuery, calls bind
 * for each entity and executes the statement. The DateConverter shared with the DAO turns date and
 * createdAt into longs.
 */
package app.labresults;

import typeconverters.DateConverter;

import app.lab.entities.TestEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TestResultInsertAdapter extends EntityInsertionAdapter {
    /**
     * Must be the DAO's instance so that the longs written here are decoded by the same converter
     * when rows are read back.
     */
    private final DateConverter converters;

    public TestResultInsertAdapter(RoomDatabase database, DateConverter converters) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is deleted and replaced
        // by the new one. The 14 placeholders are numbered 1 to 14 in the listed column order.
        return "INSERT OR REPLACE INTO `test_table` (`id`,`muttiId`,`date`,`result`,`unit`,`testType`,`sent`,`created_at`,`updated_at`,`labRequestId`,`category`,`unitName`,`dataNotSent`,`countryCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        TestEntity obj = (TestEntity) entity;
        String str = obj.id;
        // Each nullable field goes through bindNull when it is null, so such fields are stored as
        // SQL NULL.
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }

        str = obj.muttiId;
        if (str == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, str);
        }

        // A null Date and a null converter result both end up as NULL in column 3.
        Long ts = converters.toTimestamp(obj.date);
        if (ts == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindLong(3, ts.longValue());
        }

        str = obj.result;
        if (str == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, str);
        }

        str = obj.unit;
        if (str == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, str);
        }

        str = obj.testType;
        if (str == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, str);
        }

        // sent is a primitive boolean, so it is always bound, as 1 or 0, and never as NULL.
        stmt.bindLong(7, obj.sent ? 1L : 0L);

        ts = converters.toTimestamp(obj.createdAt);
        if (ts == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, ts.longValue());
        }

        // updatedAt is bound as text without conversion, which is the form that the DAO's DATE()
        // comparisons on updated_at read.
        str = obj.updatedAt;
        if (str == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, str);
        }

        str = obj.labRequestId;
        if (str == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, str);
        }

        str = obj.category;
        if (str == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, str);
        }

        str = obj.unitName;
        if (str == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, str);
        }

        str = obj.dataNotSent;
        if (str == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, str);
        }

        str = obj.countryCode;
        if (str == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, str);
        }
    }
}
