// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Activate: the fetched values become the active ones.
package a.f.d.w;

import a.f.b.a.k.i;

public final class c_2 implements i.a_2 {
    private final j config;

    public c_2(j config) {
        this.config = config;
    }

    @Override
    public i a(i task) {
        config.g.e.a = config.f.g.a;
        return i.completed(null);
    }
}
