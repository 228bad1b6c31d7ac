package app.database;

import java.util.ArrayList;

/**
 * Data access for the save table.
 */
public interface SaveDao {
    void insert(SaveEntity... saveEntities);

    void delete(SaveEntity... saveEntities);

    void update(SaveEntity... saveEntities);

    /** Deletes every row with this uuId. */
    void deleteByUuid(String uuId);

    ArrayList getFavorites(boolean favorite);

    SaveEntity getById(Integer id);

    SaveEntity getByContentUnique(String contentUnique);

    ArrayList getBySynced(boolean synced);

    ArrayList getAll();
}
