/*
 * Supplies Room's shared, reusable compiled statement that deletes every row of test_table;
 * callers must acquire it and then release it.
 */
package app.labresults;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM test_table";
    }
}
