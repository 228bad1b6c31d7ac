/*
 * Builds the UPDATE OR ABORT statement that HistoryDaoImpl.update runs once per History inside its
 * transaction. The SQL sets all 34 columns from positions 1 to 34 and picks the row with position
 * 35. bind fills all 35 positions from one History, handling nulls in the first 34 the same way as
 * HistoryInsertAdapter.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Overwrites every column of the row whose id equals the History's id.
 */
public final class HistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    /**
     * Passes the database to Room's deletion-or-update base, which prepares the SQL from
     * createQuery() against it.
     */
    public HistoryUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Positions 1 to 34 follow the insert column order, and position 35 is the WHERE id. There
        // is no nullif here, so an id of 0 is bound as 0. OR ABORT fails the statement on a
        // constraint violation.
        return "UPDATE OR ABORT `history` SET `id` = ?,`email` = ?,`subject` = ?,`message` = ?,`phone` = ?,`lat` = ?,`lon` = ?,`query` = ?,`title` = ?,`location` = ?,`description` = ?,`startEvent` = ?,`endEvent` = ?,`startEventMilliseconds` = ?,`endEventMilliseconds` = ?,`fullName` = ?,`address` = ?,`text` = ?,`ssId` = ?,`hidden` = ?,`password` = ?,`url` = ?,`createType` = ?,`networkEncryption` = ?,`createDatetime` = ?,`barcodeFormat` = ?,`favorite` = ?,`updatedDateTime` = ?,`contentUnique` = ?,`isSynced` = ?,`uuId` = ?,`noted` = ?,`code` = ?,`hiddenDatetime` = ? WHERE `id` = ?";
    }

    // binds every column, then the id again for the WHERE clause
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Bindings 1 to 34 must keep the same order as the SET list in createQuery().
        History history = (History) entity;
        // Example: a History with id 12 binds 12 here and 12 again at position 35, giving SET id =
        // 12 and WHERE id = 12 for the same row.
        statement.bindLong(1, history.id);
        // A null text field binds NULL, so the update clears that column in the stored row instead
        // of leaving its old value.
        if (history.email == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, history.email);
        }

        if (history.subject == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, history.subject);
        }

        if (history.message == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, history.message);
        }

        if (history.phone == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, history.phone);
        }

        // lat and lon are bound with no null branch, so an update always rewrites the stored
        // coordinates.
        statement.bindDouble(6, history.lat);
        statement.bindDouble(7, history.lon);
        if (history.query == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, history.query);
        }

        if (history.title == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, history.title);
        }

        if (history.location == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, history.location);
        }

        if (history.description == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, history.description);
        }

        if (history.startEvent == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, history.startEvent);
        }

        if (history.endEvent == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, history.endEvent);
        }

        statement.bindLong(14, history.startEventMilliseconds);
        statement.bindLong(15, history.endEventMilliseconds);
        if (history.fullName == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, history.fullName);
        }

        if (history.address == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, history.address);
        }

        if (history.text == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, history.text);
        }

        if (history.ssId == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, history.ssId);
        }

        // true writes 1 and false writes 0, so changing hidden on the object and then calling
        // update stores the new flag.
        statement.bindLong(20, (long)(history.hidden ? 1 : 0));
        if (history.password == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, history.password);
        }

        if (history.url == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, history.url);
        }

        if (history.createType == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, history.createType);
        }

        if (history.networkEncryption == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, history.networkEncryption);
        }

        if (history.createDatetime == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, history.createDatetime);
        }

        if (history.barcodeFormat == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, history.barcodeFormat);
        }

        statement.bindLong(27, (long)(history.favorite ? 1 : 0));
        if (history.updatedDateTime == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, history.updatedDateTime);
        }

        if (history.contentUnique == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, history.contentUnique);
        }

        // isSynced is rewritten from the object on every update. An object read before the stored
        // flag changed puts its own older value back when it is updated.
        statement.bindLong(30, (long)(history.isSynced ? 1 : 0));
        if (history.uuId == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, history.uuId);
        }

        if (history.noted == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, history.noted);
        }

        if (history.code == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, history.code);
        }

        // Position 34 ends the SET list. The bind at position 35 that follows belongs to the WHERE
        // clause.
        if (history.hiddenDatetime == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, history.hiddenDatetime);
        }

        // Both position 1 and position 35 read history.id, so the SET leaves the row with the id
        // it already had.
        statement.bindLong(35, history.id);
    }
}
