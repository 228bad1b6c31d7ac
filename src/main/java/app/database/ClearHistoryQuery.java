/*
 * Supplies a SQL statement that removes every row of the history table, with nothing to bind.
 */
package app.database;

import androidx.room.RoomDatabase;

public final class ClearHistoryQuery extends SingleArgumentStatement {

    public ClearHistoryQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history";
    }
}
