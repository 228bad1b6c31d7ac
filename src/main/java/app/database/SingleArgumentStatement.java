package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A Room SharedSQLiteStatement of one argument.
 */
public abstract class SingleArgumentStatement extends SharedSQLiteStatement {
    private final RoomDatabase database;

    public SingleArgumentStatement(RoomDatabase database) {
        super(database);
        this.database = database;
    }

    /**
     * Runs the statement with its one argument bound (null binds NULL), in a transaction, and
     * returns the rows changed.
     */
    public final int run(String argument) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = acquire();
        if (argument == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, argument);
        }
        database.beginTransaction();
        try {
            int changed = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return changed;
        } finally {
            database.endTransaction();
            release(statement);
        }
    }
}
