/*
 * Runs an Android service that registers a receiver for connectivity and screen-off broadcasts and
 * relays connectivity changes to the listener held in the value field inherited from
 * GenericService. onCreate installs the service as the receiver's static listener and resets the
 * application's cache flag. onDestroy resets ad flags, empties the cache directory if that flag
 * was set meanwhile, unregisters the receiver and clears the static listener. Clients reach the
 * instance through the binder returned by onBind.
 */
package rentatra.co.qrscanner.common.services;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;

import java.util.Iterator;
import kotlin.io.FilesKt;
import kotlin.io.FileTreeWalk;

import app.drive.ServiceManager;

import service.GenericService;
import service.StatusListener;

import rentatra.co.qrscanner.common.AppLifecycleListener;
import rentatra.co.qrscanner.model.EnumStatus;

public final class QRScannerService extends GenericService<StatusListener<?>> implements QRScannerReceiver.ConnectivityListener {
    public final ScannerBinder binder = new ScannerBinder();
    public QRScannerReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null)
        {
            intent.getExtras();
        }
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY, so the system recreates the service after killing it for memory.
        return 1;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filterReceiver = new IntentFilter();
        filterReceiver.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filterReceiver.addAction(Intent.ACTION_SCREEN_OFF);
        receiver = new QRScannerReceiver();
        registerReceiver(receiver, filterReceiver);
        QRScannerApplication.Companion.getInstance();
        // The listener is static, so only the most recently created service gets connectivity
        // callbacks.
        QRScannerReceiver.connectivityListener = this;
        QRScannerApplication.Companion.getInstance();
        QRScannerReceiver.connectivityListener = this;
        // Starts each service lifetime with cache clearing off; onDestroy wipes the cache only if
        // something sets this true before then.
        QRScannerApplication.Companion.getInstance().clearCache = false;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QRScannerApplication.Companion.getInstance().resetAllAdFlags();
        if (QRScannerApplication.Companion.getInstance().clearCache){
            // Delete everything under the cache directory, then recreate it
            File mCachedir = getCacheDir();
            // Bottom-up order visits children before their directory, so each directory is already
            // empty when its delete runs; the cache root itself is deleted last, hence the mkdirs
            // afterwards.
            final FileTreeWalk mFileTreeWalkerCac = FilesKt.walkBottomUp(mCachedir);
            final Iterator<File> mItrerator = mFileTreeWalkerCac.iterator();
            boolean flag=true;
            while (mItrerator.hasNext()) {
                File mFile = mItrerator.next();
                // Counts a file as handled if it was deleted or is already gone, so flag stays
                // true only while every visited file is removed.
                flag = (mFile.delete() || !mFile.exists()) && flag;
            }
            final File mExternalCacheDir = getCacheDir();
            mExternalCacheDir.mkdirs();
        }
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
        // onCreate sets it again for the next service.
        QRScannerReceiver.connectivityListener = null;
    }


    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // With no listener attached, the change is dropped and no version check runs.
        service.StatusListener<?> reference = value;
        if (reference != null) {
            if (isConnected) {
                reference.onStatusChanged(EnumStatus.CONNECTED);
                // The version check runs only when connectivity comes back, never on loss.
                ServiceManager.Companion.getInstance().checkVersion();
            } else {
                reference.onStatusChanged(EnumStatus.DISCONNECTED);
            }
            return;
        }
    }

    @Override
    public void onScreenOff() {

    }


    public final class ScannerBinder extends Binder {
        public ScannerBinder() {
        }

        /**
         * Returns the outer service itself, so a client that binds gets direct access to its
         * methods and fields.
         */
        public QRScannerService getService() {
            return QRScannerService.this;
        }
    }

    public interface StatusListener {
        void onConnected();

        void onDisconnected();
    }
}
