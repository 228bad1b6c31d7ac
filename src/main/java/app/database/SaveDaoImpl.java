/*
 * Reads and writes the save table through one RoomDatabase, mapping SaveEntity objects to rows and
 * back. Each of the three write methods wraps a single adapter call in an explicit transaction.
 * Each of the five readers acquires a RoomSQLiteQuery, binds at most one argument, runs it through
 * DBUtil.query, resolves column positions by name, copies rows field by field, and then closes the
 * cursor and releases the query. deleteByUuid only forwards its argument to a statement object
 * made in the constructor, which sets the database and four write helpers once for every later
 * call.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Data access for the save table. Every reader maps all 34 columns into a SaveEntity with the same
 * field-by-field code. A column that is added, renamed or removed must be changed in all five
 * readers and in the insert and update adapters.
 */
public final class SaveDaoImpl implements SaveDao {
    /**
     * The three write methods use this for their transactions, and every reader uses it for its
     * assert and its DBUtil.query call. deleteByUuid reaches the database only through
     * deleteByUuidQuery.
     */
    public final RoomDatabase database;
    /**
     * Receives the whole varargs array from insert in a single call, so a batch costs this class
     * one adapter call, whatever its size.
     */
    public final SaveInsertAdapter insertAdapter;
    /**
     * Used only by delete, which hands it all entities at once through handleMultiple.
     */
    public final SaveDeleteAdapter deleteAdapter;
    /**
     * Used only by update, in the same way that delete uses deleteAdapter.
     */
    public final SaveUpdateAdapter updateAdapter;
    /**
     * Receives the uuId from deleteByUuid exactly as given, null included.
     */
    public final DeleteSaveByUuid deleteByUuidQuery;

    /**
     * The three adapters are built once here and reused by every write call on this instance.
     */
    public SaveDaoImpl(RoomDatabase db) {
        // Kept for the readers and the write methods. Each adapter and statement object below is
        // handed the same db, so every operation of this instance targets one database.
        this.database = db;
        this.insertAdapter = new SaveInsertAdapter(db);
        this.deleteAdapter = new SaveDeleteAdapter(db);
        this.updateAdapter = new SaveUpdateAdapter(db);
        // Clearing the whole table has no caller, so that statement is created but not kept
        new DeleteAllSaves(db);
        this.deleteByUuidQuery = new DeleteSaveByUuid(db);
    }

