package app.history2;

import o2.n_2;
import o2.r_2;

public final class DeleteHistoryByUuidQuery extends r_2 {

    public DeleteHistoryByUuidQuery(n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes every row with that uuId, not only one. With =, a NULL uuId matches nothing.
        return "DELETE FROM history where uuId =?";
    }
}
