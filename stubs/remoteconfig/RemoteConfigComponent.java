// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The remote-config component: holds the one config object.
package remoteconfig;

import android.content.Context;

public final class RemoteConfigComponent {
    private final Context context;
    private RemoteConfig config;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig get() {
        if (config == null) config = new RemoteConfig(context);
        return config;
    }
}
