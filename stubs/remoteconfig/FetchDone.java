// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// After a successful fetch: a done task (the values wait in the fetched cache for activate).
package remoteconfig;

import tasks.Task;

public final class FetchDone implements Task.Continuation {
    public static final FetchDone INSTANCE = new FetchDone();

    @Override
    public Task then(Task task) {
        return Task.completed(null);
    }
}
