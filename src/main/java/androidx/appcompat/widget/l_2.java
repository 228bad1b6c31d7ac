package androidx.appcompat.widget;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import o2.n_2;
import o2.p_2;

/**
 * Static helpers: p runs a query on a database, f drops the FTS sync triggers before a migration,
 * k is a LiveData that runs a block in a coroutine while it is observed.
 */
public final class l_2 {
    private l_2() {}

    public static Cursor p(n_2 database, p_2 query) {
        return DBUtil.query(database, query, false, null);
    }

    public static void f(SupportSQLiteDatabase database) {
        DBUtil.dropFtsSyncTriggers(database);
    }

    public static <T> LiveData<T> k(CoroutineContext context, Function2<? super LiveDataScope<T>, ? super Continuation<? super Unit>, ?> block) {
        return CoroutineLiveDataKt.liveData(context, 5000L, block);
    }
}
