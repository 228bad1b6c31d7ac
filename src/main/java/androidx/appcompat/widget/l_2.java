package androidx.appcompat.widget;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import o2.n_2;
import o2.p_2;

/**
 * Static helpers: p runs a query on a database, f drops the FTS sync triggers before a migration.
 */
public final class l_2 {
    private l_2() {}

    public static Cursor p(n_2 database, p_2 query) {
        return DBUtil.query(database, query, false, null);
    }

    public static void f(SupportSQLiteDatabase database) {
        DBUtil.dropFtsSyncTriggers(database);
    }
}
