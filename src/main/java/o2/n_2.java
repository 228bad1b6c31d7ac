package o2;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Room's RoomDatabase, with the short names the generated code calls: b() asserts no suspending
 * transaction is open, c() begins a transaction, m() marks it successful and j() ends it.
 */
public abstract class n_2 extends RoomDatabase {
    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void m() {
        setTransactionSuccessful();
    }

    public void j() {
        endTransaction();
    }

    @Override
    protected final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        return createOpenHelper(new room.DatabaseConfiguration(config));
    }

    public abstract sqlite.SupportSQLiteOpenHelper createOpenHelper(room.DatabaseConfiguration config);

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>(f(new LinkedHashMap<>(specs)));
    }

    /** The auto-migrations, given the specs by class. */
    public abstract List<migration.Migration> f(LinkedHashMap autoMigrationSpecs);
}
