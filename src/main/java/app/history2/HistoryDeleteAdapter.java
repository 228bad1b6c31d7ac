package app.history2;

import o2.d_2;
import o2.n_2;
import t2.f_2;

public final class HistoryDeleteAdapter extends d_2 {

    public HistoryDeleteAdapter(n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `history` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 statement, Object entity) {
        // Only id is bound, and unlike on insert, an id of 0 is not turned into NULL.
        History history = (History) entity;
        statement.X(1, history.id);
    }
}
