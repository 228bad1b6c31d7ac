/*
 * An Android service holding one volatile value of type V; onBind returns null, so clients cannot
 * bind to it.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GenericService<V> extends Service {
    public volatile V value;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
