package o2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import t2.f_2;

/**
 * Room's EntityDeletionOrUpdateAdapter: b() is the SQL, d() binds one entity, e() runs the
 * statement for each entity and returns the rows changed.
 */
public abstract class d_2 extends EntityDeletionOrUpdateAdapter<Object> {
    public d_2(n_2 database) {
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

    public final int e(Object[] entities) {
        return handleMultiple(entities);
    }
}
