// Stand-in for the remote-config library: no server; "fetch" reads a local
// key=value file (java.util.Properties format) named by the system property remote.config.
// The value store: active holds the active values, defaults the defaults (empty here).
package remoteconfig;

import android.util.Log;

import java.util.Properties;
import java.util.regex.Pattern;

public final class ConfigValues {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    public final ConfigCache active;
    public final ConfigCache defaults;

    public ConfigValues(ConfigCache active, ConfigCache defaults) {
        this.active = active;
        this.defaults = defaults;
    }

    // the value of key in source, or null
    public static String getValue(ConfigCache source, String key) {
        return source.values.getProperty(key);
    }

    public static Properties getAll(ConfigCache source) {
        return source.values;
    }

    // notes that key was read from values (there are no listeners to tell)
    public void noteRead(String key, Properties values) {
        Log.d("RemoteConfig", "read " + key + "=" + values.getProperty(key));
    }

    public static void logMissing(String key, String type) {
        Log.w("RemoteConfig", "no " + type + " value for key " + key);
    }
}
