/*
 * Deletes one save row per entity by binding its id to the single placeholder; when no row has
 * that id, nothing is removed.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes by id only; every other entity field is ignored.
 */
public final class SaveDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public SaveDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `save` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // A null obj fails here, before the delete executes.
        statement.bindLong(1, ((SaveEntity) obj).id);
    }
}
