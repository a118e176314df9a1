// Stand-in for the com.anythink ad SDK: there is no ad network here, so every load answers its
// listener with a no-fill failure on the main thread and nothing is ever shown.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

// One loaded native ad. ATNative never hands one out here.
public class NativeAd {
    private final String title;
    private final String descriptionText;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(String title, String descriptionText) {
        this.title = title;
        this.descriptionText = descriptionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    // No impressions or clicks happen without a network, so the listener is never called.
    public void setNativeEventListener(ATNativeEventExListener listener) {
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View view = renderer.createView(adView.getContext(), 0);
        renderer.renderAdView(view, this);
        adView.addView(view);
    }

    // A tap on the close view reports to the dislike listener. closeParams is not used.
    public void prepare(ATNativeAdView adView, ATNativePrepareInfo info, ViewGroup.LayoutParams closeParams) {
        if (info == null || info.getCloseView() == null) return;
        info.getCloseView().setOnClickListener(v -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, new ATAdInfo());
        });
    }
}
