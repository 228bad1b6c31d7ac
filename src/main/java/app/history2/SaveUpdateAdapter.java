package app.history2;

import o2.n_2;
import t2.f_2;

/**
 * Writes every column of the row whose id matches. Positions 1 to 34 follow the SET list in b, and
 * 35 feeds the WHERE clause.
 */
public final class SaveUpdateAdapter extends o2.d_2 {
    public SaveUpdateAdapter(n_2 db) {
        super(db);
    }

    @Override
    public String b() {
        // OR ABORT makes a constraint conflict fail the statement. Because SET and WHERE both take
        // the entity's id, the id is rewritten to its own value and never changes.
        return "UPDATE OR ABORT `save` SET `id` = ?,`email` = ?,`subject` = ?,`message` = ?,`phone` = ?,`lat` = ?,`lon` = ?,`query` = ?,`title` = ?,`location` = ?,`description` = ?,`startEvent` = ?,`endEvent` = ?,`startEventMilliseconds` = ?,`endEventMilliseconds` = ?,`fullName` = ?,`address` = ?,`text` = ?,`ssId` = ?,`hidden` = ?,`password` = ?,`url` = ?,`createType` = ?,`networkEncryption` = ?,`createDatetime` = ?,`barcodeFormat` = ?,`favorite` = ?,`updatedDateTime` = ?,`contentUnique` = ?,`isSynced` = ?,`uuId` = ?,`noted` = ?,`code` = ?,`hiddenDatetime` = ? WHERE `id` = ?";
    }

    @Override
    public void d(f_2 statement, Object obj) {
        SaveEntity saveEntity = (SaveEntity) obj;
        // Positions 1 and 35 must both carry saveEntity.id. Binding different values would move
        // the row to a new id.
        statement.X(1, saveEntity.id);
        String str = saveEntity.email;
        if (str == null) {
            statement.G0(2);
        } else {
            statement.w(2, str);
        }
        String str2 = saveEntity.subject;
        if (str2 == null) {
            statement.G0(3);
        } else {
            statement.w(3, str2);
        }
        String str3 = saveEntity.message;
        if (str3 == null) {
            statement.G0(4);
        } else {
            statement.w(4, str3);
        }
        String str4 = saveEntity.phone;
        if (str4 == null) {
            statement.G0(5);
        } else {
            statement.w(5, str4);
        }
        // Here the value comes first and the position second, unlike the other binding calls.
        statement.B0(saveEntity.lat, 6);
        statement.B0(saveEntity.lon, 7);
        String str5 = saveEntity.query;
        if (str5 == null) {
            statement.G0(8);
        } else {
            statement.w(8, str5);
        }
        String str6 = saveEntity.title;
        if (str6 == null) {
            statement.G0(9);
        } else {
            statement.w(9, str6);
        }
        String str7 = saveEntity.location;
        if (str7 == null) {
            statement.G0(10);
        } else {
            statement.w(10, str7);
        }
        String str8 = saveEntity.description;
        if (str8 == null) {
            statement.G0(11);
        } else {
            statement.w(11, str8);
        }
        String str9 = saveEntity.startEvent;
        if (str9 == null) {
            statement.G0(12);
        } else {
            statement.w(12, str9);
        }
        String str10 = saveEntity.endEvent;
        if (str10 == null) {
            statement.G0(13);
        } else {
            statement.w(13, str10);
        }
        statement.X(14, saveEntity.startEventMilliseconds);
        statement.X(15, saveEntity.endEventMilliseconds);
        String str11 = saveEntity.fullName;
        if (str11 == null) {
            statement.G0(16);
        } else {
            statement.w(16, str11);
        }
        String str12 = saveEntity.address;
        if (str12 == null) {
            statement.G0(17);
        } else {
            statement.w(17, str12);
        }
        String str13 = saveEntity.text;
        if (str13 == null) {
            statement.G0(18);
        } else {
            statement.w(18, str13);
        }
        String str14 = saveEntity.ssId;
        if (str14 == null) {
            statement.G0(19);
        } else {
            statement.w(19, str14);
        }
        // Booleans go in as 1 or 0, matching the insert adapter and the DAO's readers.
        statement.X(20, saveEntity.hidden ? 1L : 0L);
        String str15 = saveEntity.password;
        if (str15 == null) {
            statement.G0(21);
        } else {
            statement.w(21, str15);
        }
        String str16 = saveEntity.url;
        if (str16 == null) {
            statement.G0(22);
        } else {
            statement.w(22, str16);
        }
        String str17 = saveEntity.createType;
        if (str17 == null) {
            statement.G0(23);
        } else {
            statement.w(23, str17);
        }
        String str18 = saveEntity.networkEncryption;
        if (str18 == null) {
            statement.G0(24);
        } else {
            statement.w(24, str18);
        }
        String str19 = saveEntity.createDatetime;
        if (str19 == null) {
            statement.G0(25);
        } else {
            statement.w(25, str19);
        }
        String str20 = saveEntity.barcodeFormat;
        if (str20 == null) {
            statement.G0(26);
        } else {
            statement.w(26, str20);
        }
        statement.X(27, saveEntity.favorite ? 1L : 0L);
        String str21 = saveEntity.updatedDateTime;
        if (str21 == null) {
            statement.G0(28);
        } else {
            statement.w(28, str21);
        }
        String str22 = saveEntity.contentUnique;
        if (str22 == null) {
            statement.G0(29);
        } else {
            statement.w(29, str22);
        }
        statement.X(30, saveEntity.isSynced ? 1L : 0L);
        String str23 = saveEntity.uuId;
        if (str23 == null) {
            statement.G0(31);
        } else {
            statement.w(31, str23);
        }
        String str24 = saveEntity.noted;
        if (str24 == null) {
            statement.G0(32);
        } else {
            statement.w(32, str24);
        }
        String str25 = saveEntity.code;
        if (str25 == null) {
            statement.G0(33);
        } else {
            statement.w(33, str25);
        }
        String str26 = saveEntity.hiddenDatetime;
        if (str26 == null) {
            statement.G0(34);
        } else {
            statement.w(34, str26);
        }
        // Binds the WHERE id. An id with no matching row updates nothing and raises no error.
        statement.X(35, saveEntity.id);
    }
}