    /**
     * All entities passed in one call go through a single insert call between beginTransaction()
     * and endTransaction(). endTransaction() sits in the finally block, so it runs even when insert
     * throws, while setTransactionSuccessful() is reached only if insert returns normally.
     */
    @Override
    public void insert(SaveEntity... saveEntityArr) {
        // Runs before beginTransaction, so a call made from inside a suspending transaction throws
        // before this method opens any transaction of its own.
        this.database.assertNotSuspendingTransaction();
        // Everything the adapter writes between here and endTransaction is committed or discarded
        // as one unit.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(saveEntityArr);
            // Suppose the adapter throws on the third of five entities. This line is skipped and
            // endTransaction rolls back the first two insertions as well, so after the call the
            // table holds all five new rows or none of them. The exception still reaches the
            // caller, because the finally block does not catch it.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same shape as insert, and all entities share one handleMultiple call. Rows are matched by id
     * only.
     */
    @Override
    public void delete(SaveEntity... saveEntityArr) {
        // delete returns nothing, so a caller cannot learn from it how many rows were removed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(saveEntityArr);
            // Reached only after handleMultiple returns, so a throw on any entity undoes every
            // deletion already made for the earlier entities of the same call.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same shape as insert, and all entities share one handleMultiple call. An entity whose id
     * matches no row changes nothing.
     */
    @Override
    public void update(SaveEntity... saveEntityArr) {
        // Like delete, update reports nothing back, so a caller cannot tell from it whether any
        // row changed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(saveEntityArr);
            // As in delete, success is marked only after all entities are handled. A failure on
            // the last entity also rolls back the updates already written for the earlier ones.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row whose favorite flag equals the argument, in no set order because the query
     * has no ORDER BY. The flag is bound as 1 or 0, matching how the adapters store it. A row
     * holding another nonzero value would not match true.
     */
    @Override
    public ArrayList getFavorites(boolean favorite) {
        // The 1 passed to acquire is the count of ? placeholders and must agree with the single
        // bind below. acquire hands out a pooled query object, which is why the finally block
        // releases it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM save WHERE favorite = ?", 1);
        // getFavorites(true) binds 1 and getFavorites(false) binds 0. A row holding 1 comes back
        // only from the true call and a row holding 0 only from the false call, so the two lists
        // never share a row.
        query.bindLong(1, favorite ? 1L : 0L);
        // Unlike the write methods, the readers open no transaction of their own, because each
        // runs a single SELECT.
        this.database.assertNotSuspendingTransaction();
        // The try block starts only once this call has returned a cursor, because the finally
        // block needs one to close. The null argument attaches no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // These names must match the table's column names exactly. The ints are looked up once
            // and reused for every row.
            int i = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // getColumnIndexOrThrow finds each position by name in the result, so the code does
            // not depend on the order in which the table declares its columns. A name absent from
            // the result makes it throw before any row is read, and the finally block still closes
            // the cursor.
            int j = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int j2 = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int j3 = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int j4 = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int j5 = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int j6 = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int j7 = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int j8 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int j9 = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int j10 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int j11 = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int j12 = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int j13 = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int j14 = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int j15 = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int j16 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int j17 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int j18 = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int j19 = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int j20 = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int j21 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int j22 = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int j23 = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int j24 = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int j25 = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int j26 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int j27 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int j28 = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int j29 = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int j30 = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int j31 = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int j32 = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int j33 = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            // Sized to the row count, so the list never grows while filling. An empty result gives
            // an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext starts before the first row. With three matching rows it returns true
            // three times, filling three entities, and returns false on the fourth call, which
            // ends the loop.
            while (cursor.moveToNext()) {
                // A new SaveEntity is made for each row, so no two list entries share an object.
                SaveEntity saveEntity = new SaveEntity();
                saveEntity.id = cursor.getInt(i);
                // Text columns check for SQL NULL first, so a NULL column leaves the field null.
                saveEntity.email = cursor.isNull(j) ? null : cursor.getString(j);
                saveEntity.subject = cursor.isNull(j2) ? null : cursor.getString(j2);
                saveEntity.message = cursor.isNull(j3) ? null : cursor.getString(j3);
                saveEntity.phone = cursor.isNull(j4) ? null : cursor.getString(j4);
                // lat, lon and the two millisecond columns go straight into primitive fields with
                // no NULL check.
                saveEntity.lat = cursor.getDouble(j5);
                saveEntity.lon = cursor.getDouble(j6);
                saveEntity.query = cursor.isNull(j7) ? null : cursor.getString(j7);
                saveEntity.title = cursor.isNull(j8) ? null : cursor.getString(j8);
                saveEntity.location = cursor.isNull(j9) ? null : cursor.getString(j9);
                saveEntity.description = cursor.isNull(j10) ? null : cursor.getString(j10);
                saveEntity.startEvent = cursor.isNull(j11) ? null : cursor.getString(j11);
                saveEntity.endEvent = cursor.isNull(j12) ? null : cursor.getString(j12);
                saveEntity.startEventMilliseconds = cursor.getLong(j13);
                saveEntity.endEventMilliseconds = cursor.getLong(j14);
                saveEntity.fullName = cursor.isNull(j15) ? null : cursor.getString(j15);
                saveEntity.address = cursor.isNull(j16) ? null : cursor.getString(j16);
                saveEntity.text = cursor.isNull(j17) ? null : cursor.getString(j17);
                saveEntity.ssId = cursor.isNull(j18) ? null : cursor.getString(j18);
                // Flags read back as nonzero-means-true: 1 gives true and 0 gives false.
                saveEntity.hidden = cursor.getInt(j19) != 0;
                saveEntity.password = cursor.isNull(j20) ? null : cursor.getString(j20);
                saveEntity.url = cursor.isNull(j21) ? null : cursor.getString(j21);
                saveEntity.createType = cursor.isNull(j22) ? null : cursor.getString(j22);
                saveEntity.networkEncryption = cursor.isNull(j23) ? null : cursor.getString(j23);
                saveEntity.createDatetime = cursor.isNull(j24) ? null : cursor.getString(j24);
                saveEntity.barcodeFormat = cursor.isNull(j25) ? null : cursor.getString(j25);
                // Every entity in this list carries the favorite value that was asked for. The
                // WHERE clause kept only rows equal to the bound 1 or 0, and getInt(...) != 0
                // turns 1 back into true and 0 into false.
                saveEntity.favorite = cursor.getInt(j26) != 0;
                saveEntity.updatedDateTime = cursor.isNull(j27) ? null : cursor.getString(j27);
                saveEntity.contentUnique = cursor.isNull(j28) ? null : cursor.getString(j28);
                saveEntity.isSynced = cursor.getInt(j29) != 0;
                saveEntity.uuId = cursor.isNull(j30) ? null : cursor.getString(j30);
                saveEntity.noted = cursor.isNull(j31) ? null : cursor.getString(j31);
                saveEntity.code = cursor.isNull(j32) ? null : cursor.getString(j32);
                saveEntity.hiddenDatetime = cursor.isNull(j33) ? null : cursor.getString(j33);
                arrayList.add(saveEntity);
            }
            // The list is a raw ArrayList, so the compiler does not know its elements are
            // SaveEntity, and callers must cast each one.
            return arrayList;
        } finally {
            // Both run whether the mapping finishes or throws, so the cursor is closed on every
            // path.
            cursor.close();
            // The query object is not used after this call, since the pool may hand it to another
            // call.
            query.release();
        }
    }

    /**
     * Returns the row with that id, or null when none matches. A null argument takes its own
     * branch, because calling intValue on it would throw NullPointerException.
     */
    @Override
    public SaveEntity getById(Integer num) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM save WHERE id = ?", 1);
        if (num == null) {
            // This binding makes the condition id = NULL, which SQL never evaluates as true. So
            // getById(null) finds no row and returns null rather than throwing.
            query.bindNull(1);
        } else {
            // getById(7) binds 7 as a long and selects the row whose id column is 7.
            query.bindLong(1, num.intValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The 34 positions are resolved before moveToFirst, so even a lookup that matches
            // nothing throws here if a column name is missing from the result.
            int i = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int j = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int j2 = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int j3 = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int j4 = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int j5 = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int j6 = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int j7 = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int j8 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int j9 = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int j10 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int j11 = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int j12 = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int j13 = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int j14 = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int j15 = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int j16 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int j17 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int j18 = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int j19 = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int j20 = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int j21 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int j22 = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int j23 = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int j24 = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int j25 = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int j26 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int j27 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int j28 = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int j29 = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int j30 = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int j31 = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int j32 = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int j33 = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            SaveEntity saveEntity = null;
            // Only the first row is mapped, and any further rows are ignored. An empty result
            // leaves saveEntity null.
            if (cursor.moveToFirst()) {
                // Built only when moveToFirst succeeds. The mapping below copies the same columns,
                // with the same null rules, as getFavorites.
                saveEntity = new SaveEntity();
                saveEntity.id = cursor.getInt(i);
                saveEntity.email = cursor.isNull(j) ? null : cursor.getString(j);
                saveEntity.subject = cursor.isNull(j2) ? null : cursor.getString(j2);
                saveEntity.message = cursor.isNull(j3) ? null : cursor.getString(j3);
                saveEntity.phone = cursor.isNull(j4) ? null : cursor.getString(j4);
                saveEntity.lat = cursor.getDouble(j5);
                saveEntity.lon = cursor.getDouble(j6);
                saveEntity.query = cursor.isNull(j7) ? null : cursor.getString(j7);
                saveEntity.title = cursor.isNull(j8) ? null : cursor.getString(j8);
                saveEntity.location = cursor.isNull(j9) ? null : cursor.getString(j9);
                saveEntity.description = cursor.isNull(j10) ? null : cursor.getString(j10);
                saveEntity.startEvent = cursor.isNull(j11) ? null : cursor.getString(j11);
                saveEntity.endEvent = cursor.isNull(j12) ? null : cursor.getString(j12);
                saveEntity.startEventMilliseconds = cursor.getLong(j13);
                saveEntity.endEventMilliseconds = cursor.getLong(j14);
                saveEntity.fullName = cursor.isNull(j15) ? null : cursor.getString(j15);
                saveEntity.address = cursor.isNull(j16) ? null : cursor.getString(j16);
                saveEntity.text = cursor.isNull(j17) ? null : cursor.getString(j17);
                saveEntity.ssId = cursor.isNull(j18) ? null : cursor.getString(j18);
                // The three flags follow the nonzero rule here as well, but nothing in this query
                // filters on them, so each can come back true or false.
                saveEntity.hidden = cursor.getInt(j19) != 0;
                saveEntity.password = cursor.isNull(j20) ? null : cursor.getString(j20);
                saveEntity.url = cursor.isNull(j21) ? null : cursor.getString(j21);
                saveEntity.createType = cursor.isNull(j22) ? null : cursor.getString(j22);
                saveEntity.networkEncryption = cursor.isNull(j23) ? null : cursor.getString(j23);
                saveEntity.createDatetime = cursor.isNull(j24) ? null : cursor.getString(j24);
                saveEntity.barcodeFormat = cursor.isNull(j25) ? null : cursor.getString(j25);
                saveEntity.favorite = cursor.getInt(j26) != 0;
                saveEntity.updatedDateTime = cursor.isNull(j27) ? null : cursor.getString(j27);
                saveEntity.contentUnique = cursor.isNull(j28) ? null : cursor.getString(j28);
                saveEntity.isSynced = cursor.getInt(j29) != 0;
                saveEntity.uuId = cursor.isNull(j30) ? null : cursor.getString(j30);
                saveEntity.noted = cursor.isNull(j31) ? null : cursor.getString(j31);
                saveEntity.code = cursor.isNull(j32) ? null : cursor.getString(j32);
                saveEntity.hiddenDatetime = cursor.isNull(j33) ? null : cursor.getString(j33);
            }
            // Each call builds a new SaveEntity, so two calls for the same id return two distinct
            // objects that must be compared by their fields, not with ==.
            return saveEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first row with that contentUnique, or null when none matches. With several
     * matches, which one comes first is not fixed, because the query has no ORDER BY.
     */
    @Override
    public SaveEntity getByContentUnique(String str) {
        // The single placeholder takes the whole contentUnique value. The text is bound rather
        // than pasted into the SQL, so quotes or other SQL characters in it are compared as plain
        // text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM save WHERE contentUnique = ?", 1);
        // A null string takes its own branch, as in getById.
        if (str == null) {
            // The condition becomes contentUnique = NULL, which never holds, so a null argument
            // returns null even when some row's contentUnique column is NULL.
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int i = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int j = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int j2 = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int j3 = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int j4 = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int j5 = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int j6 = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int j7 = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int j8 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int j9 = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int j10 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int j11 = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int j12 = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int j13 = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int j14 = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int j15 = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int j16 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int j17 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int j18 = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int j19 = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int j20 = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int j21 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int j22 = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int j23 = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int j24 = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int j25 = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int j26 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int j27 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int j28 = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int j29 = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int j30 = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int j31 = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int j32 = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int j33 = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            SaveEntity saveEntity = null;
            // Only the first matching row is mapped. The others are dropped without notice.
            if (cursor.moveToFirst()) {
                saveEntity = new SaveEntity();
                // With duplicate contentUnique values, this id and every field below come from one
                // row, never a mix, because all are read while the cursor sits on the first row.
                saveEntity.id = cursor.getInt(i);
                saveEntity.email = cursor.isNull(j) ? null : cursor.getString(j);
                saveEntity.subject = cursor.isNull(j2) ? null : cursor.getString(j2);
                saveEntity.message = cursor.isNull(j3) ? null : cursor.getString(j3);
                saveEntity.phone = cursor.isNull(j4) ? null : cursor.getString(j4);
                saveEntity.lat = cursor.getDouble(j5);
                saveEntity.lon = cursor.getDouble(j6);
                saveEntity.query = cursor.isNull(j7) ? null : cursor.getString(j7);
                saveEntity.title = cursor.isNull(j8) ? null : cursor.getString(j8);
                saveEntity.location = cursor.isNull(j9) ? null : cursor.getString(j9);
                saveEntity.description = cursor.isNull(j10) ? null : cursor.getString(j10);
                saveEntity.startEvent = cursor.isNull(j11) ? null : cursor.getString(j11);
                saveEntity.endEvent = cursor.isNull(j12) ? null : cursor.getString(j12);
                saveEntity.startEventMilliseconds = cursor.getLong(j13);
                saveEntity.endEventMilliseconds = cursor.getLong(j14);
                saveEntity.fullName = cursor.isNull(j15) ? null : cursor.getString(j15);
                saveEntity.address = cursor.isNull(j16) ? null : cursor.getString(j16);
                saveEntity.text = cursor.isNull(j17) ? null : cursor.getString(j17);
                saveEntity.ssId = cursor.isNull(j18) ? null : cursor.getString(j18);
                saveEntity.hidden = cursor.getInt(j19) != 0;
                saveEntity.password = cursor.isNull(j20) ? null : cursor.getString(j20);
                saveEntity.url = cursor.isNull(j21) ? null : cursor.getString(j21);
                saveEntity.createType = cursor.isNull(j22) ? null : cursor.getString(j22);
                saveEntity.networkEncryption = cursor.isNull(j23) ? null : cursor.getString(j23);
                saveEntity.createDatetime = cursor.isNull(j24) ? null : cursor.getString(j24);
                saveEntity.barcodeFormat = cursor.isNull(j25) ? null : cursor.getString(j25);
                saveEntity.favorite = cursor.getInt(j26) != 0;
                saveEntity.updatedDateTime = cursor.isNull(j27) ? null : cursor.getString(j27);
                saveEntity.contentUnique = cursor.isNull(j28) ? null : cursor.getString(j28);
                saveEntity.isSynced = cursor.getInt(j29) != 0;
                saveEntity.uuId = cursor.isNull(j30) ? null : cursor.getString(j30);
                saveEntity.noted = cursor.isNull(j31) ? null : cursor.getString(j31);
                saveEntity.code = cursor.isNull(j32) ? null : cursor.getString(j32);
                saveEntity.hiddenDatetime = cursor.isNull(j33) ? null : cursor.getString(j33);
            }
            return saveEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the rows with the given isSynced flag, largest updatedDateTime first. The flag is
     * bound as 1 or 0, as the adapters store it. Rows with equal updatedDateTime come back in no
     * set order.
     */
    @Override
    public ArrayList getBySynced(boolean synced) {
        // DESC puts the largest updatedDateTime first. SQLite treats NULL as smaller than any
        // value, so rows with a NULL updatedDateTime end up last. If the values are stored as text
        // they compare character by character, so "9" sorts ahead of "10".
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM save where isSynced =? ORDER BY updatedDateTime DESC", 1);
        // getBySynced(false) binds 0 and returns only rows whose isSynced is 0. A row holding 2
        // would be returned by neither getBySynced(true) nor getBySynced(false).
        query.bindLong(1, synced ? 1L : 0L);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int i = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int j = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int j2 = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int j3 = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int j4 = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int j5 = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int j6 = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int j7 = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int j8 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int j9 = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int j10 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int j11 = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int j12 = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int j13 = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int j14 = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int j15 = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int j16 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int j17 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int j18 = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int j19 = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int j20 = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int j21 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int j22 = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int j23 = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int j24 = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int j25 = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int j26 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int j27 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int j28 = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int j29 = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int j30 = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int j31 = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int j32 = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int j33 = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            // An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // SQLite delivers the rows already sorted and they are appended in that order, so
            // index 0 holds the row with the largest updatedDateTime.
            while (cursor.moveToNext()) {
                SaveEntity saveEntity = new SaveEntity();
                saveEntity.id = cursor.getInt(i);
                saveEntity.email = cursor.isNull(j) ? null : cursor.getString(j);
                saveEntity.subject = cursor.isNull(j2) ? null : cursor.getString(j2);
                saveEntity.message = cursor.isNull(j3) ? null : cursor.getString(j3);
                saveEntity.phone = cursor.isNull(j4) ? null : cursor.getString(j4);
                saveEntity.lat = cursor.getDouble(j5);
                saveEntity.lon = cursor.getDouble(j6);
                saveEntity.query = cursor.isNull(j7) ? null : cursor.getString(j7);
                saveEntity.title = cursor.isNull(j8) ? null : cursor.getString(j8);
                saveEntity.location = cursor.isNull(j9) ? null : cursor.getString(j9);
                saveEntity.description = cursor.isNull(j10) ? null : cursor.getString(j10);
                saveEntity.startEvent = cursor.isNull(j11) ? null : cursor.getString(j11);
                saveEntity.endEvent = cursor.isNull(j12) ? null : cursor.getString(j12);
                saveEntity.startEventMilliseconds = cursor.getLong(j13);
                saveEntity.endEventMilliseconds = cursor.getLong(j14);
                saveEntity.fullName = cursor.isNull(j15) ? null : cursor.getString(j15);
                saveEntity.address = cursor.isNull(j16) ? null : cursor.getString(j16);
                saveEntity.text = cursor.isNull(j17) ? null : cursor.getString(j17);
                saveEntity.ssId = cursor.isNull(j18) ? null : cursor.getString(j18);
                saveEntity.hidden = cursor.getInt(j19) != 0;
                saveEntity.password = cursor.isNull(j20) ? null : cursor.getString(j20);
                saveEntity.url = cursor.isNull(j21) ? null : cursor.getString(j21);
                saveEntity.createType = cursor.isNull(j22) ? null : cursor.getString(j22);
                saveEntity.networkEncryption = cursor.isNull(j23) ? null : cursor.getString(j23);
                saveEntity.createDatetime = cursor.isNull(j24) ? null : cursor.getString(j24);
                saveEntity.barcodeFormat = cursor.isNull(j25) ? null : cursor.getString(j25);
                saveEntity.favorite = cursor.getInt(j26) != 0;
                saveEntity.updatedDateTime = cursor.isNull(j27) ? null : cursor.getString(j27);
                saveEntity.contentUnique = cursor.isNull(j28) ? null : cursor.getString(j28);
                // Every returned entity has isSynced equal to the argument, since only rows
                // holding the bound 1 or 0 passed the WHERE clause.
                saveEntity.isSynced = cursor.getInt(j29) != 0;
                saveEntity.uuId = cursor.isNull(j30) ? null : cursor.getString(j30);
                saveEntity.noted = cursor.isNull(j31) ? null : cursor.getString(j31);
                saveEntity.code = cursor.isNull(j32) ? null : cursor.getString(j32);
                saveEntity.hiddenDatetime = cursor.isNull(j33) ? null : cursor.getString(j33);
                arrayList.add(saveEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row in the table, largest updatedDateTime first. An empty table gives an empty
     * list.
     */
    @Override
    public ArrayList getAll() {
        // The 0 tells acquire there are no placeholders, so nothing is bound before the query
        // runs. The ordering follows the same NULL and text rules as in getBySynced.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM save ORDER BY updatedDateTime DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int i = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int j = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int j2 = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int j3 = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int j4 = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int j5 = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int j6 = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int j7 = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int j8 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int j9 = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int j10 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int j11 = CursorUtil.getColumnIndexOrThrow(cursor, "startEvent");
            int j12 = CursorUtil.getColumnIndexOrThrow(cursor, "endEvent");
            int j13 = CursorUtil.getColumnIndexOrThrow(cursor, "startEventMilliseconds");
            int j14 = CursorUtil.getColumnIndexOrThrow(cursor, "endEventMilliseconds");
            int j15 = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            int j16 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int j17 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int j18 = CursorUtil.getColumnIndexOrThrow(cursor, "ssId");
            int j19 = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int j20 = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int j21 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int j22 = CursorUtil.getColumnIndexOrThrow(cursor, "createType");
            int j23 = CursorUtil.getColumnIndexOrThrow(cursor, "networkEncryption");
            int j24 = CursorUtil.getColumnIndexOrThrow(cursor, "createDatetime");
            int j25 = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeFormat");
            int j26 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int j27 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDateTime");
            int j28 = CursorUtil.getColumnIndexOrThrow(cursor, "contentUnique");
            int j29 = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int j30 = CursorUtil.getColumnIndexOrThrow(cursor, "uuId");
            int j31 = CursorUtil.getColumnIndexOrThrow(cursor, "noted");
            int j32 = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int j33 = CursorUtil.getColumnIndexOrThrow(cursor, "hiddenDatetime");
            // The whole table is read into one list in memory, with no limit or paging, so memory
            // use and time grow with the number of rows.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Same loop as getBySynced, but with no WHERE clause every row in the table passes
            // through it.
            while (cursor.moveToNext()) {
                SaveEntity saveEntity = new SaveEntity();
                saveEntity.id = cursor.getInt(i);
                saveEntity.email = cursor.isNull(j) ? null : cursor.getString(j);
                saveEntity.subject = cursor.isNull(j2) ? null : cursor.getString(j2);
                saveEntity.message = cursor.isNull(j3) ? null : cursor.getString(j3);
                saveEntity.phone = cursor.isNull(j4) ? null : cursor.getString(j4);
                saveEntity.lat = cursor.getDouble(j5);
                saveEntity.lon = cursor.getDouble(j6);
                saveEntity.query = cursor.isNull(j7) ? null : cursor.getString(j7);
                saveEntity.title = cursor.isNull(j8) ? null : cursor.getString(j8);
                saveEntity.location = cursor.isNull(j9) ? null : cursor.getString(j9);
                saveEntity.description = cursor.isNull(j10) ? null : cursor.getString(j10);
                saveEntity.startEvent = cursor.isNull(j11) ? null : cursor.getString(j11);
                saveEntity.endEvent = cursor.isNull(j12) ? null : cursor.getString(j12);
                saveEntity.startEventMilliseconds = cursor.getLong(j13);
                saveEntity.endEventMilliseconds = cursor.getLong(j14);
                saveEntity.fullName = cursor.isNull(j15) ? null : cursor.getString(j15);
                saveEntity.address = cursor.isNull(j16) ? null : cursor.getString(j16);
                saveEntity.text = cursor.isNull(j17) ? null : cursor.getString(j17);
                saveEntity.ssId = cursor.isNull(j18) ? null : cursor.getString(j18);
                saveEntity.hidden = cursor.getInt(j19) != 0;
                saveEntity.password = cursor.isNull(j20) ? null : cursor.getString(j20);
                saveEntity.url = cursor.isNull(j21) ? null : cursor.getString(j21);
                saveEntity.createType = cursor.isNull(j22) ? null : cursor.getString(j22);
                saveEntity.networkEncryption = cursor.isNull(j23) ? null : cursor.getString(j23);
                saveEntity.createDatetime = cursor.isNull(j24) ? null : cursor.getString(j24);
                saveEntity.barcodeFormat = cursor.isNull(j25) ? null : cursor.getString(j25);
                saveEntity.favorite = cursor.getInt(j26) != 0;
                // updatedDateTime, the sort key of this query, is read as a string and may be
                // null. A row with a null value is still added, and it lands at the end of the
                // list.
                saveEntity.updatedDateTime = cursor.isNull(j27) ? null : cursor.getString(j27);
                saveEntity.contentUnique = cursor.isNull(j28) ? null : cursor.getString(j28);
                saveEntity.isSynced = cursor.getInt(j29) != 0;
                saveEntity.uuId = cursor.isNull(j30) ? null : cursor.getString(j30);
                saveEntity.noted = cursor.isNull(j31) ? null : cursor.getString(j31);
                saveEntity.code = cursor.isNull(j32) ? null : cursor.getString(j32);
                saveEntity.hiddenDatetime = cursor.isNull(j33) ? null : cursor.getString(j33);
                arrayList.add(saveEntity);
            }
            return arrayList;
        } finally {
            // Runs even if mapping throws partway, in which case the partly filled list is
            // discarded.
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes every row with this uuId, in one transaction. A null uuId matches nothing.
     */
    @Override
    public void deleteByUuid(String uuId) {
        // The argument is forwarded as given, null included. This method adds no assert,
        // transaction or check of its own, so whatever happens to the rows is done inside run.
        this.deleteByUuidQuery.run(uuId);
    }
}
