/*
 * Extends androidx.sqlite's open helper interface with this package's Configuration and Factory
 * types. Wrapper turns any androidx helper into one by delegating every member to it.
 */
package sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper as RoomOpenHelperApi

/**
 * The helper that opens the database file, as androidx.sqlite's SupportSQLiteOpenHelper.
 */
interface SupportSQLiteOpenHelper : RoomOpenHelperApi {
    class Configuration(context: Context, name: String?, callback: RoomOpenHelperApi.Callback, useNoBackupDirectory: Boolean) {
        @JvmField
        val configuration = RoomOpenHelperApi.Configuration(context, name, callback, useNoBackupDirectory, false)
    }

    fun interface Factory {
        fun create(configuration: Configuration): SupportSQLiteOpenHelper
    }

    class Wrapper(helper: RoomOpenHelperApi) : SupportSQLiteOpenHelper, RoomOpenHelperApi by helper
}
