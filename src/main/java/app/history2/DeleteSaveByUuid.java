package app.history2;

import o2.n_2;
import o2.r_2;

/**
 * Removes all rows whose uuId equals the bound value, which may be more than one.
 */
public final class DeleteSaveByUuid extends r_2 {
    public DeleteSaveByUuid(n_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "DELETE FROM save where uuId =?";
    }
}
