// Stand-in for the obfuscated remote-config library (a.f.*): no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The value store: e holds the active values, f the defaults (empty here).
package a.f.d.w.q;

import android.util.Log;

import java.util.Properties;
import java.util.regex.Pattern;

public final class m {
    public static final Pattern a_5 = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern b = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    public final k e;
    public final k f;

    public m(k e, k f) {
        this.e = e;
        this.f = f;
    }

    // the value of key in source, or null
    public static String c(k source, String key) {
        return source.a.getProperty(key);
    }

    public static Properties b(k source) {
        return source.a;
    }

    // notes that key was read from values (there are no listeners to tell)
    public void a(String key, Properties values) {
        Log.d("RemoteConfig", "read " + key + "=" + values.getProperty(key));
    }

    public static void d(String key, String type) {
        Log.w("RemoteConfig", "no " + type + " value for key " + key);
    }
}
