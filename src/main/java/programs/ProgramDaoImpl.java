/*
 * Stores and reads program rows in programs_table. insertAll writes a whole list in one
 * transaction, binding each entity's eighteen fields in query order and turning dates into
 * nullable longs through DateConverter. getAllPrograms returns a Flow that re-queries whenever
 * programs_table is written. It maps every row back into a ProgramEntity with the same converter
 * and turns stored integers back into booleans.
 */
package programs;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entities.ProgramEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import typeconverters.DateConverter;

/**
 * Room-style data access for programs_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDaoImpl implements ProgramDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProgramEntity> __insertionAdapterOfProgramEntity;

  // One converter serves both directions: toTimestamp when binding, and fromTimestamp when reading
  // rows back.
  private final DateConverter __dateConverter = new DateConverter();

  public ProgramDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramEntity = new EntityInsertionAdapter<ProgramEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a key and writes the new
        // one, so reinserting a conflicting program overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `programs_table` (`id`,`image`,`name`,`test`,`description`,`shortName`,`numDaysUntilFreeTesting`,`allowFreeRequest`,`isImageApproved`,`enrollmentQuestionnaire`,`featured`,`createdAt`,`updatedAt`,`lorriTiaDescription`,`featureBenefits`,`featuredBannerImage`,`countryFeatured`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProgramEntity entity) {
        // Bind positions 1 to 18 follow the column list in the query, and several getters feed
        // columns with other names, such as getLorriTia into featured and getLorriTiaBenefits into
        // featureBenefits.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getImage());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getTest());
        statement.bindString(5, entity.getDescription());
        statement.bindString(6, entity.getShortName());
        statement.bindString(7, entity.getNumDaysUntilFreeTesting());
        // Booleans are stored as 1 or 0, and reading treats any non-zero value as true.
        statement.bindLong(8, entity.getAllowFreeRequest() ? 1 : 0);
        statement.bindLong(9, entity.getImageApproved() ? 1 : 0);
        statement.bindString(10, entity.getEnrollmentQuestionnaire());
        statement.bindLong(11, entity.getLorriTia() ? 1 : 0);
        // A null Long from toTimestamp is bound as SQL NULL, because bindLong takes only a
        // primitive value.
        final Long _tmp = __dateConverter.toTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        final Long _tmp_1 = __dateConverter.toTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        statement.bindString(14, entity.getLorriTiaDescription());
        statement.bindString(15, entity.getLorriTiaBenefits());
        statement.bindString(16, entity.getFeaturedBannerImage());
        statement.bindString(17, entity.getCountryFeatured());
        statement.bindString(18, entity.getStatus());
      }
    };
  }

  @Override
  public Object insertAll(final List<ProgramEntity> programs, final Continuation<? super Unit> $completion) {
    // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole list. An empty list commits without writing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProgramEntity.insert(programs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ProgramEntity>> getAllPrograms() {
    final String _sql = "SELECT * FROM programs_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow reruns the query whenever programs_table is invalidated, so each insertAll emits
    // the full table again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"programs_table"}, new Callable<List<ProgramEntity>>() {
      @Override
      public List<ProgramEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved once per query, before the loop, and each lookup throws if its
          // column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfNumDays = CursorUtil.getColumnIndexOrThrow(_cursor, "numDaysUntilFreeTesting");
          final int _cursorIndexOfAllowFreeRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFreeRequest");
          final int _cursorIndexOfImageApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isImageApproved");
          final int _cursorIndexOfQuestionnaire = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollmentQuestionnaire");
          // The featured column feeds the entity's LorriTia flag, matching the write side.
          final int _cursorIndexOfLorriTia = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLorriTiaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "lorriTiaDescription");
          final int _cursorIndexOfLorriTiaBenefits = CursorUtil.getColumnIndexOrThrow(_cursor, "featureBenefits");
          final int _cursorIndexOfBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredBannerImage");
          final int _cursorIndexOfCountryFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFeatured");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The list is sized from the row count, so an empty table emits an empty list.
          final List<ProgramEntity> _result = new ArrayList<ProgramEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // isNull is checked first so that a NULL column reaches fromTimestamp as null rather
            // than as a number.
            final Date _tmpCreatedAt = __dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = __dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getLong(_cursorIndexOfUpdatedAt));
            // Arguments follow the constructor's parameter order, which matches the insert's
            // column order, with booleans rebuilt from integers.
            final ProgramEntity _item = new ProgramEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfImage), _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfTest), _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfShortName), _cursor.getString(_cursorIndexOfNumDays), _cursor.getInt(_cursorIndexOfAllowFreeRequest) != 0, _cursor.getInt(_cursorIndexOfImageApproved) != 0, _cursor.getString(_cursorIndexOfQuestionnaire), _cursor.getInt(_cursorIndexOfLorriTia) != 0, _tmpCreatedAt, _tmpUpdatedAt, _cursor.getString(_cursorIndexOfLorriTiaDescription), _cursor.getString(_cursorIndexOfLorriTiaBenefits), _cursor.getString(_cursorIndexOfBannerImage), _cursor.getString(_cursorIndexOfCountryFeatured), _cursor.getString(_cursorIndexOfStatus));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays bound for reruns.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, because every
      // rerun reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
