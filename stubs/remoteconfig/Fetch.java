// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The fetch: loads the file named by System.getProperty("remote.config") into the fetched cache.
// The property unset or the file missing or unreadable fails the task. The interval is not used.
package remoteconfig;

import tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class Fetch implements Task.Continuation {
    private final FetchHandler handler;

    public Fetch(FetchHandler handler, long minimumFetchInterval) {
        this.handler = handler;
    }

    @Override
    public Task then(Task task) throws IOException {
        String path = System.getProperty("remote.config");
        if (path == null) throw new IOException("system property remote.config is not set");
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            values.load(in);
        }
        handler.fetchedCache.values = values;
        return Task.completed(null);
    }
}
