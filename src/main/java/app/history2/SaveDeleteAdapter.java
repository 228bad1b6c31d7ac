package app.history2;

import o2.n_2;
import t2.f_2;

/**
 * Deletes by id only; every other entity field is ignored.
 */
public final class SaveDeleteAdapter extends o2.d_2 {
    public SaveDeleteAdapter(n_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "DELETE FROM `save` WHERE `id` = ?";
    }

    @Override
    public void d(f_2 statement, Object obj) {
        statement.X(1, ((SaveEntity) obj).id);
    }
}
