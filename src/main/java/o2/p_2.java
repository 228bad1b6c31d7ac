package o2;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Room's RoomSQLiteQuery: e(argCount, sql) acquires one, G0 binds null, w a string, X a long, and
 * g() releases it.
 */
public final class p_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private p_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static p_2 e(int argCount, String sql) {
        return new p_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void G0(int index) {
        query.bindNull(index);
    }

    public void w(int index, String value) {
        query.bindString(index, value);
    }

    public void X(int index, long value) {
        query.bindLong(index, value);
    }

    public void g() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
