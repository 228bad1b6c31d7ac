/*
 * Stores and loads History objects in the history table through one Room database. insert, delete
 * and update each run their adapter inside a transaction that the method opens and closes itself,
 * after the assertNotSuspendingTransaction guard. The six read methods all follow one sequence:
 * acquire a RoomSQLiteQuery, bind its parameter if it has one, run the guard, and open a cursor
 * with DBUtil.query. Each then resolves every column position by name and copies each row into a
 * new History. Finally it closes the cursor and calls release() in finally. deleteByUuid passes
 * its argument to the statement kept from the constructor.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Reads and writes History rows in the history table. Every read method rebuilds the whole entity
 * from all 34 columns. A column added to History therefore has to be added to each of the six read
 * methods, and to both binding adapters at the same position in their lists.
 */
public final class HistoryDaoImpl implements HistoryDao {
    /**
     * This one database object is shared by this class and all three adapters, and the final field
     * is never reassigned after construction.
     */
    public final RoomDatabase db;
    /**
     * Used only by insert(). Its statement binds all 34 columns, so every field of each History
     * reaches the new row.
     */
    public final HistoryInsertAdapter insertionAdapter;
    /**
     * Used only by delete(). Its statement binds id alone, so passing two History objects with the
     * same id targets the same row twice, and the second pass finds nothing left to remove.
     */
    public final HistoryDeleteAdapter deletionAdapter;
    /**
     * Used only by update(). It binds 35 values per object: the 34 columns to write, then the id
     * again for the WHERE clause.
     */
    public final HistoryUpdateAdapter updateAdapter;
    /**
     * Reused by every deleteByUuid call. Unlike deletionAdapter, it matches on uuId rather than id
     * and needs only the string, not a whole History.
     */
    public final DeleteHistoryByUuidQuery deleteByUuidQuery;

    /**
     * db is stored before anything else. The read methods use it directly, while the writes reach
     * the same object through the adapters built next.
     */
    public HistoryDaoImpl(RoomDatabase database) {
        this.db = database;

        // All three adapters get the same database as this class, so writes through any of them
        // and the reads below go to the same tables.
        this.insertionAdapter = new HistoryInsertAdapter(database);
        // Delete and update share the EntityDeletionOrUpdateAdapter base, whose handleMultiple
        // binds and runs the statement once per array element and adds up the affected rows.
        this.deletionAdapter = new HistoryDeleteAdapter(database);
        this.updateAdapter = new HistoryUpdateAdapter(database);

        // Clearing the whole table has no caller, so that statement is created but not kept
        new ClearHistoryQuery(database);
        // Kept in a field, unlike the clearing statement above, because deleteByUuid needs it on
        // every call.
        this.deleteByUuidQuery = new DeleteHistoryByUuidQuery(database);
    }

    /**
     * Inserts every History in the array. The order is fixed: assertNotSuspendingTransaction(),
     * then beginTransaction(), then the adapter call inside try. setTransactionSuccessful() comes
     * after the adapter call, so it is reached only when insert returns without throwing.
     * endTransaction() is in finally and runs in both cases, so an exception from insert still
     * passes through endTransaction() before reaching the caller.
     */
    @Override
    public void insert(History... histories) {
        // The guard runs before beginTransaction, so if it throws, no transaction has been opened
        // and none needs ending.
        this.db.assertNotSuspendingTransaction();
        // Kept outside the try: if beginTransaction itself throws, finally is never entered, so
        // endTransaction is not called for a transaction that never started.
        this.db.beginTransaction();

        try {
            // The insert SQL uses OR ABORT, so a constraint violation on any element makes this
            // call throw, and setTransactionSuccessful() is then skipped.
            this.insertionAdapter.insert(histories);
            // Example: insert(a, b, c) where b breaks a constraint. The row for a is written, the
            // call for b throws, and this call is skipped, so endTransaction rolls back a's row as
            // well and c is never tried.
            this.db.setTransactionSuccessful();
        } finally {
            // An empty array binds nothing. The transaction then commits with no rows written.
            this.db.endTransaction();
        }

    }

    /**
     * Same shape as insert. An exception from handleMultiple skips setTransactionSuccessful() but
     * still reaches endTransaction(). Rows are matched on id alone.
     */
    @Override
    public void delete(History... histories) {
        this.db.assertNotSuspendingTransaction();
        // All deletes of one call share this transaction. Deleting objects with ids 4, 5 and 6
        // either removes all three rows or, if one statement throws, leaves every one of them in
        // place.
        this.db.beginTransaction();

        try {
            // Only each object's id is bound, so its other fields have no effect here. An id of 0
            // matches only a stored row whose id is 0.
            this.deletionAdapter.handleMultiple(histories);
            // Reached after every element has been processed. A History whose id matches no row
            // adds zero to handleMultiple's count and does not stop the loop over the rest.
            this.db.setTransactionSuccessful();
        } finally {
            // Ends the transaction whether or not the call above ran. Without it in finally, an
            // exception from handleMultiple would leave the transaction open on this database.
            this.db.endTransaction();
        }

    }

