package util.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import android.util.Log;

/**
 * Executor ensuring that all Runnables submitted are executed in order, using the provided
 * Executor, and sequentially such that no two will ever be running at the same time.
 */
public final class SequentialExecutor implements Executor {

  /**
   * The Executor that will actually execute the runnables.
   */
  public final Executor delegate;

  // The runnables to execute, implemented as a queue. Must be manipulated under the queue's monitor.
  public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

  // State of the queue drainer, one of the constants below. Under the queue's monitor.
  public int runState = IDLE;

  /**
   * IDLE: no drainer pending. QUEUING: a drainer was handed to the delegate. QUEUING_STARTED: the
   * handoff returned. RUNNING: a drainer owns the queue.
   */
  private static final int IDLE = 1;
  private static final int QUEUING = 2;
  private static final int QUEUING_STARTED = 3;
  private static final int RUNNING = 4;

  /**
   * The consumer runnable that actually iterates over the queue.
   */
  public final QueueDrainer drainer = new QueueDrainer();

  /**
   * Incremented each time a drainer starts, so execute() can tell whether one ran meanwhile.
   */
  public long runCounter = 0;

  /**
   * Creates a SequentialExecutor which uses {@code delegate} to actually execute its tasks.
   */
  public SequentialExecutor(Executor delegate) {
    // Throws NullPointerException at construction for a null delegate.
    delegate.getClass();
    this.delegate = delegate;
  }

  /**
   * Runnable consumer which iterates through as many elements in the queue as possible before
   * yielding the thread.
   */
  public final class QueueDrainer implements Runnable {

    @Override
    public void run() {
      try {
        drainQueue();
      } catch (Error t) {
        synchronized (queue) {
          runState = IDLE;
        }
        throw t;
      }
    }

    public void drainQueue() {
      boolean hasSetRunning = false;
      boolean interruptedDuringTask = false;
      try {
        while (true) {
          Runnable nextToRun;
          synchronized (queue) {
            if (!hasSetRunning) {
              // Another drainer is already working on the queue.
              if (runState == RUNNING) {
                // Checked once per drainer, so a surplus drainer leaves the queue untouched.
                return;
              }
              // The counter change tells execute() that a drainer started after its task was
              // queued.
              runCounter++;
              runState = RUNNING;
              hasSetRunning = true;
            }
            nextToRun = queue.poll();
            if (nextToRun == null) {
              // IDLE is set under the same lock as the empty poll, so any later execute() submits
              // a fresh drainer.
              runState = IDLE;
              return;
            }
          }
          // Always run while not holding the lock, to avoid deadlocks.

          interruptedDuringTask |= Thread.interrupted();
          try {
            nextToRun.run();
          } catch (RuntimeException e) {
            // One failing task is logged and the loop moves on to the next.
            Log.e("SequentialExecutor", "Exception while executing runnable " + nextToRun, e);
          }
        }
      } finally {
        if (interruptedDuringTask) {
          // Restore the interrupt status that was cleared between tasks.
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  @Override
  public void execute(Runnable task) {
    task.getClass();
    long oldRunCounter;
    Runnable submittedTask;
    synchronized (queue) {
      // A drainer is running or about to run; it will pick up the task.
      if (runState == RUNNING || runState == QUEUING_STARTED) {
        // Queued unwrapped, because only the task that triggers a submission may ever need to be
        // removed.
        queue.add(task);
        return;
      }
      oldRunCounter = runCounter;
      submittedTask = new QueuedRunnable(task);
      queue.add(submittedTask);
      runState = QUEUING;
    }
    boolean removedFromQueue = false;
    try {
      // Called outside the lock. A direct delegate runs the whole drain right here.
      delegate.execute(drainer);
    } catch (RuntimeException | Error e) {
      // Take the task back out if no drainer has picked it up yet.
      synchronized (queue) {
        // Removes the task only if no drainer has taken it yet. The match is by identity.
        if ((runState == IDLE || runState == QUEUING) && queue.removeLastOccurrence(submittedTask)) {
          removedFromQueue = true;
        }
      }
      // A rejection is swallowed when a drainer already holds the task, since it will still run.
      // Other failures are rethrown.
      if (!(e instanceof RejectedExecutionException) || removedFromQueue) {
        throw e;
      }
      return;
    }
    // Unlocked fast path. The check is repeated under the lock below.
    if (runState != QUEUING) {
      return;
    }
    // Mark the drainer as started unless it has already run since the task was queued.
    synchronized (queue) {
      // If the counter moved, a drainer already started or finished since queuing, so its state
      // must not be overwritten.
      if ((runCounter == oldRunCounter) && runState == QUEUING) {
        runState = QUEUING_STARTED;
      }
    }
  }
}
