/*
 * Room-style data access for design_qr. The constructor builds three statement adapters once, and
 * the insert and update adapters share one binder for the six columns. Each write goes through a
 * single transaction helper. The lookup by a code's uuIdQR maps the first matching row back into a
 * model.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import rentatra.co.qrscanner.model.DesignQREntityModel;

/**
 * Reads and writes design_qr rows, in the shape of HistoryDaoImpl.
 */
public final class DesignQrDaoImpl implements DesignQrDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<Object> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Object> updateAdapter;
    public final EntityDeletionOrUpdateAdapter<Object> deletionAdapter;

    public DesignQrDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<Object>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new design with id 0 gets a fresh rowid
                // from SQLite, while a nonzero id, say 5, is written as row 5; OR ABORT makes a
                // clashing key fail the statement with an exception.
                return "INSERT OR ABORT INTO `design_qr` (`id`,`uuId`,`uuIdQR`,`codeDesign`,`createDatetime`,`updatedDateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindAll(statement, (DesignQREntityModel) entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            public String createQuery() {
                // Every column, id included, is rewritten; the seventh parameter, bound to the
                // same id, picks the row, so a design whose id matches no row changes nothing.
                return "UPDATE OR ABORT `design_qr` SET `id` = ?,`uuId` = ?,`uuIdQR` = ?,`codeDesign` = ?,`createDatetime` = ?,`updatedDateTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                DesignQREntityModel design = (DesignQREntityModel) entity;
                bindAll(statement, design);
                // bindAll fills parameters 1 to 6 only; this one is the WHERE id.
                statement.bindLong(7, design.id);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `design_qr` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Only the id decides which row is removed; the other fields of the passed design
                // are not read.
                statement.bindLong(1, ((DesignQREntityModel) entity).id);
            }
        };
    }

    /**
     * Binds SQL NULL for a null string rather than handing null to bindString, so a design with
     * empty fields still writes.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The indexes follow the column order of the insert and update queries; changing either query
     * means changing these indexes too.
     */
    private static void bindAll(SupportSQLiteStatement statement, DesignQREntityModel design) {
        statement.bindLong(1, design.id);
        bindText(statement, 2, design.uuId);
        bindText(statement, 3, design.uuIdQR);
        bindText(statement, 4, design.codeDesign);
        bindText(statement, 5, design.createDatetime);
        bindText(statement, 6, design.updatedDateTime);
    }

    /** Runs one write in a transaction, as the other DAOs do. */
    private void write(Runnable write) {
        this.db.assertNotSuspendingTransaction();
        // The write commits only if write.run returns normally; an exception skips
        // setTransactionSuccessful, so endTransaction rolls it back.
        this.db.beginTransaction();
        try {
            write.run();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(DesignQREntityModel... designs) {
        write(() -> this.insertionAdapter.insert(designs));
    }

    @Override
    public void update(DesignQREntityModel... designs) {
        write(() -> this.updateAdapter.handleMultiple(designs));
    }

    @Override
    public void delete(DesignQREntityModel... designs) {
        write(() -> this.deletionAdapter.handleMultiple(designs));
    }

    @Override
    public DesignQREntityModel getByUuIdQR(String uuIdQR) {
        // The statement comes from Room's shared pool, which is why it is released in the finally
        // block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * FROM design_qr WHERE uuIdQR = ?", 1);
        if (uuIdQR == null) {
            // A null key binds NULL, and uuIdQR = NULL is never true in SQL, so the lookup then
            // finds no row and returns null.
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuIdQR);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            // No match gives null; if several designs share one uuIdQR, only the first row the
            // cursor yields is returned.
            if (!cursor.moveToFirst()) {
                return null;
            }
            DesignQREntityModel design = new DesignQREntityModel();
            // Columns are looked up by name, so a missing column throws rather than filling the
            // wrong field.
            design.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
            design.uuId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uuId"));
            design.uuIdQR = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uuIdQR"));
            design.codeDesign = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "codeDesign"));
            design.createDatetime = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime"));
            design.updatedDateTime = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime"));
            return design;
        } finally {
            // The cursor is closed and the statement returned to the pool on every path, including
            // the early null return.
            cursor.close();
            statement.release();
        }
    }
}
