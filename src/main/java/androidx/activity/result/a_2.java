package androidx.activity.result;

import android.content.Intent;

/**
 * A screen's result as its code (n) and data (o).
 */
public final class a_2 {
    public final int n;
    public final Intent o;

    public a_2(ActivityResult result) {
        this.n = result.getResultCode();
        this.o = result.getData();
    }
}
