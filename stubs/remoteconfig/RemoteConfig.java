// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The value file is read by the fetch (Fetch); activate (Activate) makes its values current.
// Run with -Dremote.config=/path/to/remote-config.properties (see stubs/remote-config.properties).
package remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RemoteConfig {
    // runs work inline on the calling thread, so nothing races the main looper
    public final Executor executor = Runnable::run;
    public final FetchHandler fetchHandler;
    public final ConfigValues values;

    RemoteConfig(Context context) {
        fetchHandler = new FetchHandler(executor, new ConfigCache(), context.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
        values = new ConfigValues(new ConfigCache(), new ConfigCache());
    }

    // the active value of key, else its default, else ""
    public String getString(String key) {
        String value = ConfigValues.getValue(values.active, key);
        if (value == null) value = ConfigValues.getValue(values.defaults, key);
        return value == null ? "" : value;
    }
}
