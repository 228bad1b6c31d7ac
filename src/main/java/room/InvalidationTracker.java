/*
 * Converts this package's table maps into the shapes Room's own InvalidationTracker constructor
 * takes, then hands them and the table names to the superclass.
 */
package room;

import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's InvalidationTracker, given the shadow tables of each table and the tables of each view.
 */
public class InvalidationTracker extends androidx.room.InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map<String, Set<String>> shadowTables,
                               Map<String, List<String>> viewTables, String... tableNames) {
        super(database, shadows(shadowTables), views(viewTables), tableNames);
    }

    /**
     * Flattens each table's set of shadow tables into the single shadow name a key the superclass
     * map holds; a table with an empty set gets no entry.
     */
    private static Map<String, String> shadows(Map<String, Set<String>> shadowTables) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Set<String>> entry : shadowTables.entrySet()) {
            for (String shadow : entry.getValue()) map.put(entry.getKey(), shadow);
        }
        return map;
    }

    private static Map<String, Set<String>> views(Map<String, List<String>> viewTables) {
        Map<String, Set<String>> map = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : viewTables.entrySet()) {
            // Copying the list into a set collapses repeated table names, so a view naming one
            // table twice maps to it once.
            map.put(entry.getKey(), new HashSet<>(entry.getValue()));
        }
        return map;
    }
}
