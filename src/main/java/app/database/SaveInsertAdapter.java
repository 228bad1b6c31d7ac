/*
 * Turns one SaveEntity into a single-row insert into the save table. Room's insertion base class
 * prepares the statement from createQuery and then hands it, with the entity, to bind, so each
 * bind position must match that column's place in the list. Absent strings are bound as NULL,
 * numbers go in as they are, and the three booleans become 1 or 0. The update adapter repeats the
 * same column order and encoding, so the two stay in step only when they are edited together.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert statement for one SaveEntity. Binding positions 1 to 34 in d follow the column list in b,
 * so the two must change together.
 */
public final class SaveInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Only forwards the database to the base class; everything the statement needs comes from
     * createQuery and bind.
     */
    public SaveInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and keeps any other id: 0 becomes NULL and 12
        // stays 12. OR ABORT makes a constraint conflict fail the statement instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `save` (`id`,`email`,`subject`,`message`,`phone`,`lat`,`lon`,`query`,`title`,`location`,`description`,`startEvent`,`endEvent`,`startEventMilliseconds`,`endEventMilliseconds`,`fullName`,`address`,`text`,`ssId`,`hidden`,`password`,`url`,`createType`,`networkEncryption`,`createDatetime`,`barcodeFormat`,`favorite`,`updatedDateTime`,`contentUnique`,`isSynced`,`uuId`,`noted`,`code`,`hiddenDatetime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Fills all 34 placeholders from one entity. The cast throws ClassCastException for anything
     * that is not a SaveEntity, and a null obj fails with NullPointerException at the first field
     * read.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        SaveEntity saveEntity = (SaveEntity) obj;
        // The id is bound as given; the nullif in the SQL handles the 0 case.
        statement.bindLong(1, saveEntity.id);
        // Position 2 is email because email is second in the column list; inserting a column
        // earlier in the SQL would shift every later position by one.
        String str = saveEntity.email;
        // Each nullable String takes a separate branch, so a null field never reaches the string
        // binding call.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // subject at 3 follows the same pattern as email: a null field binds NULL at its position,
        // and otherwise the string is bound unchanged.
        String str2 = saveEntity.subject;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        String str3 = saveEntity.message;
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        String str4 = saveEntity.phone;
        if (str4 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str4);
        }
        // Here the value comes first and the position second, unlike the other binding calls.
        statement.bindDouble(6, saveEntity.lat);
        // The coordinates have no null branch, so whatever double the entity holds, 0.0 included,
        // is stored as a number.
        statement.bindDouble(7, saveEntity.lon);
        String str5 = saveEntity.query;
        if (str5 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str5);
        }
        String str6 = saveEntity.title;
        if (str6 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str6);
        }
        String str7 = saveEntity.location;
        if (str7 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str7);
        }
        String str8 = saveEntity.description;
        if (str8 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, str8);
        }
        String str9 = saveEntity.startEvent;
        if (str9 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, str9);
        }
        String str10 = saveEntity.endEvent;
        if (str10 == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, str10);
        }
        // Both millisecond fields are bound as integers with no null branch; for example, an
        // entity holding 0 stores 0, not NULL.
        statement.bindLong(14, saveEntity.startEventMilliseconds);
        statement.bindLong(15, saveEntity.endEventMilliseconds);
        String str11 = saveEntity.fullName;
        if (str11 == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, str11);
        }
        String str12 = saveEntity.address;
        if (str12 == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, str12);
        }
        String str13 = saveEntity.text;
        if (str13 == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, str13);
        }
        String str14 = saveEntity.ssId;
        if (str14 == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, str14);
        }
        // Booleans go in as 1 or 0, which the DAO reads back as nonzero-means-true.
        statement.bindLong(20, saveEntity.hidden ? 1L : 0L);
        String str15 = saveEntity.password;
        if (str15 == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, str15);
        }
        String str16 = saveEntity.url;
        if (str16 == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, str16);
        }
        String str17 = saveEntity.createType;
        if (str17 == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, str17);
        }
        String str18 = saveEntity.networkEncryption;
        if (str18 == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, str18);
        }
        // Date and time fields such as createDatetime are stored as text exactly as the entity
        // holds them, and no formatting happens here.
        String str19 = saveEntity.createDatetime;
        if (str19 == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, str19);
        }
        String str20 = saveEntity.barcodeFormat;
        if (str20 == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, str20);
        }
        // favorite uses the same 1 or 0 encoding as hidden: true binds 1 and false binds 0, at
        // position 27.
        statement.bindLong(27, saveEntity.favorite ? 1L : 0L);
        String str21 = saveEntity.updatedDateTime;
        if (str21 == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, str21);
        }
        String str22 = saveEntity.contentUnique;
        if (str22 == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, str22);
        }
        // isSynced at position 30 is encoded the same way, so all three booleans in the row read
        // back with one rule.
        statement.bindLong(30, saveEntity.isSynced ? 1L : 0L);
        // A null uuId is stored as NULL, and DeleteSaveByUuid never matches such a row, since NULL
        // = ? is never true in SQL.
        String str23 = saveEntity.uuId;
        if (str23 == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, str23);
        }
        String str24 = saveEntity.noted;
        if (str24 == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, str24);
        }
        String str25 = saveEntity.code;
        if (str25 == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, str25);
        }
        // hiddenDatetime fills the 34th and last placeholder; a new column needs both a name in
        // the SQL list and a matching bind after this one.
        String str26 = saveEntity.hiddenDatetime;
        if (str26 == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, str26);
        }
    }
}
