// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Settings: the minimum fetch interval in seconds (kept, but a local file is never throttled).
package a.f.d.w;

import a.f.d.w.q.l;

public final class o {
    public final long a;

    // the second argument is unused (callers pass null)
    public o(b_2 builder, Object unused) {
        a = builder.a_5;
    }

    public static final class b_2 {
        public long a_5 = l.a_5;
    }
}
