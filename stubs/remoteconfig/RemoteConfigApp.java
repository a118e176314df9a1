// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The app handle: initialize(context) sets it up, getInstance() returns it, components looks up
// its remote-config component.
package remoteconfig;

import android.content.Context;

public final class RemoteConfigApp {
    private static RemoteConfigApp instance;
    public final Components components;

    private RemoteConfigApp(Context context) {
        components = new Components(new RemoteConfigComponent(context));
    }

    // each call starts afresh with this context
    public static synchronized RemoteConfigApp initialize(Context context) {
        instance = new RemoteConfigApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized RemoteConfigApp getInstance() {
        if (instance == null) throw new IllegalStateException("RemoteConfigApp.initialize(context) was not called");
        return instance;
    }

    // nothing to check: the handle is never deleted
    public void checkNotDeleted() {
    }

    public static final class Components {
        private final RemoteConfigComponent component;

        Components(RemoteConfigComponent component) {
            this.component = component;
        }

        public <T> T get(Class<T> type) {
            return type.cast(component);
        }
    }
}
