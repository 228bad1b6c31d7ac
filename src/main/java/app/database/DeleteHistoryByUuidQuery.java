/*
 * Supplies a SQL statement that removes history rows matching one uuId value.
 */
package app.database;

import androidx.room.RoomDatabase;

public final class DeleteHistoryByUuidQuery extends SingleArgumentStatement {

    public DeleteHistoryByUuidQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The lone placeholder must be bound before running, and every row sharing that uuId is
        // deleted.
        return "DELETE FROM history where uuId =?";
    }
}
