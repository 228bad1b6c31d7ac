/*
 * Maps one History onto the 34 parameters of an INSERT OR ABORT into history, and
 * HistoryDaoImpl.insert runs it for each element inside its transaction. createQuery supplies the
 * SQL, and bind fills it position by position from the entity's fields. Text fields go through a
 * null check to bindNull or bindString, while numbers and flags are bound directly.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes a whole History as a new row in history. bind fills the 34 placeholders of createQuery()
 * in the order of its column list.
 */
public final class HistoryInsertAdapter extends EntityInsertionAdapter<Object> {

    /**
     * Passes the database to Room's insertion base, which prepares the SQL from createQuery()
     * against it.
     */
    public HistoryInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it is stored, so the column's own
        // definition decides what a History with id 0 is stored under. Any other id, for example
        // 7, is stored as 7. OR ABORT makes a constraint violation fail this statement.
        return "INSERT OR ABORT INTO `history` (`id`,`email`,`subject`,`message`,`phone`,`lat`,`lon`,`query`,`title`,`location`,`description`,`startEvent`,`endEvent`,`startEventMilliseconds`,`endEventMilliseconds`,`fullName`,`address`,`text`,`ssId`,`hidden`,`password`,`url`,`createType`,`networkEncryption`,`createDatetime`,`barcodeFormat`,`favorite`,`updatedDateTime`,`contentUnique`,`isSynced`,`uuId`,`noted`,`code`,`hiddenDatetime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // binds every column of the entity to the insert statement
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Position n must be the nth column in createQuery(): id is 1, lat 6, lon 7, hidden 20,
        // favorite 27, isSynced 30, hiddenDatetime 34.
        History history = (History) entity;
        // The raw id is bound with no special case. An id of 0 reaches nullif in the SQL and
        // becomes NULL there, while any other id, for example 7, is stored as given.
        statement.bindLong(1, history.id);
        // Every text field uses this check. A null field becomes SQL NULL through bindNull instead
        // of being passed to bindString.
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

        // Both millisecond values go through bindLong, and SQLite integers are 64-bit, so any long
        // value is stored unchanged.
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

        // Booleans are written as 1 or 0. The read side treats any non-zero value as true.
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

        // Storing 1 for true is what lets getByFavorite(true), which binds 1, find this row later.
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

        // In the same way, the 1 or 0 stored here is the value getBySyncState compares its bound
        // flag against.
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

        // The last of the 34 binds. Adding a column means a new placeholder in createQuery and a
        // new bind at the matching position in this method.
        if (history.hiddenDatetime == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, history.hiddenDatetime);
        }

    }
}
