// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Applies settings: stores the minimum fetch interval where the fetch handler reads it.
package a.f.d.w;

public final class a_2 implements Runnable {
    private final j config;
    private final o settings;

    public a_2(j config, o settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public void run() {
        config.f.i.c.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).apply();
    }
}
