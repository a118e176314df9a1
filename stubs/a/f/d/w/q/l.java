// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The fetch handler: its executor, the fetched cache and the stored settings.
package a.f.d.w.q;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class l {
    // default minimum fetch interval: 12 hours
    public static final long a_5 = 43200L;
    public final Executor e;
    public final k g;
    public final n i;

    public l(Executor e, k g, SharedPreferences settings) {
        this.e = e;
        this.g = g;
        this.i = new n(settings);
    }

    public static final class n {
        public final SharedPreferences c;

        n(SharedPreferences c) {
            this.c = c;
        }
    }
}
