package app.history2;

import o2.n_2;
import o2.r_2;

/**
 * Removes every row of save, since the statement has no WHERE clause.
 */
public final class DeleteAllSaves extends r_2 {
    public DeleteAllSaves(n_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "DELETE FROM save";
    }
}
