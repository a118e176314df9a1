// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// A cache of config values.
package a.f.d.w.q;

import a.f.b.a.k.i;

import java.util.Properties;

public final class k {
    public volatile Properties a = new Properties();

    // a done task: the values are already in memory
    public i b() {
        return i.completed(null);
    }
}
