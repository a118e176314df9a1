// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The fetch: loads the file named by System.getProperty("remote.config") into the fetched cache.
// The property unset or the file missing or unreadable fails the task. The interval is not used.
package a.f.d.w.q;

import a.f.b.a.k.i;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class d_2 implements i.a_2 {
    private final l handler;

    public d_2(l handler, long minimumFetchInterval) {
        this.handler = handler;
    }

    @Override
    public i a(i task) throws IOException {
        String path = System.getProperty("remote.config");
        if (path == null) throw new IOException("system property remote.config is not set");
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            values.load(in);
        }
        handler.g.a = values;
        return i.completed(null);
    }
}
