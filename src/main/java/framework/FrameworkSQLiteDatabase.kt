package framework

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The open database the schema callbacks work on.
 */
class FrameworkSQLiteDatabase(val database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database
