package o2;

import androidx.room.SharedSQLiteStatement;

/**
 * Room's SharedSQLiteStatement; b() is its SQL.
 */
public abstract class r_2 extends SharedSQLiteStatement {
    public r_2(n_2 database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected final String createQuery() {
        return b();
    }
}
