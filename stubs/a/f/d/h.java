// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The app handle: e(context) sets it up, b() returns it, g looks up its remote-config component.
package a.f.d;

import android.content.Context;

import a.f.d.w.p;

public final class h {
    private static h instance;
    public final c_2 g;

    private h(Context context) {
        g = new c_2(new p(context));
    }

    // each call starts afresh with this context
    public static synchronized h e(Context context) {
        instance = new h(context.getApplicationContext());
        return instance;
    }

    public static synchronized h b() {
        if (instance == null) throw new IllegalStateException("h.e(context) was not called");
        return instance;
    }

    // nothing to check: the handle is never deleted
    public void a() {
    }

    public static final class c_2 {
        private final p component;

        c_2(p component) {
            this.component = component;
        }

        public <T> T a(Class<T> type) {
            return type.cast(component);
        }
    }
}
