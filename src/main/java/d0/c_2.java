package d0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class c_2 {
    private c_2() {}

    /** The index of the named column; throws when the cursor has none. */
    public static int j(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
