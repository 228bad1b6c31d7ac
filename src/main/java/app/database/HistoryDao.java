package app.database;

import java.util.ArrayList;

/**
 * Data access for the history table.
 */
public interface HistoryDao {
    void insert(History... histories);

    void delete(History... histories);

    void update(History... histories);

    /** Deletes every row with this uuId. */
    void deleteByUuid(String uuId);

    History getByContentUnique(String contentUnique);

    ArrayList getAll();

    ArrayList getBySyncState(boolean synced);

    ArrayList getByFavorite(boolean favorite);

    History getById(Integer id);

    History getByUuid(String uuId);
}