    /**
     * Same shape as insert and delete. The row with the matching id has every column overwritten
     * with the object's current values, nulls included.
     */
    @Override
    public void update(History... histories) {
        // As in insert and delete, the guard and beginTransaction stay outside the try. Moving
        // beginTransaction inside would let finally call endTransaction for a transaction that
        // never began.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        try {
            // An object whose id matches no stored row changes nothing. An SQL UPDATE with no
            // matching row affects zero rows and does not fail because of that.
            this.updateAdapter.handleMultiple(histories);
            // Reached only when every UPDATE OR ABORT in the array has completed. A constraint
            // failure on any element throws before this point.
            this.db.setTransactionSuccessful();
        } finally {
            // Each element's UPDATE runs in array order inside this one transaction. If the third
            // of three throws, the changes made for the first two are undone here as well.
            this.db.endTransaction();
        }

    }

    /**
     * Returns the first row whose contentUnique equals the argument, or null when no row matches.
     */
    @Override
    public History getByContentUnique(String contentUnique) {
        // In SQL, = against NULL is never true. Rows whose contentUnique is NULL can never be
        // returned by this query, whatever is bound.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * FROM history WHERE contentUnique = ?", 1);
        // A null argument takes the bindNull branch, so bindString is only ever called with a
        // non-null string.
        if (contentUnique == null) {
            // So getByContentUnique(null) returns null on every call: the bound NULL makes the
            // WHERE false for all rows, and moveToFirst below finds nothing.
            statement.bindNull(1);
        } else {
            statement.bindString(1, contentUnique);
        }

        // The first point where this method reaches the database. The statement is already
        // acquired and bound, but no cursor exists yet.
        this.db.assertNotSuspendingTransaction();
        // The try begins right after the cursor is obtained. Every return and exception from here
        // on passes through the close in finally.
        Cursor cursor = DBUtil.query(this.db, statement, false, null);

        // Column positions are looked up by name, so the order in which SELECT * lists the columns
        // does not matter. Each name must still match the table column exactly, and a renamed
        // column has to be renamed in every read method.
        try {
            // column positions in the result set
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Each lookup in this list throws when the result set has no column of that name. All
            // 34 run before moveToFirst, so a missing column fails the call even when no row
            // matches the argument.
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int startEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int endEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int startEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int endEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int ssIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            // hidden, favorite and isSynced are the three flag columns. Their positions are read
            // later with getInt and a != 0 test rather than with getString.
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int createTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int networkEncryptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int createDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int barcodeFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int updatedDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int contentUniqueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int uuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int notedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int hiddenDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            // Declared outside the if so that each branch assigns it and a single return inside
            // the try hands it back.
            History history;
            // Only the first row is read. The query has no ORDER BY, so when several rows share
            // one contentUnique value, SQL does not fix which of them comes first. An empty result
            // gives null, not an exception.
            if (cursor.moveToFirst()) {
                // Each of the 34 column fields is assigned below, so any value the History
                // constructor gives those fields is overwritten before the object is returned.
                history = new History();
                // id is read with getInt and no isNull check, unlike the string columns that
                // follow.
                history.id = cursor.getInt(idIndex);
                // Every text column follows this pattern. isNull is checked first and getString is
                // called only when a value is present, so a NULL column becomes a null field
                // rather than whatever getString would return for it.
                if (cursor.isNull(emailIndex)) {
                    history.email = null;
                } else {
                    history.email = cursor.getString(emailIndex);
                }

                if (cursor.isNull(subjectIndex)) {
                    history.subject = null;
                } else {
                    history.subject = cursor.getString(subjectIndex);
                }

                if (cursor.isNull(messageIndex)) {
                    history.message = null;
                } else {
                    history.message = cursor.getString(messageIndex);
                }

                if (cursor.isNull(phoneIndex)) {
                    history.phone = null;
                } else {
                    history.phone = cursor.getString(phoneIndex);
                }

                // lat and lon are read with no isNull check. The insert and update adapters always
                // write them through bindDouble and never through the bindNull branch.
                history.lat = cursor.getDouble(latIndex);
                history.lon = cursor.getDouble(lonIndex);
                if (cursor.isNull(queryIndex)) {
                    history.query = null;
                } else {
                    history.query = cursor.getString(queryIndex);
                }

                if (cursor.isNull(titleIndex)) {
                    history.title = null;
                } else {
                    history.title = cursor.getString(titleIndex);
                }

                if (cursor.isNull(locationIndex)) {
                    history.location = null;
                } else {
                    history.location = cursor.getString(locationIndex);
                }

                if (cursor.isNull(descriptionIndex)) {
                    history.description = null;
                } else {
                    history.description = cursor.getString(descriptionIndex);
                }

                // startEvent and endEvent are kept as strings, separate from the two millisecond
                // columns read next. Nothing in this class derives one form from the other or
                // compares them.
                if (cursor.isNull(startEventIndex)) {
                    history.startEvent = null;
                } else {
                    history.startEvent = cursor.getString(startEventIndex);
                }

                if (cursor.isNull(endEventIndex)) {
                    history.endEvent = null;
                } else {
                    history.endEvent = cursor.getString(endEventIndex);
                }

                // Both millisecond columns are read as long with no null check. The adapters write
                // them with bindLong every time.
                history.startEventMilliseconds = cursor.getLong(startEventMillisecondsIndex);
                history.endEventMilliseconds = cursor.getLong(endEventMillisecondsIndex);
                if (cursor.isNull(fullNameIndex)) {
                    history.fullName = null;
                } else {
                    history.fullName = cursor.getString(fullNameIndex);
                }

                if (cursor.isNull(addressIndex)) {
                    history.address = null;
                } else {
                    history.address = cursor.getString(addressIndex);
                }

                if (cursor.isNull(textIndex)) {
                    history.text = null;
                } else {
                    history.text = cursor.getString(textIndex);
                }

                if (cursor.isNull(ssIdIndex)) {
                    history.ssId = null;
                } else {
                    history.ssId = cursor.getString(ssIdIndex);
                }

                // Any non-zero stored integer reads as true: 1 and 2 both give true, and only 0
                // gives false. The adapters themselves only ever write 1 or 0.
                boolean hidden;
                // An explicit if/else, where favorite and isSynced use a one-line != 0. Both forms
                // give the same boolean for the same stored number.
                if (cursor.getInt(hiddenIndex) != 0) {
                    hidden = true;
                } else {
                    hidden = false;
                }

                history.hidden = hidden;
                if (cursor.isNull(passwordIndex)) {
                    history.password = null;
                } else {
                    history.password = cursor.getString(passwordIndex);
                }

                if (cursor.isNull(urlIndex)) {
                    history.url = null;
                } else {
                    history.url = cursor.getString(urlIndex);
                }

                if (cursor.isNull(createTypeIndex)) {
                    history.createType = null;
                } else {
                    history.createType = cursor.getString(createTypeIndex);
                }

                if (cursor.isNull(networkEncryptionIndex)) {
                    history.networkEncryption = null;
                } else {
                    history.networkEncryption = cursor.getString(networkEncryptionIndex);
                }

                // createDatetime, updatedDateTime and hiddenDatetime are read as plain strings.
                // Nothing here parses them, so their format is whatever was stored.
                if (cursor.isNull(createDatetimeIndex)) {
                    history.createDatetime = null;
                } else {
                    history.createDatetime = cursor.getString(createDatetimeIndex);
                }

                if (cursor.isNull(barcodeFormatIndex)) {
                    history.barcodeFormat = null;
                } else {
                    history.barcodeFormat = cursor.getString(barcodeFormatIndex);
                }

                // Same non-zero rule as hidden. The adapters store favorite at position 27 as 1 or
                // 0.
                history.favorite = cursor.getInt(favoriteIndex) != 0;
                // This is the column that getAll and getBySyncState sort on. Here it is only
                // copied into the object.
                if (cursor.isNull(updatedDateTimeIndex)) {
                    history.updatedDateTime = null;
                } else {
                    history.updatedDateTime = cursor.getString(updatedDateTimeIndex);
                }

                // A row returned by this query always has a non-NULL contentUnique, because =
                // never matches NULL. So for this method the else branch with getString is the one
                // taken.
                if (cursor.isNull(contentUniqueIndex)) {
                    history.contentUnique = null;
                } else {
                    history.contentUnique = cursor.getString(contentUniqueIndex);
                }

                // Same non-zero rule. getBySyncState, however, matches only the exact value 1 or
                // 0. A stored 2 reads as true here, yet neither getBySyncState(true) nor
                // getBySyncState(false) returns it.
                history.isSynced = cursor.getInt(isSyncedIndex) != 0;
                // The same column that getByUuid and deleteByUuid match on.
                if (cursor.isNull(uuIdIndex)) {
                    history.uuId = null;
                } else {
                    history.uuId = cursor.getString(uuIdIndex);
                }

                if (cursor.isNull(notedIndex)) {
                    history.noted = null;
                } else {
                    history.noted = cursor.getString(notedIndex);
                }

                if (cursor.isNull(codeIndex)) {
                    history.code = null;
                } else {
                    history.code = cursor.getString(codeIndex);
                }

                // The last of the 34 columns, matching its place at the end of the adapters'
                // binding lists.
                if (cursor.isNull(hiddenDatetimeIndex)) {
                    history.hiddenDatetime = null;
                } else {
                    history.hiddenDatetime = cursor.getString(hiddenDatetimeIndex);
                }
            } else {
                // No row matched, so the caller gets null rather than a History with default
                // fields.
                history = null;
            }

            // Returning from inside the try means finally still closes the cursor before the
            // caller receives the object. The History holds copied values and no longer needs the
            // cursor.
            return history;
        } finally {
            // Runs on every exit, whether a normal return or an exception while reading a column.
            // The cursor is closed first, then release() is called on the statement.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns every row, newest updatedDateTime first. The result is never null; an empty table
     * gives an empty list.
     */
    @Override
    public ArrayList getAll() {
        // SQLite treats NULL as smaller than every other value, so in DESC order rows with a NULL
        // updatedDateTime come last. If the stored values are text, they compare character by
        // character: "9" sorts above "10" in DESC order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * FROM history ORDER BY updatedDateTime DESC", 0);
        // Placed right after acquire here, because this statement has no parameter to bind first.
        this.db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil.query not to copy the cursor, and the null passes no
        // cancellation signal, so nothing outside this call can cancel the read.
        Cursor cursor = DBUtil.query(this.db, statement, false, null);

        try {
            // column positions in the result set
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int startEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int endEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int startEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int endEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int ssIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int createTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int networkEncryptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int createDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int barcodeFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int updatedDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int contentUniqueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int uuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int notedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int hiddenDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            // The capacity equals the row count, so the list does not have to grow while it fills.
            // With zero rows the loop body never runs and the empty list is returned.
            ArrayList result = new ArrayList(cursor.getCount());

            // Starting before the first row, moveToNext visits each row exactly once in query
            // order, and the list keeps that order.
            while (cursor.moveToNext()) {
                History history = new History();
                // Every read method uses this same row-to-object mapping, so a given row yields
                // the same field values whichever method loaded it.
                history.id = cursor.getInt(idIndex);
                if (cursor.isNull(emailIndex)) {
                    history.email = null;
                } else {
                    history.email = cursor.getString(emailIndex);
                }

                if (cursor.isNull(subjectIndex)) {
                    history.subject = null;
                } else {
                    history.subject = cursor.getString(subjectIndex);
                }

                if (cursor.isNull(messageIndex)) {
                    history.message = null;
                } else {
                    history.message = cursor.getString(messageIndex);
                }

                if (cursor.isNull(phoneIndex)) {
                    history.phone = null;
                } else {
                    history.phone = cursor.getString(phoneIndex);
                }

                history.lat = cursor.getDouble(latIndex);
                history.lon = cursor.getDouble(lonIndex);
                if (cursor.isNull(queryIndex)) {
                    history.query = null;
                } else {
                    history.query = cursor.getString(queryIndex);
                }

                if (cursor.isNull(titleIndex)) {
                    history.title = null;
                } else {
                    history.title = cursor.getString(titleIndex);
                }

                if (cursor.isNull(locationIndex)) {
                    history.location = null;
                } else {
                    history.location = cursor.getString(locationIndex);
                }

                if (cursor.isNull(descriptionIndex)) {
                    history.description = null;
                } else {
                    history.description = cursor.getString(descriptionIndex);
                }

                if (cursor.isNull(startEventIndex)) {
                    history.startEvent = null;
                } else {
                    history.startEvent = cursor.getString(startEventIndex);
                }

                if (cursor.isNull(endEventIndex)) {
                    history.endEvent = null;
                } else {
                    history.endEvent = cursor.getString(endEventIndex);
                }

                history.startEventMilliseconds = cursor.getLong(startEventMillisecondsIndex);
                history.endEventMilliseconds = cursor.getLong(endEventMillisecondsIndex);
                if (cursor.isNull(fullNameIndex)) {
                    history.fullName = null;
                } else {
                    history.fullName = cursor.getString(fullNameIndex);
                }

                if (cursor.isNull(addressIndex)) {
                    history.address = null;
                } else {
                    history.address = cursor.getString(addressIndex);
                }

                if (cursor.isNull(textIndex)) {
                    history.text = null;
                } else {
                    history.text = cursor.getString(textIndex);
                }

                if (cursor.isNull(ssIdIndex)) {
                    history.ssId = null;
                } else {
                    history.ssId = cursor.getString(ssIdIndex);
                }

                boolean hidden;
                if (cursor.getInt(hiddenIndex) != 0) {
                    hidden = true;
                } else {
                    hidden = false;
                }

                history.hidden = hidden;
                if (cursor.isNull(passwordIndex)) {
                    history.password = null;
                } else {
                    history.password = cursor.getString(passwordIndex);
                }

                if (cursor.isNull(urlIndex)) {
                    history.url = null;
                } else {
                    history.url = cursor.getString(urlIndex);
                }

                if (cursor.isNull(createTypeIndex)) {
                    history.createType = null;
                } else {
                    history.createType = cursor.getString(createTypeIndex);
                }

                if (cursor.isNull(networkEncryptionIndex)) {
                    history.networkEncryption = null;
                } else {
                    history.networkEncryption = cursor.getString(networkEncryptionIndex);
                }

                if (cursor.isNull(createDatetimeIndex)) {
                    history.createDatetime = null;
                } else {
                    history.createDatetime = cursor.getString(createDatetimeIndex);
                }

                if (cursor.isNull(barcodeFormatIndex)) {
                    history.barcodeFormat = null;
                } else {
                    history.barcodeFormat = cursor.getString(barcodeFormatIndex);
                }

                history.favorite = cursor.getInt(favoriteIndex) != 0;
                if (cursor.isNull(updatedDateTimeIndex)) {
                    history.updatedDateTime = null;
                } else {
                    history.updatedDateTime = cursor.getString(updatedDateTimeIndex);
                }

                // Unlike in getByContentUnique, this field can be null here, because getAll has no
                // filter on contentUnique and returns rows whose contentUnique is NULL as well.
                if (cursor.isNull(contentUniqueIndex)) {
                    history.contentUnique = null;
                } else {
                    history.contentUnique = cursor.getString(contentUniqueIndex);
                }

                history.isSynced = cursor.getInt(isSyncedIndex) != 0;
                if (cursor.isNull(uuIdIndex)) {
                    history.uuId = null;
                } else {
                    history.uuId = cursor.getString(uuIdIndex);
                }

                if (cursor.isNull(notedIndex)) {
                    history.noted = null;
                } else {
                    history.noted = cursor.getString(notedIndex);
                }

                if (cursor.isNull(codeIndex)) {
                    history.code = null;
                } else {
                    history.code = cursor.getString(codeIndex);
                }

                if (cursor.isNull(hiddenDatetimeIndex)) {
                    history.hiddenDatetime = null;
                } else {
                    history.hiddenDatetime = cursor.getString(hiddenDatetimeIndex);
                }

                // Each row gets a fresh History, so no two list entries share an object.
                result.add(history);
            }

            // The list holds one History per row the cursor held, in the DESC order of
            // updatedDateTime.
            return result;
        } finally {
            cursor.close();
            // Same cleanup as the single-row reads: the cursor is closed, then release() is called,
            // on every exit.
            statement.release();
        }
    }

    /**
     * Returns the rows whose isSynced equals the flag, newest updatedDateTime first. Nothing
     * matched gives an empty list, not null.
     */
    @Override
    public ArrayList getBySyncState(boolean isSynced) {
        // The second argument to acquire is the number of ? placeholders, 1 here. getAll passes 0
        // because its SQL has none.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * FROM history where isSynced =? ORDER BY updatedDateTime DESC", 1);
        // true is bound as 1 and false as 0, the same values the adapters write at position 30. A
        // row written by them therefore matches exactly one of the two calls.
        statement.bindLong(1, (long) (isSynced ? 1 : 0));
        // Binding is finished before this guard and the query, as in every read that takes a
        // parameter.
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, statement, false, null);

        try {
            // column positions in the result set
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int startEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int endEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int startEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int endEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int ssIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int createTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int networkEncryptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int createDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int barcodeFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int updatedDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int contentUniqueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int uuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int notedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int hiddenDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            // Sized to the row count, so an empty match returns an empty list.
            ArrayList result = new ArrayList(cursor.getCount());

            // Rows come in updatedDateTime DESC order, as in getAll. The filter only removes rows
            // and does not change the order of those left.
            while (cursor.moveToNext()) {
                History history = new History();
                history.id = cursor.getInt(idIndex);
                if (cursor.isNull(emailIndex)) {
                    history.email = null;
                } else {
                    history.email = cursor.getString(emailIndex);
                }

                if (cursor.isNull(subjectIndex)) {
                    history.subject = null;
                } else {
                    history.subject = cursor.getString(subjectIndex);
                }

                if (cursor.isNull(messageIndex)) {
                    history.message = null;
                } else {
                    history.message = cursor.getString(messageIndex);
                }

                if (cursor.isNull(phoneIndex)) {
                    history.phone = null;
                } else {
                    history.phone = cursor.getString(phoneIndex);
                }

                history.lat = cursor.getDouble(latIndex);
                history.lon = cursor.getDouble(lonIndex);
                if (cursor.isNull(queryIndex)) {
                    history.query = null;
                } else {
                    history.query = cursor.getString(queryIndex);
                }

                if (cursor.isNull(titleIndex)) {
                    history.title = null;
                } else {
                    history.title = cursor.getString(titleIndex);
                }

                if (cursor.isNull(locationIndex)) {
                    history.location = null;
                } else {
                    history.location = cursor.getString(locationIndex);
                }

                if (cursor.isNull(descriptionIndex)) {
                    history.description = null;
                } else {
                    history.description = cursor.getString(descriptionIndex);
                }

                if (cursor.isNull(startEventIndex)) {
                    history.startEvent = null;
                } else {
                    history.startEvent = cursor.getString(startEventIndex);
                }

                if (cursor.isNull(endEventIndex)) {
                    history.endEvent = null;
                } else {
                    history.endEvent = cursor.getString(endEventIndex);
                }

                history.startEventMilliseconds = cursor.getLong(startEventMillisecondsIndex);
                history.endEventMilliseconds = cursor.getLong(endEventMillisecondsIndex);
                if (cursor.isNull(fullNameIndex)) {
                    history.fullName = null;
                } else {
                    history.fullName = cursor.getString(fullNameIndex);
                }

                if (cursor.isNull(addressIndex)) {
                    history.address = null;
                } else {
                    history.address = cursor.getString(addressIndex);
                }

                if (cursor.isNull(textIndex)) {
                    history.text = null;
                } else {
                    history.text = cursor.getString(textIndex);
                }

                if (cursor.isNull(ssIdIndex)) {
                    history.ssId = null;
                } else {
                    history.ssId = cursor.getString(ssIdIndex);
                }

                boolean hidden;
                if (cursor.getInt(hiddenIndex) != 0) {
                    hidden = true;
                } else {
                    hidden = false;
                }

                history.hidden = hidden;
                if (cursor.isNull(passwordIndex)) {
                    history.password = null;
                } else {
                    history.password = cursor.getString(passwordIndex);
                }

                if (cursor.isNull(urlIndex)) {
                    history.url = null;
                } else {
                    history.url = cursor.getString(urlIndex);
                }

                if (cursor.isNull(createTypeIndex)) {
                    history.createType = null;
                } else {
                    history.createType = cursor.getString(createTypeIndex);
                }

                if (cursor.isNull(networkEncryptionIndex)) {
                    history.networkEncryption = null;
                } else {
                    history.networkEncryption = cursor.getString(networkEncryptionIndex);
                }

                if (cursor.isNull(createDatetimeIndex)) {
                    history.createDatetime = null;
                } else {
                    history.createDatetime = cursor.getString(createDatetimeIndex);
                }

                if (cursor.isNull(barcodeFormatIndex)) {
                    history.barcodeFormat = null;
                } else {
                    history.barcodeFormat = cursor.getString(barcodeFormatIndex);
                }

                history.favorite = cursor.getInt(favoriteIndex) != 0;
                if (cursor.isNull(updatedDateTimeIndex)) {
                    history.updatedDateTime = null;
                } else {
                    history.updatedDateTime = cursor.getString(updatedDateTimeIndex);
                }

                if (cursor.isNull(contentUniqueIndex)) {
                    history.contentUnique = null;
                } else {
                    history.contentUnique = cursor.getString(contentUniqueIndex);
                }

                // For every row this query returns, the field equals the isSynced argument. Only a
                // stored 1 or 0 can match the bound value, and != 0 maps them back to true or
                // false. Example: getBySyncState(false) binds 0, matches rows storing 0, and sets
                // false here.
                history.isSynced = cursor.getInt(isSyncedIndex) != 0;
                if (cursor.isNull(uuIdIndex)) {
                    history.uuId = null;
                } else {
                    history.uuId = cursor.getString(uuIdIndex);
                }

                if (cursor.isNull(notedIndex)) {
                    history.noted = null;
                } else {
                    history.noted = cursor.getString(notedIndex);
                }

                if (cursor.isNull(codeIndex)) {
                    history.code = null;
                } else {
                    history.code = cursor.getString(codeIndex);
                }

                if (cursor.isNull(hiddenDatetimeIndex)) {
                    history.hiddenDatetime = null;
                } else {
                    history.hiddenDatetime = cursor.getString(hiddenDatetimeIndex);
                }

                // Rows are appended in cursor order, which follows the ORDER BY in the query.
                result.add(history);
            }

            // Empty when every row carries the other sync state or the table has no rows.
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the rows whose favorite equals the flag. The query has no ORDER BY, so unlike getAll
     * and getBySyncState the list order is not fixed by SQL.
     */
    @Override
    public ArrayList getByFavorite(boolean favorite) {
        // Filters on favorite, which is bound as a number below. With no ORDER BY, the order of
        // rows is left to SQLite.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * FROM history WHERE favorite = ?", 1);
        // true is bound as 1 and false as 0, matching what the adapters store for favorite. A
        // stored 2 would read as true but would match neither call.
        statement.bindLong(1, (long) (favorite ? 1 : 0));
        // Same position as in the other reads: after the bind and before the cursor is opened.
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, statement, false, null);

        try {
            // column positions in the result set
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int startEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int endEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int startEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int endEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int ssIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int createTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int networkEncryptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int createDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int barcodeFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int updatedDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int contentUniqueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int uuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int notedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int hiddenDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            // Sized to the row count; an empty match gives an empty list, never null.
            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                History history = new History();
                history.id = cursor.getInt(idIndex);
                if (cursor.isNull(emailIndex)) {
                    history.email = null;
                } else {
                    history.email = cursor.getString(emailIndex);
                }

                if (cursor.isNull(subjectIndex)) {
                    history.subject = null;
                } else {
                    history.subject = cursor.getString(subjectIndex);
                }

                if (cursor.isNull(messageIndex)) {
                    history.message = null;
                } else {
                    history.message = cursor.getString(messageIndex);
                }

                if (cursor.isNull(phoneIndex)) {
                    history.phone = null;
                } else {
                    history.phone = cursor.getString(phoneIndex);
                }

                history.lat = cursor.getDouble(latIndex);
                history.lon = cursor.getDouble(lonIndex);
                if (cursor.isNull(queryIndex)) {
                    history.query = null;
                } else {
                    history.query = cursor.getString(queryIndex);
                }

                if (cursor.isNull(titleIndex)) {
                    history.title = null;
                } else {
                    history.title = cursor.getString(titleIndex);
                }

                if (cursor.isNull(locationIndex)) {
                    history.location = null;
                } else {
                    history.location = cursor.getString(locationIndex);
                }

                if (cursor.isNull(descriptionIndex)) {
                    history.description = null;
                } else {
                    history.description = cursor.getString(descriptionIndex);
                }

                if (cursor.isNull(startEventIndex)) {
                    history.startEvent = null;
                } else {
                    history.startEvent = cursor.getString(startEventIndex);
                }

                if (cursor.isNull(endEventIndex)) {
                    history.endEvent = null;
                } else {
                    history.endEvent = cursor.getString(endEventIndex);
                }

                history.startEventMilliseconds = cursor.getLong(startEventMillisecondsIndex);
                history.endEventMilliseconds = cursor.getLong(endEventMillisecondsIndex);
                if (cursor.isNull(fullNameIndex)) {
                    history.fullName = null;
                } else {
                    history.fullName = cursor.getString(fullNameIndex);
                }

                if (cursor.isNull(addressIndex)) {
                    history.address = null;
                } else {
                    history.address = cursor.getString(addressIndex);
                }

                if (cursor.isNull(textIndex)) {
                    history.text = null;
                } else {
                    history.text = cursor.getString(textIndex);
                }

                if (cursor.isNull(ssIdIndex)) {
                    history.ssId = null;
                } else {
                    history.ssId = cursor.getString(ssIdIndex);
                }

                boolean hidden;
                if (cursor.getInt(hiddenIndex) != 0) {
                    hidden = true;
                } else {
                    hidden = false;
                }

                history.hidden = hidden;
                if (cursor.isNull(passwordIndex)) {
                    history.password = null;
                } else {
                    history.password = cursor.getString(passwordIndex);
                }

                if (cursor.isNull(urlIndex)) {
                    history.url = null;
                } else {
                    history.url = cursor.getString(urlIndex);
                }

                if (cursor.isNull(createTypeIndex)) {
                    history.createType = null;
                } else {
                    history.createType = cursor.getString(createTypeIndex);
                }

                if (cursor.isNull(networkEncryptionIndex)) {
                    history.networkEncryption = null;
                } else {
                    history.networkEncryption = cursor.getString(networkEncryptionIndex);
                }

                if (cursor.isNull(createDatetimeIndex)) {
                    history.createDatetime = null;
                } else {
                    history.createDatetime = cursor.getString(createDatetimeIndex);
                }

                if (cursor.isNull(barcodeFormatIndex)) {
                    history.barcodeFormat = null;
                } else {
                    history.barcodeFormat = cursor.getString(barcodeFormatIndex);
                }

                // For every row returned here, this equals the favorite argument. Only a stored 1
                // or 0 matched the bound value, and != 0 turns it back into the same boolean.
                // Example: getByFavorite(true) binds 1, matches rows storing 1, and sets true
                // here.
                history.favorite = cursor.getInt(favoriteIndex) != 0;
                if (cursor.isNull(updatedDateTimeIndex)) {
                    history.updatedDateTime = null;
                } else {
                    history.updatedDateTime = cursor.getString(updatedDateTimeIndex);
                }

                if (cursor.isNull(contentUniqueIndex)) {
                    history.contentUnique = null;
                } else {
                    history.contentUnique = cursor.getString(contentUniqueIndex);
                }

                history.isSynced = cursor.getInt(isSyncedIndex) != 0;
                if (cursor.isNull(uuIdIndex)) {
                    history.uuId = null;
                } else {
                    history.uuId = cursor.getString(uuIdIndex);
                }

                if (cursor.isNull(notedIndex)) {
                    history.noted = null;
                } else {
                    history.noted = cursor.getString(notedIndex);
                }

                if (cursor.isNull(codeIndex)) {
                    history.code = null;
                } else {
                    history.code = cursor.getString(codeIndex);
                }

                if (cursor.isNull(hiddenDatetimeIndex)) {
                    history.hiddenDatetime = null;
                } else {
                    history.hiddenDatetime = cursor.getString(hiddenDatetimeIndex);
                }

                // One new History per matched row, appended in the order the cursor delivers them.
                result.add(history);
            }

            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the row with this id, or null when there is none.
     */
    @Override
    public History getById(Integer id) {
        // The parameter is an Integer rather than an int, so a caller may pass null. That case is
        // handled by the branch just below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * FROM history WHERE id = ?", 1);
        // intValue() is called only in the else branch, so a null argument never unboxes. Because
        // the query uses =, no row can match a NULL parameter.
        if (id == null) {
            statement.bindNull(1);
        } else {
            // intValue() of 42 is widened to the long 42 by bindLong. Every int fits in a long, so
            // no value is lost.
            statement.bindLong(1, id.intValue());
        }
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, statement, false, null);

        try {
            // column positions in the result set
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int startEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int endEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int startEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int endEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int ssIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int createTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int networkEncryptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int createDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int barcodeFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int updatedDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int contentUniqueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int uuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int notedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int hiddenDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            History history;
            // The id filter selects at most the rows with that id, and only the first of them is
            // read. No match gives null.
            if (cursor.moveToFirst()) {
                history = new History();
                // For the row found here, id equals the requested value, so this hands the
                // argument back as an int.
                history.id = cursor.getInt(idIndex);
                if (cursor.isNull(emailIndex)) {
                    history.email = null;
                } else {
                    history.email = cursor.getString(emailIndex);
                }

                if (cursor.isNull(subjectIndex)) {
                    history.subject = null;
                } else {
                    history.subject = cursor.getString(subjectIndex);
                }

                if (cursor.isNull(messageIndex)) {
                    history.message = null;
                } else {
                    history.message = cursor.getString(messageIndex);
                }

                if (cursor.isNull(phoneIndex)) {
                    history.phone = null;
                } else {
                    history.phone = cursor.getString(phoneIndex);
                }

                history.lat = cursor.getDouble(latIndex);
                history.lon = cursor.getDouble(lonIndex);
                if (cursor.isNull(queryIndex)) {
                    history.query = null;
                } else {
                    history.query = cursor.getString(queryIndex);
                }

                if (cursor.isNull(titleIndex)) {
                    history.title = null;
                } else {
                    history.title = cursor.getString(titleIndex);
                }

                if (cursor.isNull(locationIndex)) {
                    history.location = null;
                } else {
                    history.location = cursor.getString(locationIndex);
                }

                if (cursor.isNull(descriptionIndex)) {
                    history.description = null;
                } else {
                    history.description = cursor.getString(descriptionIndex);
                }

                if (cursor.isNull(startEventIndex)) {
                    history.startEvent = null;
                } else {
                    history.startEvent = cursor.getString(startEventIndex);
                }

                if (cursor.isNull(endEventIndex)) {
                    history.endEvent = null;
                } else {
                    history.endEvent = cursor.getString(endEventIndex);
                }

                history.startEventMilliseconds = cursor.getLong(startEventMillisecondsIndex);
                history.endEventMilliseconds = cursor.getLong(endEventMillisecondsIndex);
                if (cursor.isNull(fullNameIndex)) {
                    history.fullName = null;
                } else {
                    history.fullName = cursor.getString(fullNameIndex);
                }

                if (cursor.isNull(addressIndex)) {
                    history.address = null;
                } else {
                    history.address = cursor.getString(addressIndex);
                }

                if (cursor.isNull(textIndex)) {
                    history.text = null;
                } else {
                    history.text = cursor.getString(textIndex);
                }

                if (cursor.isNull(ssIdIndex)) {
                    history.ssId = null;
                } else {
                    history.ssId = cursor.getString(ssIdIndex);
                }

                boolean hidden;
                if (cursor.getInt(hiddenIndex) != 0) {
                    hidden = true;
                } else {
                    hidden = false;
                }

                history.hidden = hidden;
                if (cursor.isNull(passwordIndex)) {
                    history.password = null;
                } else {
                    history.password = cursor.getString(passwordIndex);
                }

                if (cursor.isNull(urlIndex)) {
                    history.url = null;
                } else {
                    history.url = cursor.getString(urlIndex);
                }

                if (cursor.isNull(createTypeIndex)) {
                    history.createType = null;
                } else {
                    history.createType = cursor.getString(createTypeIndex);
                }

                if (cursor.isNull(networkEncryptionIndex)) {
                    history.networkEncryption = null;
                } else {
                    history.networkEncryption = cursor.getString(networkEncryptionIndex);
                }

                if (cursor.isNull(createDatetimeIndex)) {
                    history.createDatetime = null;
                } else {
                    history.createDatetime = cursor.getString(createDatetimeIndex);
                }

                if (cursor.isNull(barcodeFormatIndex)) {
                    history.barcodeFormat = null;
                } else {
                    history.barcodeFormat = cursor.getString(barcodeFormatIndex);
                }

                history.favorite = cursor.getInt(favoriteIndex) != 0;
                if (cursor.isNull(updatedDateTimeIndex)) {
                    history.updatedDateTime = null;
                } else {
                    history.updatedDateTime = cursor.getString(updatedDateTimeIndex);
                }

                if (cursor.isNull(contentUniqueIndex)) {
                    history.contentUnique = null;
                } else {
                    history.contentUnique = cursor.getString(contentUniqueIndex);
                }

                history.isSynced = cursor.getInt(isSyncedIndex) != 0;
                if (cursor.isNull(uuIdIndex)) {
                    history.uuId = null;
                } else {
                    history.uuId = cursor.getString(uuIdIndex);
                }

                if (cursor.isNull(notedIndex)) {
                    history.noted = null;
                } else {
                    history.noted = cursor.getString(notedIndex);
                }

                if (cursor.isNull(codeIndex)) {
                    history.code = null;
                } else {
                    history.code = cursor.getString(codeIndex);
                }

                if (cursor.isNull(hiddenDatetimeIndex)) {
                    history.hiddenDatetime = null;
                } else {
                    history.hiddenDatetime = cursor.getString(hiddenDatetimeIndex);
                }
            } else {
                // No row with that id gives null, the same convention as getByContentUnique and
                // getByUuid.
                history = null;
            }

            return history;
        } finally {
            cursor.close();
            // Runs after the close, in the same order as the other read methods.
            statement.release();
        }
    }

    /**
     * Same lookup as getByContentUnique, but on uuId: the first matching row, or null.
     */
    @Override
    public History getByUuid(String uuid) {

        // Both this query and deleteByUuid compare uuId with =. So a row found by getByUuid(u) is
        // one of the rows that deleteByUuid(u) removes.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * FROM history WHERE uuId = ?", 1);
        // A null uuid takes the bindNull branch, so bindString only ever receives a non-null
        // string. With =, rows whose uuId is NULL are never returned.
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }

        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, statement, false, null);

        try {
            // column positions in the result set
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int startEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int endEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int startEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int endEventMillisecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int ssIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int createTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int networkEncryptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int createDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int barcodeFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int updatedDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int contentUniqueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int uuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int notedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int hiddenDatetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            History history;
            // With no ORDER BY, when several rows share a uuId, SQL does not fix which one is
            // read.
            if (cursor.moveToFirst()) {
                history = new History();
                history.id = cursor.getInt(idIndex);
                if (cursor.isNull(emailIndex)) {
                    history.email = null;
                } else {
                    history.email = cursor.getString(emailIndex);
                }

                if (cursor.isNull(subjectIndex)) {
                    history.subject = null;
                } else {
                    history.subject = cursor.getString(subjectIndex);
                }

                if (cursor.isNull(messageIndex)) {
                    history.message = null;
                } else {
                    history.message = cursor.getString(messageIndex);
                }

                if (cursor.isNull(phoneIndex)) {
                    history.phone = null;
                } else {
                    history.phone = cursor.getString(phoneIndex);
                }

                history.lat = cursor.getDouble(latIndex);
                history.lon = cursor.getDouble(lonIndex);
                if (cursor.isNull(queryIndex)) {
                    history.query = null;
                } else {
                    history.query = cursor.getString(queryIndex);
                }

                if (cursor.isNull(titleIndex)) {
                    history.title = null;
                } else {
                    history.title = cursor.getString(titleIndex);
                }

                if (cursor.isNull(locationIndex)) {
                    history.location = null;
                } else {
                    history.location = cursor.getString(locationIndex);
                }

                if (cursor.isNull(descriptionIndex)) {
                    history.description = null;
                } else {
                    history.description = cursor.getString(descriptionIndex);
                }

                if (cursor.isNull(startEventIndex)) {
                    history.startEvent = null;
                } else {
                    history.startEvent = cursor.getString(startEventIndex);
                }

                if (cursor.isNull(endEventIndex)) {
                    history.endEvent = null;
                } else {
                    history.endEvent = cursor.getString(endEventIndex);
                }

                history.startEventMilliseconds = cursor.getLong(startEventMillisecondsIndex);
                history.endEventMilliseconds = cursor.getLong(endEventMillisecondsIndex);
                if (cursor.isNull(fullNameIndex)) {
                    history.fullName = null;
                } else {
                    history.fullName = cursor.getString(fullNameIndex);
                }

                if (cursor.isNull(addressIndex)) {
                    history.address = null;
                } else {
                    history.address = cursor.getString(addressIndex);
                }

                if (cursor.isNull(textIndex)) {
                    history.text = null;
                } else {
                    history.text = cursor.getString(textIndex);
                }

                if (cursor.isNull(ssIdIndex)) {
                    history.ssId = null;
                } else {
                    history.ssId = cursor.getString(ssIdIndex);
                }

                boolean hidden;
                if (cursor.getInt(hiddenIndex) != 0) {
                    hidden = true;
                } else {
                    hidden = false;
                }

                history.hidden = hidden;
                if (cursor.isNull(passwordIndex)) {
                    history.password = null;
                } else {
                    history.password = cursor.getString(passwordIndex);
                }

                if (cursor.isNull(urlIndex)) {
                    history.url = null;
                } else {
                    history.url = cursor.getString(urlIndex);
                }

                if (cursor.isNull(createTypeIndex)) {
                    history.createType = null;
                } else {
                    history.createType = cursor.getString(createTypeIndex);
                }

                if (cursor.isNull(networkEncryptionIndex)) {
                    history.networkEncryption = null;
                } else {
                    history.networkEncryption = cursor.getString(networkEncryptionIndex);
                }

                if (cursor.isNull(createDatetimeIndex)) {
                    history.createDatetime = null;
                } else {
                    history.createDatetime = cursor.getString(createDatetimeIndex);
                }

                if (cursor.isNull(barcodeFormatIndex)) {
                    history.barcodeFormat = null;
                } else {
                    history.barcodeFormat = cursor.getString(barcodeFormatIndex);
                }

                history.favorite = cursor.getInt(favoriteIndex) != 0;
                if (cursor.isNull(updatedDateTimeIndex)) {
                    history.updatedDateTime = null;
                } else {
                    history.updatedDateTime = cursor.getString(updatedDateTimeIndex);
                }

                if (cursor.isNull(contentUniqueIndex)) {
                    history.contentUnique = null;
                } else {
                    history.contentUnique = cursor.getString(contentUniqueIndex);
                }

                history.isSynced = cursor.getInt(isSyncedIndex) != 0;
                // The matched row's uuId cannot be NULL, since = never matches NULL. So in this
                // method the check always leads to getString.
                if (cursor.isNull(uuIdIndex)) {
                    history.uuId = null;
                } else {
                    history.uuId = cursor.getString(uuIdIndex);
                }

                if (cursor.isNull(notedIndex)) {
                    history.noted = null;
                } else {
                    history.noted = cursor.getString(notedIndex);
                }

                if (cursor.isNull(codeIndex)) {
                    history.code = null;
                } else {
                    history.code = cursor.getString(codeIndex);
                }

                if (cursor.isNull(hiddenDatetimeIndex)) {
                    history.hiddenDatetime = null;
                } else {
                    history.hiddenDatetime = cursor.getString(hiddenDatetimeIndex);
                }
            } else {
                // An unmatched uuid gives null, not an exception.
                history = null;
            }

            return history;
        } finally {
            cursor.close();
            // Every exit path closes the cursor before calling release().
            statement.release();
        }
    }

    /**
     * Deletes every row with this uuId, in one transaction. A null uuId matches nothing.
     */
    @Override
    public void deleteByUuid(String uuId) {
        // Passes uuId unchanged to the statement built in the constructor. This method adds no
        // transaction or guard of its own around the call.
        this.deleteByUuidQuery.run(uuId);
    }
}
