// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Activate: the fetched values become the active ones.
package remoteconfig;

import tasks.Task;

public final class Activate implements Task.Continuation {
    private final RemoteConfig config;

    public Activate(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task then(Task task) {
        config.values.active.values = config.fetchHandler.fetchedCache.values;
        return Task.completed(null);
    }
}
