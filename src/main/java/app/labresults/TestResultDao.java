/*
 * Implements TestDao over Room for test_table, turning rows into TestEntity objects and writing
 * entities back through TestResultInsertAdapter. One-shot reads suspend through
 * CoroutinesRoom.execute and release their pooled RoomSQLiteQuery in a finally block after their
 * single run. Observers return a Flow from CoroutinesRoom.createFlow, which re-runs the same query
 * each time test_table changes, so those queries are released only from finalize. Writes and
 * deletes open a transaction on the shared database and use either the insert adapter or an
 * acquired shared statement, which they release afterwards; the committed change is what makes the
 * observing flows emit again. The one DateConverter created here serves both the row mapping and
 * the insert adapter.
 */
package app.labresults;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import typeconverters.DateConverter;

import app.lab.entities.TestEntity;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class TestResultDao implements TestDao {
    /**
     * Every query, flow and transaction in this DAO runs against this database, and the shared
     * statements and the insert adapter are bound to it as well.
     */
    public final RoomDatabase database;
    /**
     * One converter instance is used both to turn cursor longs into Date values and, through
     * insertAdapter, to turn Dates into longs for insert, so date and created_at go through the
     * same conversion in both directions.
     */
    public final DateConverter converters;
    /**
     * Binds a TestEntity into the 14-column INSERT OR REPLACE. insertTest and insertTests use it
     * inside their own transactions.
     */
    public final TestResultInsertAdapter insertAdapter;
    /**
     * Each shared delete statement is created once per DAO and reused across calls. acquire()
     * hands out its cached compiled form, and release() must follow; while the statement is held,
     * another caller's acquire() compiles a separate statement.
     */
    public final DeleteByIdStatement deleteByIdStatement;
    public final DeleteAllStatement deleteAllStatement;
    public final DeleteByLabRequestIdStatement deleteByLabRequestIdStatement;

    public TestResultDao(RoomDatabase database) {
        // Created before insertAdapter, which stores this same instance for binding dates.
        this.converters = new DateConverter();
        this.database = database;
        this.insertAdapter = new TestResultInsertAdapter(database, this.converters);

        this.deleteByIdStatement = new DeleteByIdStatement(database);
        this.deleteAllStatement = new DeleteAllStatement(database);

        this.deleteByLabRequestIdStatement = new DeleteByLabRequestIdStatement(database);
    }

    /**
     * Suspends until Room has run SELECT COUNT(*) and then resumes with the row total. The Object
     * return type follows the Kotlin suspend convention: it carries either the result or the
     * suspension marker.
     */
    @Override
    public final Object countTests(Continuation<? super Integer> continuation) {
        String sql = "SELECT COUNT(*) FROM test_table";
        // The query takes zero bind arguments. It comes from Room's pool and goes back through
        // release() in the finally block after this single run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // The fresh CancellationSignal lets a cancelled coroutine cancel the running SQLite query.
        // inTransaction is false, so no transaction wraps this read.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    Integer result = null;
                    // COUNT(*) always yields exactly one row, so moveToFirst normally succeeds and
                    // an empty table gives 0, not null. The null result covers only an empty
                    // cursor or a NULL first column.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = Integer.valueOf(cursor.getInt(0));
                    }
                    return result;
                } finally {
                    // Runs whether the read succeeded or threw, so neither the cursor nor the
                    // pooled query is left open on failure.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits the Blood Pressure rows whose updated_at falls on or after the first day of the
     * current year, newest date first, and emits again whenever test_table changes.
     */
    @Override
    public final Flow<List<TestEntity>> observeBloodPressureThisYear() {
        // DATE('now','start of year') yields UTC text of the form YYYY-01-01, compared as text
        // against updated_at, so the filter relies on updated_at sorting like a YYYY-MM-DD string.
        // The ordering uses the numeric date timestamp, not updated_at.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Pressure' AND updated_at >= (SELECT DATE('now', 'start of year')) ORDER BY date DESC";
        // Acquired once with no arguments. The same query object serves every re-run of the flow,
        // so it cannot be released after a single call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // createFlow watches only test_table. Any committed write to that table through this
        // database makes Room run the callable again and emit the fresh list; inTransaction false
        // means each run is a plain read.
        return CoroutinesRoom.createFlow(database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    // Columns are resolved by name, so the mapping does not depend on the column
                    // order of SELECT *. The lookup throws if a column is missing instead of
                    // reading a wrong index.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    // Sized to the row count up front. When no rows match, the flow emits an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // A new cursor sits before the first row, so moveToNext visits each row once
                    // and an empty cursor skips the loop entirely.
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        // date is stored as a long and becomes a Date through the shared
                        // converter. The isNull check runs first so that a NULL column reaches the
                        // converter as null rather than as a number.
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        // sent is read as an integer, and any non-zero value means true, matching
                        // the 1 or 0 that the insert adapter writes.
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        // updated_at is read as text, unlike date and created_at. This matches how
                        // the insert adapter binds it and how the SQL filters compare it with
                        // DATE() strings.
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        String string9 = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                        String string10 = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                        String string11 = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                        // Arguments follow the column order from id to countryCode. The TestEntity
                        // constructor is positional, so swapping two of these strings would
                        // compile but silently fill the wrong fields.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, string9, string10, string11);
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed per run; the query stays alive for later re-runs
                    // of the flow.
                    cursor.close();
                }
            }

            // Runs only when the callable object is finalized, so the query outlives every re-run
            // of the flow. When that happens is up to the garbage collector.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Same year window as observeBloodPressureThisYear, with an exact match on category 'Blood
     * Glucose'.
     */
    @Override
    public final Flow<List<TestEntity>> observeGlucoseThisYear() {
        // Any updated_at string from this year starts with the same four year digits as the bound
        // and is at least its -01-01 suffix, so the row passes. A string from last year sorts
        // below the bound and is dropped.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Glucose' AND updated_at >= (SELECT DATE('now', 'start of year')) ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    // Indexes are looked up once per run of the callable and then reused for every
                    // row of that run.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        // The value is boxed as a Long so that SQL NULL can be carried as null
                        // into fromTimestamp; a plain getLong has no way to express NULL.
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        String string9 = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                        String string10 = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                        String string11 = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                        // Values reach TestEntity in the same positional order as in the other
                        // observers; keep all copies of this mapping in step if a column is added.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, string9, string10, string11);
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    // The cursor closes on both success and exception, while the query is kept for
                    // the next invalidation-triggered run.
                    cursor.close();
                }
            }

            // Releases the pooled query once the flow's callable is no longer referenced.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Removes every test row in one transaction and resumes with Unit. Flows observing test_table
     * then re-run and emit empty lists.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public final Unit call() throws Exception {
                // Takes the DAO's shared compiled DELETE. If another call currently holds it,
                // acquire() compiles a separate one instead of waiting.
                SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // The affected-row count returned here is discarded; callers learn only that
                    // the call finished.
                    stmt.executeUpdateDelete();
                    // Marks the transaction for commit. If executeUpdateDelete throws, this line
                    // is skipped and endTransaction rolls the delete back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Returns the statement so the next deleteAll can reuse it. It runs after
                    // endTransaction whether the delete succeeded or failed.
                    deleteAllStatement.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Emits every Blood Pressure row with no date window, newest date first, and emits again after
     * each change to test_table.
     */
    @Override
    public final Flow<List<TestEntity>> observeBloodPressure() {
        // There is no updated_at bound, unlike the dated variants, so this list covers every
        // matching row in the table.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Pressure' ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // The table list holds only test_table, so writes to other tables never trigger a re-run
        // of this query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    // Preallocated from getCount so the list does not need to resize while rows
                    // are appended.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The whole row is mapped in one constructor call, in column order: id,
                        // muttiId, date, result, unit, testType, sent, created_at, updated_at,
                        // labRequestId, category, unitName, dataNotSent, countryCode. Each
                        // nullable column is checked with isNull before it is read.
                        TestEntity testEntity = new TestEntity(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3))), cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4), cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5), cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6), cursor.getInt(columnIndex7) != 0, converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8))), cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9), cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10), cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11), cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12), cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13), cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14));
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor here frees its window after each emission; the query
                    // itself is not released here.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released in finalize, as in the other flows, because this query is also re-run
                // on every invalidation.
                query.release();
            }
        });
    }

    /**
     * Glucose counterpart of observeBloodPressure: every 'Blood Glucose' row, newest date first,
     * as a flow that refreshes whenever test_table changes.
     */
    @Override
    public final Flow<List<TestEntity>> observeGlucose() {
        // Rows are ordered by the date timestamp, not by updated_at. Two rows with the same date
        // come out in an order that SQLite does not fix.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Glucose' ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        // The first ten values are taken from locals and the last four are read
                        // inline; the positional order is the same as in every other mapping here.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11), cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12), cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13), cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14));
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the query to Room's pool only once the callable is finalized.
                query.release();
            }
        });
    }

    /**
     * Emits rows whose testType is 'HbA1c', whatever their category, newest date first, and
     * refreshes on changes to test_table.
     */
    @Override
    public final Flow<List<TestEntity>> observeHbA1c() {
        // This is the only observer here that filters on testType instead of category, so the rows
        // it returns can belong to any category.
        String sql = "SELECT * FROM test_table WHERE testType = 'HbA1c' ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        // Any non-zero integer in sent maps to true.
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        // The full row is still mapped, including category, even though the filter
                        // did not use category.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12), cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13), cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14));
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Kept until finalization because createFlow may run this callable again after any
                // write to test_table.
                query.release();
            }
        });
    }

    /**
     * One-shot read of the Blood Pressure rows with sent = 0; it suspends until the list is ready.
     * Unlike the observers, it does not react to later changes.
     */
    @Override
    public final Object getUnsentBloodPressure(Continuation<? super List<TestEntity>> continuation) {
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns. Rows
        // whose sent is NULL are excluded, because NULL = 0 is not true in SQL.
        String sql = "SELECT * FROM test_table WHERE sent = 0 AND category = 'Blood Pressure'";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // The CancellationSignal allows the running query to be interrupted when the calling
        // coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    // An empty result gives an empty list, so callers can iterate it without a
                    // null check.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        // Every returned row matched sent = 0, so this evaluates to false for each
                        // entity in this list.
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        // Same positional mapping as the observers; the last five values are read
                        // inline.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10), cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11), cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12), cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13), cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14));
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Released right after the single run, since execute never runs the callable
                    // again.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Flow of Blood Pressure rows updated since the first day of the current month, newest date
     * first.
     */
    @Override
    public final Flow<List<TestEntity>> observeBloodPressureThisMonth() {
        // 'start of month' resets the day to 01 in UTC. For example, a row whose updated_at is the
        // last day of the previous month sorts below the bound and is dropped, while one from the
        // 1st of this month passes because the comparison is >=.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Pressure' AND updated_at >= (SELECT DATE('now', 'start of month')) ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // Re-runs, and so re-evaluates DATE('now', ...), only when test_table changes. The month
        // window therefore does not move forward on its own when a new month begins.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        // The positional argument order must stay aligned with the 14 column
                        // lookups above.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10), cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11), cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12), cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13), cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14));
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query returns to Room only when the callable is finalized.
                query.release();
            }
        });
    }

    /**
     * The write itself is done by InsertTestCallable, which is given this DAO.
     */
    @Override
    public final Object saveTest(TestEntity entity, Continuation continuation) {
        // No CancellationSignal is passed here, unlike the suspend reads. With inTransaction
        // false, execute opens no transaction around the callable.
        return CoroutinesRoom.execute(this.database, false, new InsertTestCallable(this, entity), continuation);
    }

    /**
     * Inserts or replaces one TestEntity inside a transaction and resumes with Unit once it has
     * committed.
     */
    @Override
    public final Object insertTest(TestEntity testEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public final Unit call() throws Exception {
                // The explicit transaction ties the insert to a single commit, and its end is the
                // point at which Room notifies test_table observers.
                database.beginTransaction();
                try {
                    // The adapter acquires its shared INSERT OR REPLACE statement, binds the
                    // entity's 14 fields, executes it and releases it. A row with a conflicting
                    // key is replaced rather than causing a failure.
                    insertAdapter.insert(testEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs even when insert throws. Because setTransactionSuccessful was not
                    // reached in that case, the insert is rolled back and the exception propagates
                    // to the caller's coroutine.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Flow of rows in the given category whose updated_at is after the date seven days ago, newest
     * date first.
     */
    @Override
    public final Flow<List<TestEntity>> observeLastWeek(String str) {
        // The comparison is a strict '>' against a date-only bound. With date-only updated_at
        // values, the day exactly seven days back is excluded, so the window is today plus the six
        // days before it.
        String sql = "SELECT * FROM test_table WHERE category = ? AND updated_at > (SELECT DATE('now', '-7 day')) ORDER BY date DESC";
        // One bind argument, set once below. Every re-run of the flow reuses this bound query, so
        // the category stays fixed for the life of the flow.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // A null category binds SQL NULL. Because category = NULL is never true, the flow then
        // emits only empty lists.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Binding has to finish before createFlow, since the first emission may run this query on
        // another thread right away.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        String string9 = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                        String string10 = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                        String string11 = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                        // The same positional mapping as the other observers, in column order from
                        // id to countryCode.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, string9, string10, string11);
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    // Closes only the cursor; the bound query is needed again for the next run.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releasing here, rather than after each run, keeps the bound category available
                // to every re-run.
                query.release();
            }
        });
    }

    /**
     * Flow of Blood Pressure rows whose updated_at equals today's UTC date string, newest date
     * first.
     */
    @Override
    public final Flow<List<TestEntity>> observeBloodPressureToday() {
        // This is an equality test, not a range. updated_at must be exactly the YYYY-MM-DD text,
        // so a value with a time part does not match, and neither does one written from a local
        // date that differs from the UTC day.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Pressure' AND updated_at = (SELECT DATE('now')) ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // DATE('now') is evaluated only when the query runs: once at collection and again after
        // each change to test_table. The notion of "today" can therefore go stale across midnight
        // until the next write.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        String string9 = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                        String string10 = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                        String string11 = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                        // Values are handed to TestEntity in column order, so the id from column
                        // index 1 becomes the first constructor argument.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, string9, string10, string11);
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is released only on finalization of the callable that owns it.
                query.release();
            }
        });
    }

    /**
     * Inserts or replaces a whole list in a single transaction. Either every entity is written or,
     * if one fails, none are.
     */
    @Override
    public final Object insertTests(List<? extends TestEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The adapter reuses one compiled statement for the whole list, binding and
                    // executing it once per entity. An empty list writes nothing but still
                    // commits. Two entities that share a key leave only the later one, because of
                    // OR REPLACE.
                    insertAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ends the transaction on every path. Without the success mark, all rows
                    // written so far in the loop are rolled back together.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every test row linked to the given labRequestId in one transaction. Flows on
     * test_table then re-emit without those rows.
     */
    @Override
    public final Object deleteByLabRequestId(String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public final Unit call() throws Exception {
                // The statement stays held by this call alone until release, so binding it outside
                // the transaction cannot clash with another caller.
                SupportSQLiteStatement stmt = deleteByLabRequestIdStatement.acquire();
                String str2 = str;
                // A null id binds SQL NULL. Because labRequestId = NULL is never true, nothing is
                // deleted.
                if (str2 == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str2);
                }
                database.beginTransaction();
                try {
                    // Deleting zero rows is not an error, so an unknown labRequestId still
                    // completes with Unit.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Returns the statement after the transaction ends, whatever the outcome, so a
                    // later call can rebind and reuse it.
                    deleteByLabRequestIdStatement.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the row whose id matches and resumes with Unit. If no row matches, the call still
     * completes normally and changes nothing.
     */
    @Override
    public final Object deleteById(String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public final Unit call() throws Exception {
                // Acquired before the transaction and released after it, as in deleteByLabRequestId, so the
                // shared statement is not reused mid-execution.
                SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
                String str2 = str;
                // A null id binds SQL NULL, and id = NULL matches no row, so the delete becomes a
                // no-op.
                if (str2 == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str2);
                }
                database.beginTransaction();
                try {
                    // Runs inside the transaction, so a failure here is rolled back before the
                    // statement is released.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByIdStatement.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Flow of Blood Glucose rows updated since the start of the current Sunday-based week, newest
     * date first.
     */
    @Override
    public final Flow<List<TestEntity>> observeGlucoseThisWeek() {
        // On a Wednesday, for example, 'weekday 0' moves forward to the coming Sunday and '-7
        // days' steps back to the Sunday three days ago. On a Sunday, 'weekday 0' leaves the date
        // unchanged, so the bound is the previous Sunday and the window spans eight days.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Glucose' AND updated_at >= (SELECT DATE('now', 'weekday 0', '-7 days')) ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // Like the other dated flows, this one recomputes the week bound only when test_table
        // changes, not when a new week starts.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        String string9 = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                        String string10 = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                        String string11 = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                        // The positional order of the constructor arguments mirrors the column
                        // lookups; the sent flag sits in the seventh slot.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, string9, string10, string11);
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is returned to the pool when the callable is finalized.
                query.release();
            }
        });
    }

    /**
     * Flow of Blood Glucose rows updated since the first day of the current month, newest date
     * first.
     */
    @Override
    public final Flow<List<TestEntity>> observeGlucoseThisMonth() {
        // The bound is computed from UTC 'now', so near midnight the month used here can differ
        // from the device's local month.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Glucose' AND updated_at >= (SELECT DATE('now', 'start of month')) ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // The only table observed is test_table, matching the only table this query reads.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        String string9 = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                        String string10 = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                        String string11 = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                        // Each row becomes one TestEntity, with NULL text columns kept as null
                        // fields.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, string9, string10, string11);
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is released on finalization, after the flow no longer needs to re-run
                // it.
                query.release();
            }
        });
    }

    /**
     * Flow of Blood Glucose rows whose updated_at is exactly today's UTC date, newest date first.
     */
    @Override
    public final Flow<List<TestEntity>> observeGlucoseToday() {
        // The match is exact text equality with DATE('now'), so rows stored with a different
        // format or with a time suffix never appear here.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Glucose' AND updated_at = (SELECT DATE('now')) ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // The list is recomputed only on changes to test_table, so the set of rows for "today" is
        // refreshed by writes, not by the clock.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        String string9 = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                        String string10 = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                        String string11 = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                        // Same positional mapping as the other observers; a reorder in the
                        // constructor would have to be repeated in every copy.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, string9, string10, string11);
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query lives as long as the callable and goes back only on
                // finalization.
                query.release();
            }
        });
    }

    /**
     * Flow of Blood Pressure rows updated since the start of the current Sunday-based week, newest
     * date first.
     */
    @Override
    public final Flow<List<TestEntity>> observeBloodPressureThisWeek() {
        // The same week bound as observeGlucoseThisWeek: the most recent Sunday before today, or a
        // full week back when today is itself a Sunday.
        String sql = "SELECT * FROM test_table WHERE category = 'Blood Pressure' AND updated_at >= (SELECT DATE('now', 'weekday 0', '-7 days')) ORDER BY date DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // Re-runs after each committed change to test_table and emits the recalculated list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"test_table"}, new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        String string9 = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                        String string10 = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                        // countryCode is read inline as the last argument; the other values come
                        // from locals in column order.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, string9, string10, cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14));
                        arrayList.add(testEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is kept alive across re-runs and released here only.
                query.release();
            }
        });
    }

    /**
     * One-shot read of the Blood Glucose rows with sent = 0; it suspends until the list is built
     * and does not follow later changes.
     */
    @Override
    public final Object getUnsentGlucose(Continuation<? super List<TestEntity>> continuation) {
        // There is no ORDER BY, so row order is whatever SQLite returns. Rows with a NULL sent
        // value are excluded.
        String sql = "SELECT * FROM test_table WHERE sent = 0 AND category = 'Blood Glucose'";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // The CancellationSignal allows the query to be stopped if the calling coroutine is
        // cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<TestEntity>>() {
            @Override
            public List<TestEntity> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "muttiId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "labRequestId");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "unitName");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dataNotSent");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        Date fromTimestamp = converters.fromTimestamp(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                        boolean z = cursor.getInt(columnIndex7) != 0;
                        Date fromTimestamp2 = converters.fromTimestamp(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        String string6 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String string7 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                        String string9 = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                        String string10 = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                        // The same 14-value positional mapping as the other reads.
                        TestEntity testEntity = new TestEntity(string, string2, fromTimestamp, string3, string4, string5, z, fromTimestamp2, string6, string7, string8, string9, string10, cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14));
                        arrayList.add(testEntity);
                    }
                    // Returns an empty list when nothing is unsent, never null.
                    return arrayList;
                } finally {
                    cursor.close();
                    // Released immediately after the single run, since execute does not run the
                    // callable again.
                    query.release();
                }
            }
        }, continuation);
    }
}
