// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Runs work on an executor as a task.
package a.f.b.a.d;

import a.f.b.a.k.i;

import java.util.concurrent.Executor;

public final class a_2 {
    public static i c(Executor executor, Runnable work) {
        i task = new i();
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
