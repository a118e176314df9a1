// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The value file is read by the fetch (a.f.d.w.q.d_2); activate (c_2) makes its values current.
// Run with -Dremote.config=/path/to/remote-config.properties (see stubs/remote-config.properties).
package a.f.d.w;

import android.content.Context;

import a.f.d.w.q.k;
import a.f.d.w.q.l;
import a.f.d.w.q.m;

import java.util.concurrent.Executor;

public final class j {
    // runs work inline on the calling thread, so nothing races the main looper
    public final Executor b = Runnable::run;
    public final l f;
    public final m g;

    j(Context context) {
        f = new l(b, new k(), context.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
        g = new m(new k(), new k());
    }

    // the active value of key, else its default, else ""
    public String a(String key) {
        String value = m.c(g.e, key);
        if (value == null) value = m.c(g.f, key);
        return value == null ? "" : value;
    }
}
