// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The fetch handler: its executor, the fetched cache and the stored settings.
package remoteconfig;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class FetchHandler {
    // default minimum fetch interval: 12 hours
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;
    public final Executor executor;
    public final ConfigCache fetchedCache;
    public final Metadata metadata;

    public FetchHandler(Executor executor, ConfigCache fetchedCache, SharedPreferences settings) {
        this.executor = executor;
        this.fetchedCache = fetchedCache;
        this.metadata = new Metadata(settings);
    }

    public static final class Metadata {
        public final SharedPreferences preferences;

        Metadata(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
