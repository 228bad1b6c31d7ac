/*
 * Holds one Room database per application context, and the DAOs of its three tables are reached
 * through it. getInstance builds it lazily under a class lock, and rebuilds it if asked with a
 * different application context. clearAllTables empties all three tables in one transaction, so
 * either every delete takes effect or none does.
 */
package rentatra.co.qrscanner.common.entities;

import android.content.Context;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.DesignQrDao;
import app.database.HistoryDao;
import app.database.SaveDao;
import room.GeneratedRoomDatabase;

/**
 * The app's database, version 7: history, save and design_qr. No migrations exist for older
 * versions, so an older file is dropped and created anew on open.
 */
public abstract class InstanceGenerator extends GeneratedRoomDatabase {
    public static final String NAME = "qrscanner.db";
    /**
     * volatile so that a thread reading it outside the lock sees a fully built database.
     */
    private static volatile InstanceGenerator instance;
    private static Context openedFor;

    public abstract HistoryDao historyDao();

    public abstract DesignQrDao designQrDao();

    public abstract SaveDao saveDao();

    /** The one database of the application, opened on first use. */
    public static InstanceGenerator getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The first check skips the lock once the database is built; the second, under the lock,
        // keeps two threads that both passed the first from each building a database.
        if (instance == null || openedFor != application) {
            synchronized (InstanceGenerator.class) {
                if (instance == null || openedFor != application) {
                    openedFor = application;
                    instance = Room.databaseBuilder(application, InstanceGenerator.class, NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        assertNotSuspendingTransaction();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `history`");
            db.execSQL("DELETE FROM `save`");
            db.execSQL("DELETE FROM `design_qr`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
