package top.dalnetra.common.self;

/**
 * A named task for {@link ThreadPool}: running() does the work, then the task leaves the pool and
 * runEnd() follows, even when running() fails.
 */
public abstract class RunnableTask implements Runnable {
  final String name;

  public RunnableTask(String name) {
    this.name = name;
  }

  public abstract void running();

  public abstract void runEnd();

  @Override
  public void run() {
    // Removal comes before runEnd, so runEnd already sees this task gone from the pool.
    try {
      running();
    } finally {
      ThreadPool.remove(this);
      runEnd();
    }
  }
}
