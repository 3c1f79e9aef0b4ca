/*
 * Reads and writes program application rows in programs_application_table through one
 * RoomDatabase. Writes run through CoroutinesRoom.execute in transaction mode, and each wraps its
 * statement in beginTransaction and endTransaction, so a throw rolls it back. Reads run outside a
 * transaction with a cancellation signal, so a cancelled coroutine can stop the query. The insert
 * adapter and the two update statements are built once in the constructor and reused on every
 * call. Every reader turns rows into entities with one shared mapping method.
 */
package programs;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entities.ProgramApplicationEntity;
import app.programs.ProgramApplicationDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-style data access for programs_application_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramApplicationDaoImpl implements ProgramApplicationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProgramApplicationEntity> __insertionAdapterOfProgramApplicationEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgramApplicationImages;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgramApplicationState;

  public ProgramApplicationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insert uses INSERT OR REPLACE, so a row that conflicts on a key is deleted and the new
    // one is written in its place, instead of the insert failing.
    this.__insertionAdapterOfProgramApplicationEntity = new EntityInsertionAdapter<ProgramApplicationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `programs_application_table` (`programId`,`applicationState`,`userId`,`programApplication`,`createdAt`,`programImages`,`muttiId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProgramApplicationEntity entity) {
        // Positions 1 to 7 follow the column list in the query above; reordering one side without
        // the other writes values into the wrong columns.
        statement.bindLong(1, entity.getProgramId());
        statement.bindString(2, entity.getApplicationState());
        statement.bindString(3, entity.getUserId());
        statement.bindLong(4, entity.getProgramApplication());
        statement.bindString(5, entity.getCreatedAt());
        statement.bindString(6, entity.getProgramImages());
        statement.bindString(7, entity.getMuttiId());
      }
    };
    // Each shared statement reuses one compiled statement when it is free, so every acquire below
    // must be paired with a release.
    this.__preparedStmtOfUpdateProgramApplicationImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE programs_application_table SET programImages = ? WHERE programId = ?";
      }
    };
    this.__preparedStmtOfUpdateProgramApplicationState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This update matches on programApplication, while the images update matches on programId;
        // updateProgramApplicationState binds its applicationId here.
        return "UPDATE programs_application_table SET applicationState = ? WHERE programApplication = ?";
      }
    };
  }

  @Override
  public Object saveProgramApplication(final ProgramApplicationEntity application, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in a transaction context, and the explicit begin and end
    // inside make the insert commit only if it returns without throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProgramApplicationEntity.insert(application);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateProgramApplicationImages(final String imagesJson, final int programId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Values are bound before the transaction opens, and the outer finally returns the
        // statement to the shared slot even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgramApplicationImages.acquire();
        _stmt.bindString(1, imagesJson);
        _stmt.bindLong(2, programId);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is dropped, so a programId with no row changes nothing and
            // still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateProgramApplicationImages.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateProgramApplicationState(final String state, final int applicationId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This follows the same acquire, bind, transaction and release order as the images update,
        // with applicationId bound against programApplication.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgramApplicationState.acquire();
        _stmt.bindString(1, state);
        _stmt.bindLong(2, applicationId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateProgramApplicationState.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllProgramApplications(final Continuation<? super List<ProgramApplicationEntity>> $completion) {
    // This statement runs once and is released in the finally below, unlike the observing query,
    // which keeps its statement for reruns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM programs_application_table", 0);
    // Passing the signal lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProgramApplicationEntity>>() {
      @Override
      public List<ProgramApplicationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count; an empty table gives an empty list, never null.
          final List<ProgramApplicationEntity> _result = new ArrayList<ProgramApplicationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getProgramApplicationStatus(final int programId, final Continuation<? super ProgramApplicationEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM programs_application_table WHERE programId = ?", 1);
    _statement.bindLong(1, programId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProgramApplicationEntity>() {
      @Override
      public ProgramApplicationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No matching row yields null; if several rows share the programId, only the first row
          // of the cursor is used.
          return _cursor.moveToFirst() ? __entityFromCursor(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<ProgramApplicationEntity> observeProgramApplication(final int programId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM programs_application_table WHERE programId = ?", 1);
    _statement.bindLong(1, programId);
    // The flow reruns the callable each time a write invalidates programs_application_table, so
    // every save or update emits the row again, or null once no row matches.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"programs_application_table"}, new Callable<ProgramApplicationEntity>() {
      @Override
      public ProgramApplicationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityFromCursor(_cursor) : null;
        } finally {
          // Only the cursor is closed on each run; the statement must stay bound for the next
          // rerun.
          _cursor.close();
        }
      }

      // The bound statement is released only when this callable is garbage-collected, because each
      // invalidation reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Column indexes are looked up by name on every row, so the column order of SELECT * does not
  // matter, and a missing column makes getColumnIndexOrThrow throw.
  private ProgramApplicationEntity __entityFromCursor(Cursor _cursor) {
    return new ProgramApplicationEntity(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "programId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "applicationState")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "programApplication")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "programImages")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "muttiId")));
  }
}
