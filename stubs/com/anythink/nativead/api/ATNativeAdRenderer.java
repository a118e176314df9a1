// Stand-in for the com.anythink ad SDK: there is no ad network here, so every load answers its
// listener with a no-fill failure on the main thread and nothing is ever shown.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

// Builds the views for a native ad and fills them from the ad.
public interface ATNativeAdRenderer {
    View createView(Context context, int networkType);

    void renderAdView(View view, NativeAd ad);
}
