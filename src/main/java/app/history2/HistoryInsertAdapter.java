package app.history2;

import o2.e_2;
import o2.n_2;
import t2.f_2;

/**
 * Writes a whole History as a new row in history. d fills the 34 placeholders of b() in the order
 * of its column list.
 */
public final class HistoryInsertAdapter extends e_2 {

    public HistoryInsertAdapter(n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // nullif(?, 0) turns an id of 0 into NULL before it is stored, so the column's own
        // definition decides what a History with id 0 is stored under. Any other id, for example
        // 7, is stored as 7. OR ABORT makes a constraint violation fail this statement.
        return "INSERT OR ABORT INTO `history` (`id`,`email`,`subject`,`message`,`phone`,`lat`,`lon`,`query`,`title`,`location`,`description`,`startEvent`,`endEvent`,`startEventMilliseconds`,`endEventMilliseconds`,`fullName`,`address`,`text`,`ssId`,`hidden`,`password`,`url`,`createType`,`networkEncryption`,`createDatetime`,`barcodeFormat`,`favorite`,`updatedDateTime`,`contentUnique`,`isSynced`,`uuId`,`noted`,`code`,`hiddenDatetime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // binds every column of the entity to the insert statement
    @Override
    public final void d(f_2 statement, Object entity) {
        // Position n must be the nth column in b(): id is 1, lat 6, lon 7, hidden 20, favorite 27,
        // isSynced 30, hiddenDatetime 34.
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

        // B0 takes the value first and the position second, the reverse of X and w.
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

        // Booleans are written as 1 or 0. The read side treats any non-zero value as true.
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

    }
}
