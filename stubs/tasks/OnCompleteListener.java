// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// Listener for a completed task.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
