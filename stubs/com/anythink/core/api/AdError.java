// Stand-in for the com.anythink ad SDK: there is no ad network here, so every load answers its
// listener with a no-fill failure on the main thread and nothing is ever shown.
package com.anythink.core.api;

public class AdError {
    public static final String NO_FILL = "no fill: this build has no ad network";

    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }
}
