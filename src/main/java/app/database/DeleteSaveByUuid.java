/*
 * Supplies SQL deleting only save rows whose uuId equals the single bound parameter.
 */
package app.database;

import androidx.room.RoomDatabase;

public final class DeleteSaveByUuid extends SingleArgumentStatement {
    public DeleteSaveByUuid(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM save where uuId =?";
    }
}
