package room;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Room's RoomDatabase for a generated database class written against this package's
 * configuration, open helper and migration types.
 */
public abstract class GeneratedRoomDatabase extends RoomDatabase {
    @Override
    protected final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        return createOpenHelper(new room.DatabaseConfiguration(config));
    }

    public abstract sqlite.SupportSQLiteOpenHelper createOpenHelper(room.DatabaseConfiguration config);

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>(createAutoMigrations(new LinkedHashMap<>(specs)));
    }

    /** The auto-migrations, given the specs by class. */
    public abstract List<migration.Migration> createAutoMigrations(LinkedHashMap autoMigrationSpecs);
}
