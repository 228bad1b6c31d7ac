/*
 * Supplies SQL that deletes every row in the save table, with no filter.
 */
package app.database;

import androidx.room.RoomDatabase;

public final class DeleteAllSaves extends SingleArgumentStatement {
    public DeleteAllSaves(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM save";
    }
}
