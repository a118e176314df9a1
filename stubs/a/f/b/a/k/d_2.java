// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Listener for a completed task.
package a.f.b.a.k;

public interface d_2 {
    void a(i task);
}
