package util.executor;

import java.util.concurrent.Executor;

/** An {@link Executor} that runs tasks in the thread that invokes {@link #execute execute}. */
public final class DirectExecutor implements Executor {
  public static volatile DirectExecutor instance;

  @Override
  public void execute(Runnable command) {
    // Runs synchronously. Anything the task throws reaches the caller of execute.
    command.run();
  }
}
