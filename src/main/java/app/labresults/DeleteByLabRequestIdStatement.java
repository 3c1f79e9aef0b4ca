/*
 * Provides a shared compiled statement that removes all test_table rows whose labRequestId equals
 * the value bound at index 1; a bound NULL matches no row.
 */
package app.labresults;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByLabRequestIdStatement extends SharedSQLiteStatement {
    public DeleteByLabRequestIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM test_table WHERE labRequestId = ?";
    }
}
