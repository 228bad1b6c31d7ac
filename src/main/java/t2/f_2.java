package t2;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A SupportSQLiteStatement: X binds a long, G0 null, w a string, B0 a double (value first).
 */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void X(int index, long value) {
        statement.bindLong(index, value);
    }

    public void G0(int index) {
        statement.bindNull(index);
    }

    public void w(int index, String value) {
        statement.bindString(index, value);
    }

    public void B0(double value, int index) {
        statement.bindDouble(index, value);
    }
}
