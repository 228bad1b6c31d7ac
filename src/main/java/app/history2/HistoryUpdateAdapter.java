package app.history2;

import o2.d_2;
import o2.n_2;
import t2.f_2;

/**
 * Overwrites every column of the row whose id equals the History's id.
 */
public final class HistoryUpdateAdapter extends d_2 {

    public HistoryUpdateAdapter(n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Positions 1 to 34 follow the insert column order, and position 35 is the WHERE id. There
        // is no nullif here, so an id of 0 is bound as 0. OR ABORT fails the statement on a
        // constraint violation.
        return "UPDATE OR ABORT `history` SET `id` = ?,`email` = ?,`subject` = ?,`message` = ?,`phone` = ?,`lat` = ?,`lon` = ?,`query` = ?,`title` = ?,`location` = ?,`description` = ?,`startEvent` = ?,`endEvent` = ?,`startEventMilliseconds` = ?,`endEventMilliseconds` = ?,`fullName` = ?,`address` = ?,`text` = ?,`ssId` = ?,`hidden` = ?,`password` = ?,`url` = ?,`createType` = ?,`networkEncryption` = ?,`createDatetime` = ?,`barcodeFormat` = ?,`favorite` = ?,`updatedDateTime` = ?,`contentUnique` = ?,`isSynced` = ?,`uuId` = ?,`noted` = ?,`code` = ?,`hiddenDatetime` = ? WHERE `id` = ?";
    }

    // binds every column, then the id again for the WHERE clause
    @Override
    public final void d(f_2 statement, Object entity) {
        // Bindings 1 to 34 must keep the same order as the SET list in b().
        History history = (History) entity;
        statement.X(1, history.id);
        if (history.email == null) {
            statement.G0(2);
        } else {
            statement.w(2, history.email);
        }

        if (history.subject == null) {
            statement.G0(3);
        } else {
            statement.w(3, history.subject);
        }

        if (history.message == null) {
            statement.G0(4);
        } else {
            statement.w(4, history.message);
        }

        if (history.phone == null) {
            statement.G0(5);
        } else {
            statement.w(5, history.phone);
        }

        // As on insert, B0 takes the value before the position.
        statement.B0(history.lat, 6);
        statement.B0(history.lon, 7);
        if (history.query == null) {
            statement.G0(8);
        } else {
            statement.w(8, history.query);
        }

        if (history.title == null) {
            statement.G0(9);
        } else {
            statement.w(9, history.title);
        }

        if (history.location == null) {
            statement.G0(10);
        } else {
            statement.w(10, history.location);
        }

        if (history.description == null) {
            statement.G0(11);
        } else {
            statement.w(11, history.description);
        }

        if (history.startEvent == null) {
            statement.G0(12);
        } else {
            statement.w(12, history.startEvent);
        }

        if (history.endEvent == null) {
            statement.G0(13);
        } else {
            statement.w(13, history.endEvent);
        }

        statement.X(14, history.startEventMilliseconds);
        statement.X(15, history.endEventMilliseconds);
        if (history.fullName == null) {
            statement.G0(16);
        } else {
            statement.w(16, history.fullName);
        }

        if (history.address == null) {
            statement.G0(17);
        } else {
            statement.w(17, history.address);
        }

        if (history.text == null) {
            statement.G0(18);
        } else {
            statement.w(18, history.text);
        }

        if (history.ssId == null) {
            statement.G0(19);
        } else {
            statement.w(19, history.ssId);
        }

        statement.X(20, (long)(history.hidden ? 1 : 0));
        if (history.password == null) {
            statement.G0(21);
        } else {
            statement.w(21, history.password);
        }

        if (history.url == null) {
            statement.G0(22);
        } else {
            statement.w(22, history.url);
        }

        if (history.createType == null) {
            statement.G0(23);
        } else {
            statement.w(23, history.createType);
        }

        if (history.networkEncryption == null) {
            statement.G0(24);
        } else {
            statement.w(24, history.networkEncryption);
        }

        if (history.createDatetime == null) {
            statement.G0(25);
        } else {
            statement.w(25, history.createDatetime);
        }

        if (history.barcodeFormat == null) {
            statement.G0(26);
        } else {
            statement.w(26, history.barcodeFormat);
        }

        statement.X(27, (long)(history.favorite ? 1 : 0));
        if (history.updatedDateTime == null) {
            statement.G0(28);
        } else {
            statement.w(28, history.updatedDateTime);
        }

        if (history.contentUnique == null) {
            statement.G0(29);
        } else {
            statement.w(29, history.contentUnique);
        }

        statement.X(30, (long)(history.isSynced ? 1 : 0));
        if (history.uuId == null) {
            statement.G0(31);
        } else {
            statement.w(31, history.uuId);
        }

        if (history.noted == null) {
            statement.G0(32);
        } else {
            statement.w(32, history.noted);
        }

        if (history.code == null) {
            statement.G0(33);
        } else {
            statement.w(33, history.code);
        }

        if (history.hiddenDatetime == null) {
            statement.G0(34);
        } else {
            statement.w(34, history.hiddenDatetime);
        }

        // Both position 1 and position 35 read history.id, so the SET leaves the row with the id
        // it already had.
        statement.X(35, history.id);
    }
}
