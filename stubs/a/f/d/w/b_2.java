// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// After a successful fetch: a done task (the values wait in the fetched cache for activate).
package a.f.d.w;

import a.f.b.a.k.i;

public final class b_2 implements i.a_2 {
    public static final b_2 a_5 = new b_2();

    @Override
    public i a(i task) {
        return i.completed(null);
    }
}
