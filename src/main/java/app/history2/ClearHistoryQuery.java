package app.history2;

import o2.n_2;
import o2.r_2;

public final class ClearHistoryQuery extends r_2 {

    public ClearHistoryQuery(n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Has no WHERE clause, so it removes every row in history.
        return "DELETE FROM history";
    }
}
