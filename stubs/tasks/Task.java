// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// A small task: completes once, successfully or with an exception, and runs what waits on it.
package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task {
    // Turns a finished task into the next one.
    public interface Continuation {
        Task then(Task task) throws Exception;
    }

    private boolean done;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    public static Task completed(Exception error) {
        Task task = new Task();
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
    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    // continue with the next task whatever the outcome
    public Task continueWith(Executor executor, Continuation next) {
        return chain(executor, next, false);
    }

    // continue on success, inline
    public Task onSuccess(Continuation next) {
        return chain(Runnable::run, next, true);
    }

    // continue on success, on the executor
    public Task onSuccess(Executor executor, Continuation next) {
        return chain(executor, next, true);
    }

    // hands the completed task to the listener on the main thread (the activity is not tracked)
    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        whenDone(() -> new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this)));
        return this;
    }

    private Task chain(Executor executor, Continuation next, boolean onlyOnSuccess) {
        Task result = new Task();
        whenDone(() -> {
            if (onlyOnSuccess && failure() != null) {
                result.complete(failure());
                return;
            }
            executor.execute(() -> {
                try {
                    Task step = next.then(this);
                    step.whenDone(() -> result.complete(step.failure()));
                } catch (Exception e) {
                    result.complete(e);
                }
            });
        });
        return result;
    }
}
