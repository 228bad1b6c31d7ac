package app.camera;

import tasks.TaskManager;

/**
 * kind 0 runs the f_2 task, and any other kind completes a TaskManager.PendingTask. The target
 * must match the kind or the cast throws.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public TaskRunnable(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind){
            case 0:
                androidx.camera.core.f_2 task = (androidx.camera.core.f_2) this.target;
                task.a();
                break;
            default:
                TaskManager.PendingTask pendingTask = (TaskManager.PendingTask)this.target;
                pendingTask.complete();
                break;
        }
    }
}
