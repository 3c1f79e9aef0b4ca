/*
 * Keeps PrescriptionRecord rows in prescription_table through Room. The constructor builds one
 * insertion adapter that binds a record's five fields to its INSERT, and insertPrescription runs
 * that adapter inside a transaction through CoroutinesRoom, so the caller suspends until the write
 * commits. getPrescriptions returns a Flow that reruns its SELECT whenever Room reports a write to
 * prescription_table, and maps each row back to a record. Both directions pass the date through
 * the same DateConverter.
 */
package testtypes;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.prescription.db.PrescriptionDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import prescription.model.PrescriptionRecord;

import typeconverters.DateConverter;

/**
 * Room-style data access for prescription_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrescriptionDao_Impl implements PrescriptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrescriptionRecord> __insertionAdapterOfPrescriptionRecord;

  private final DateConverter __dateConverter = new DateConverter();

  public PrescriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrescriptionRecord = new EntityInsertionAdapter<PrescriptionRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique column replace the old row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `prescription_table` (`id`,`file`,`date`,`muttiId`,`uploaded`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PrescriptionRecord entity) {
        statement.bindString(1, entity.getId());
        // The record's name is stored in the file column, and getPrescriptions reads file back
        // into the same constructor position.
        statement.bindString(2, entity.getName());
        // A null Date binds SQL NULL; otherwise it binds epoch milliseconds, so a Date at 1500 ms
        // binds 1500.
        final Long _tmp = __dateConverter.toTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindString(4, entity.getMuttiId());
        // Stored as 1 or 0; reading treats any nonzero value as uploaded.
        statement.bindLong(5, entity.isUploaded() ? 1 : 0);
      }
    };
  }

  @Override
  public Object insertPrescription(final PrescriptionRecord prescription, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An exception from insert skips setTransactionSuccessful, so endTransaction in the
        // finally block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrescriptionRecord.insert(prescription);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PrescriptionRecord>> getPrescriptions() {
    // One query with no bind arguments is acquired per Flow, and finalize below returns it to
    // Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM prescription_table ORDER BY date DESC", 0);
    // The table list is what Room watches; any write to prescription_table makes the Flow run call
    // again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"prescription_table"}, new Callable<List<PrescriptionRecord>>() {
      @Override
      public List<PrescriptionRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run, and a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMuttiId = CursorUtil.getColumnIndexOrThrow(_cursor, "muttiId");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final List<PrescriptionRecord> _result = new ArrayList<PrescriptionRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The isNull check keeps a NULL date null, because getLong alone would give 0 and a
            // Date at the epoch.
            final Date _tmpDate = __dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate));
            _result.add(new PrescriptionRecord(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _tmpDate, _cursor.getString(_cursorIndexOfMuttiId), _cursor.getInt(_cursorIndexOfIsUploaded) != 0));
          }
          return _result;
        } finally {
          // Closed in finally, so a failure while mapping a row still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
