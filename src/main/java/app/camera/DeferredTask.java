package app.camera;

import java.util.concurrent.Executor;

import cameraimpl.CaptureEventCallback;

import tasks.TaskListener;
import tasks.TaskManager;

/**
 * Defers a registration to whichever executor runs it. kind 0 expects (CameraControlImpl,
 * Executor, CaptureEventCallback), and any other kind expects (TaskManager, String, TaskListener).
 */
public final class DeferredTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    public DeferredTask(int i,Object first, Object second, Object third) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind){
            case 0:
                final CameraControlImpl this$0 = (CameraControlImpl)this.first;
                final Executor executor = (Executor)this.second;
                final CaptureEventCallback callback = (CaptureEventCallback)this.third;
                final CameraControlImpl.SessionCallback x = this$0.sessionCallback;
                // The callback and its executor are recorded together so the session callback
                // knows which executor belongs to each callback.
                x.callbacks.add(callback);
                x.callbackExecutors.put(callback, executor);
                break;
            default:
                TaskManager taskManager = (TaskManager)this.first;
                String requestId = (String)this.second;
                TaskListener createListener = (TaskListener)this.third;
                taskManager.registry.register(requestId, createListener);
                break;
        }
    }
}
