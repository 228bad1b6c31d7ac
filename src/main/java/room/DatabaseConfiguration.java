/*
 * Keeps Room's configuration, copies its context and file name, and adapts Room's own open helper
 * factory.
 */
package room;

import android.content.Context;

import sqlite.SupportSQLiteOpenHelper;

/**
 * Room's DatabaseConfiguration: the context, the file name and the factory of the open helper.
 */
public final class DatabaseConfiguration {
    public final androidx.room.DatabaseConfiguration configuration;
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;

    public DatabaseConfiguration(androidx.room.DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.context = configuration.context;
        this.name = configuration.name;
        // Each create call passes the inner Room configuration to Room's factory and wraps the
        // helper it returns.
        this.sqliteOpenHelperFactory = config -> new SupportSQLiteOpenHelper.Wrapper(
                configuration.sqliteOpenHelperFactory.create(config.configuration));
    }
}
