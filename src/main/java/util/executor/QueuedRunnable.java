package util.executor;

/**
 * Wraps a submitted task so that this exact queue entry can be found and removed again.
 */
public final class QueuedRunnable implements Runnable {
  /**
   * A reference to the runnable that is being wrapped.
   */
  public final Runnable runnable;

  /**
   * Wraps the given runnable.
   */
  public QueuedRunnable(Runnable option) {
    // There is no equals override, so removal matches this wrapper only, even if the same task is
    // queued twice.
    this.runnable = option;
  }

  @Override
  public void run() {
    runnable.run();
  }
}
