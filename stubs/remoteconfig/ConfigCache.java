// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// A cache of config values.
package remoteconfig;

import tasks.Task;

import java.util.Properties;

public final class ConfigCache {
    public volatile Properties values = new Properties();

    // a done task: the values are already in memory
    public Task get() {
        return Task.completed(null);
    }
}
