/*
 * Wraps Room's table description so callers build it from this file's own Column and Index
 * holders, each carrying the Room object it builds. The constructor unwraps the holders into
 * Room's map and set, read() wraps what Room reads from an open database, and equality, hash and
 * text all delegate to the wrapped value.
 */
package util;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Room's TableInfo: a table's columns, foreign keys and indices, as expected or as read from a
 * database; two are equal when the schemas match.
 */
public final class TableInfo {
    public final androidx.room.util.TableInfo info;

    @SuppressWarnings("unchecked")
    public TableInfo(String name, Map<String, Column> columns, Set foreignKeys, Set<Index> indices) {
        // Unwraps each holder into the Room value it built, keeping the column names as keys;
        // foreign keys pass to Room unconverted.
        Map<String, androidx.room.util.TableInfo.Column> roomColumns = new HashMap<>();
        for (Map.Entry<String, Column> entry : columns.entrySet()) roomColumns.put(entry.getKey(), entry.getValue().column);
        Set<androidx.room.util.TableInfo.Index> roomIndices = new HashSet<>();
        for (Index index : indices) roomIndices.add(index.index);
        this.info = new androidx.room.util.TableInfo(name, roomColumns, foreignKeys, roomIndices);
    }

    private TableInfo(androidx.room.util.TableInfo info) {
        this.info = info;
    }

    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        return new TableInfo(androidx.room.util.TableInfo.read(database, tableName));
    }

    @Override
    public boolean equals(Object o) {
        // Only another wrapper can be equal; a bare Room TableInfo never is.
        return o instanceof TableInfo && info.equals(((TableInfo) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class Column {
        public final androidx.room.util.TableInfo.Column column;

        public Column(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
            // Room's constructor takes the same values in another order: name, type, notNull,
            // primaryKeyPosition, defaultValue, createdFrom.
            this.column = new androidx.room.util.TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static final class Index {
        public final androidx.room.util.TableInfo.Index index;

        public Index(String name, boolean unique, java.util.List<String> columns, java.util.List<String> orders) {
            this.index = new androidx.room.util.TableInfo.Index(name, unique, columns, orders);
        }
    }
}
