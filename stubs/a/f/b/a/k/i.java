// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// A small task: completes once, successfully or with an exception, and runs what waits on it.
package a.f.b.a.k;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i {
    // Turns a finished task into the next one.
    public interface a_2 {
        i a(i task) throws Exception;
    }

    private boolean done;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    public static i completed(Exception error) {
        i task = new i();
        task.complete(error);
        return task;
    }

    public void complete(Exception e) {
        List<Runnable> ready;
        synchronized (this) {
            if (done) return;
            done = true;
            error = e;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : ready) r.run();
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    private synchronized Exception failure() {
        return error;
    }

    // true once the task completed without an exception
    public synchronized boolean n() {
        return done && error == null;
    }

    // continue with the next task whatever the outcome
    public i h(Executor executor, a_2 next) {
        return then(executor, next, false);
    }

    // continue on success, inline
    public i o(a_2 next) {
        return then(Runnable::run, next, true);
    }

    // continue on success, on the executor
    public i p(Executor executor, a_2 next) {
        return then(executor, next, true);
    }

    // hands the completed task to the listener on the main thread (the activity is not tracked)
    public i b(Activity activity, d_2 listener) {
        whenDone(() -> new Handler(Looper.getMainLooper()).post(() -> listener.a(this)));
        return this;
    }

    private i then(Executor executor, a_2 next, boolean onlyOnSuccess) {
        i result = new i();
        whenDone(() -> {
            if (onlyOnSuccess && failure() != null) {
                result.complete(failure());
                return;
            }
            executor.execute(() -> {
                try {
                    i step = next.a(this);
                    step.whenDone(() -> result.complete(step.failure()));
                } catch (Exception e) {
                    result.complete(e);
                }
            });
        });
        return result;
    }
}
