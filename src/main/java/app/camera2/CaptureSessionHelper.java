package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import app.camera.p0_2;
import app.camera.p2_2;
import app.camera2.k_2;

/**
 * When the quirk is present, sessionFuture completes only after the repeating request's first
 * capture starts, and it is cancelled if that capture sequence aborts.
 */
public final class CaptureSessionHelper {
    public final ListenableFuture<Void> sessionFuture;
    public final boolean quirkPresent;
    public boolean repeatingActive;
    public t0.b_2.a_2<Void> completer;
    public final Object lock = new Object();

    /**
     * Both callbacks null out completer after acting, so a later start or abort cannot resolve or
     * cancel it a second time.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int sequenceId) {
            t0.b_2.a_2<Void> completer = CaptureSessionHelper.this.completer;
            if (completer != null) {
                completer.d = true;
                t0.b_2.d_2<Void> future = completer.b;
                if (future != null) {
                    // The completer's fields are cleared only when cancel succeeds. The helper's
                    // reference is dropped either way.
                    if (future.o.cancel(true)) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                    }
                }
                CaptureSessionHelper.this.completer = null;
            }
        }

        @Override
        public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long timestamp, long frameNumber) {
            t0.b_2.a_2<Void> completer = CaptureSessionHelper.this.completer;
            if (completer != null) {
                completer.a(null);
                CaptureSessionHelper.this.completer = null;
            }
        }
    };

    @FunctionalInterface
    public interface SessionListener {
    }

    public CaptureSessionHelper(k_2 quirks) {
        boolean hasQuirk = quirks.a(v.h_2.class);
        this.quirkPresent = hasQuirk;
        ListenableFuture<Void> future;
        // ContactPickerCallback gets this helper as owner, so its d stores the completer on this
        // object for captureCallback to use.
        if (hasQuirk) {
            future = t0.b_2.a(new ContactPickerCallback(this));
        } else {
            future = f0.g_2.c(null);
        }
        this.sessionFuture = future;
    }

    public static f0.d_2 buildSessionFuture(CameraDevice cameraDevice, u.l_2 sessionConfig, p0_2 sessionOpener, List list, ArrayList surfaceHolders) {
        // Futures are gathered one per holder, in holder order, and a copy of that list is passed
        // on.
        ArrayList surfaceFutures = new ArrayList<>();
        for (p2_2 holder : (ArrayList<p2_2>) surfaceHolders) {
            surfaceFutures.add(holder.i());
        }
        return f0.d_2.a(new f0.n_2<>(new ArrayList<>(surfaceFutures), false, androidx.appcompat.widget.l_2.e())).c(new SessionConfigurator(sessionOpener, cameraDevice, sessionConfig, list), androidx.appcompat.widget.l_2.e());
    }
}
