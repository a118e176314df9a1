// Stand-in for the com.anythink ad SDK: there is no ad network here, so every load answers its
// listener with a no-fill failure on the main thread and nothing is ever shown.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    // Nothing to initialise without an ad network.
    public static void init(Context context, String appId, String appKey) {
    }
}
