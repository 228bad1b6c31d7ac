/*
 * Lets schema code written against FrameworkSQLiteDatabase drive Room's RoomOpenHelper. A Delegate
 * subclass builds an androidx Delegate when it is constructed. Each callback of that inner
 * delegate wraps the incoming SupportSQLiteDatabase in a new FrameworkSQLiteDatabase and calls the
 * matching method here. The outer constructor passes that inner delegate and the configuration's
 * androidx configuration to the superclass.
 */
package room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import framework.FrameworkSQLiteDatabase;

/**
 * Room's RoomOpenHelper: creates, checks and opens the schema through a Delegate.
 */
public class RoomOpenHelper extends androidx.room.RoomOpenHelper {
    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        // The Delegate must already be constructed, since its inner androidx delegate is what Room
        // calls when it creates, migrates, validates or opens the database.
        super(configuration.configuration, delegate.delegate, identityHash, legacyHash);
    }

    /** The schema of one database version; onPostMigrate() runs after a migration. */
    public abstract static class Delegate {
        public final int version;
        /**
         * Package-private so the RoomOpenHelper constructor can read it; it is built once for each
         * Delegate and never replaced.
         */
        final androidx.room.RoomOpenHelper.Delegate delegate;

        public Delegate(int version) {
            this.version = version;
            this.delegate = new androidx.room.RoomOpenHelper.Delegate(version) {
                @Override
                public void dropAllTables(SupportSQLiteDatabase db) {
                    Delegate.this.dropAllTables(new FrameworkSQLiteDatabase(db));
                }

                @Override
                public void createAllTables(SupportSQLiteDatabase db) {
                    Delegate.this.createAllTables(new FrameworkSQLiteDatabase(db));
                }

                @Override
                public void onOpen(SupportSQLiteDatabase db) {
                    Delegate.this.onOpen(new FrameworkSQLiteDatabase(db));
                }

                @Override
                public void onCreate(SupportSQLiteDatabase db) {
                    Delegate.this.onCreate(new FrameworkSQLiteDatabase(db));
                }

                @Override
                public void onPreMigrate(SupportSQLiteDatabase db) {
                    Delegate.this.onPreMigrate(new FrameworkSQLiteDatabase(db));
                }

                @Override
                public void onPostMigrate(SupportSQLiteDatabase db) {
                    // The database is not passed on, because onPostMigrate here takes no argument.
                    Delegate.this.onPostMigrate();
                }

                @Override
                public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                    ValidationResult result = Delegate.this.onValidateSchema(new FrameworkSQLiteDatabase(db));
                    // The two result classes take their arguments in opposite orders: this one is
                    // (message, valid) and Room's is (valid, message). Each field is therefore
                    // passed by name, in Room's order.
                    return new androidx.room.RoomOpenHelper.ValidationResult(result.isValid, result.expectedFoundMsg);
                }
            };
        }

        public abstract void dropAllTables(FrameworkSQLiteDatabase db);

        public abstract void createAllTables(FrameworkSQLiteDatabase db);

        public abstract void onOpen(FrameworkSQLiteDatabase db);

        public abstract void onCreate(FrameworkSQLiteDatabase db);

        /**
         * Both migration hooks do nothing by default, so a subclass overrides them only when it
         * needs them.
         */
        public void onPreMigrate(FrameworkSQLiteDatabase db) {}

        public void onPostMigrate() {}

        public abstract ValidationResult onValidateSchema(FrameworkSQLiteDatabase db);
    }

    /** Whether the schema found matches, and if not, what was expected and found. */
    public static class ValidationResult {
        public final String expectedFoundMsg;
        public final boolean isValid;

        public ValidationResult(String expectedFoundMsg, boolean isValid) {
            this.expectedFoundMsg = expectedFoundMsg;
            this.isValid = isValid;
        }
    }
}
