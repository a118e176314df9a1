// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Settings: the minimum fetch interval in seconds (kept, but a local file is never throttled).
package remoteconfig;

public final class RemoteConfigSettings {
    public final long minimumFetchInterval;

    // the second argument is unused (callers pass null)
    public RemoteConfigSettings(Builder builder, Object unused) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static final class Builder {
        public long minimumFetchInterval = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL;
    }
}
