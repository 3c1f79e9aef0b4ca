/*
 * Implements TestTypeDao on a RoomDatabase: one insertion adapter serves both inserts, each run in
 * a write transaction through CoroutinesRoom, and findByName runs a one-row query that maps the
 * first row or returns null.
 */
package app.labresults;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.lab.entities.TestTypeEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style data access for test_type_table (TestTypeDao).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestTypeDao_Impl implements TestTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TestTypeEntity> __insertionAdapterOfTestTypeEntity;

  public TestTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once per DAO, and its statement text fixes the column order that bind
    // follows.
    this.__insertionAdapterOfTestTypeEntity = new EntityInsertionAdapter<TestTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose key already exists overwrite that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `test_type_table` (`id`,`typeId`,`name`,`description`,`category`,`resultUnit`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TestTypeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTypeId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getDescription());
        statement.bindString(5, entity.getCategory());
        // getResultUnits is written to the resultUnit column, which findByName reads back into the
        // same constructor slot.
        statement.bindString(6, entity.getResultUnits());
      }
    };
  }

  @Override
  public Object saveTest(final TestTypeEntity entity, final Continuation<? super Unit> $completion) {
    // The true flag runs the work as a write in Room's transaction context, off the calling
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTestTypeEntity.insert(entity);
          // Success is marked before endTransaction so the insert commits; if insert throws,
          // endTransaction rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTests(final List<? extends TestTypeEntity> list, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so either every row is written or, on an
          // exception, none is.
          __insertionAdapterOfTestTypeEntity.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByName(final String name, final Continuation<? super TestTypeEntity> $completion) {
    // LIMIT 1 keeps only the first match when several rows share a name; which one SQLite returns
    // is not ordered.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM test_type_table WHERE name = ? LIMIT 1", 1);
    _statement.bindString(1, name);
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TestTypeEntity>() {
      @Override
      public TestTypeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No row gives null, which the nullable return in TestTypeDao passes on to the caller.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Columns are looked up by name, so a missing column throws rather than misreading data.
          return new TestTypeEntity(
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "typeId")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "resultUnit")));
        } finally {
          // The cursor is closed and the pooled statement released even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
