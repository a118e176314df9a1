// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Applies settings: stores the minimum fetch interval where the fetch handler reads it.
package remoteconfig;

public final class ApplySettings implements Runnable {
    private final RemoteConfig config;
    private final RemoteConfigSettings settings;

    public ApplySettings(RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public void run() {
        config.fetchHandler.metadata.preferences.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).apply();
    }
}
