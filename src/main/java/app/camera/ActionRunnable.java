package app.camera;

import com.google.firebase.installations.FirebaseInstallations;

import cameraimpl.DeferrableSurfaces;

import processing.Processor;

/**
 * kind 0 releases the session's output surfaces, kind 1 flags the processor and runs it, and any
 * other kind calls FirebaseInstallations.a.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public ActionRunnable(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind){
            case 0:
                DeferrableSurfaces.decrementAll(((ProcessingCaptureSession)this.target).outputSurfaces);
                break;
            case 1:
                Processor this$0 = (Processor)this.target;
                // requested is set before process() so that call sees the pending request.
                this$0.requested = true;
                this$0.process();
                break;
            default:
                FirebaseInstallations.a((FirebaseInstallations)this.target);
                break;
        }
    }
}
