package top.dalnetra.common.self;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs named tasks in the background (the download code names them by chapter path) and keeps the
 * ones not yet done, so they can be asked about and stopped by name.
 */
public class ThreadPool {
  /**
   * At most three tasks run at once; the rest wait in the queue and still count for contains.
   */
  private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
  private static final Map<RunnableTask, Future<?>> TASKS = new HashMap<>();

  public static synchronized void execute(RunnableTask task) {
    // Submitting inside the lock makes a fast task's remove wait until the put is done, so no
    // stale entry is left.
    TASKS.put(task, EXECUTOR.submit(task));
  }

  static synchronized void remove(RunnableTask task) {
    TASKS.remove(task);
  }

  /** Whether a task of this name is waiting or running. */
  public static synchronized boolean contains(String name) {
    for (RunnableTask task : TASKS.keySet()) {
      if (task.name.equals(name)) {
        return true;
      }
    }
    return false;
  }

  /** Cancels the tasks of this name; a running one is interrupted. */
  public static synchronized void clear(String name) {
    Iterator<Map.Entry<RunnableTask, Future<?>>> it = TASKS.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<RunnableTask, Future<?>> entry = it.next();
      if (entry.getKey().name.equals(name)) {
        // A task cancelled before it starts never runs, so its runEnd is not called either.
        entry.getValue().cancel(true);
        it.remove();
      }
    }
  }
}
