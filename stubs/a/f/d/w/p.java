// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The remote-config component: holds the one config object.
package a.f.d.w;

import android.content.Context;

public final class p {
    private final Context context;
    private j config;

    public p(Context context) {
        this.context = context;
    }

    public synchronized j c() {
        if (config == null) config = new j(context);
        return config;
    }
}
