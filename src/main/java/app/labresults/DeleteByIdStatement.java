/*
 * Gives Room a shared compiled DELETE on test_table whose one placeholder, bound by the caller at
 * index 1, selects the id to remove.
 */
package app.labresults;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM test_table  WHERE id = ?";
    }
}
