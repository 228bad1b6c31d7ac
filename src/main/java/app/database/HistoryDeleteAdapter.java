/*
 * Deletes history rows by primary key: Room runs the statement from createQuery and calls bind to
 * fill the id placeholder from each entity.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    public HistoryDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `history` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The adapter is typed on Object, so passing anything but a History fails here with a
        // ClassCastException.
        History history = (History) entity;
        // Index 1 is SQLite's first placeholder, the single ? in the id clause.
        statement.bindLong(1, history.id);
    }
}
