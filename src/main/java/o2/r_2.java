package o2;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's SharedSQLiteStatement; b() is its SQL.
 */
public abstract class r_2 extends SharedSQLiteStatement {
    private final n_2 database;

    public r_2(n_2 database) {
        super(database);
        this.database = database;
    }

    public abstract String b();

    @Override
    protected final String createQuery() {
        return b();
    }

    /**
     * Runs the statement with its one argument bound (null binds NULL), in a transaction, and
     * returns the rows changed.
     */
    public final int run(String argument) {
        database.b();
        SupportSQLiteStatement statement = acquire();
        if (argument == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, argument);
        }
        database.c();
        try {
            int changed = statement.executeUpdateDelete();
            database.m();
            return changed;
        } finally {
            database.j();
            release(statement);
        }
    }
}
