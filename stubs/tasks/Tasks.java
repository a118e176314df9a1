// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Runs work on an executor as a task.
package tasks;

import java.util.concurrent.Executor;

public final class Tasks {
    public static Task call(Executor executor, Runnable work) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                work.run();
                task.complete(null);
            } catch (RuntimeException e) {
                task.complete(e);
            }
        });
        return task;
    }
}
