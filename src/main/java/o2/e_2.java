package o2;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import t2.f_2;

/**
 * Room's EntityInsertionAdapter: b() is the SQL, d() binds one entity, f() inserts each entity.
 */
public abstract class e_2 extends EntityInsertionAdapter<Object> {
    public e_2(n_2 database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(f_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return b();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        d(new f_2(statement), entity);
    }

    public final void f(Object[] entities) {
        insert(entities);
    }
}
