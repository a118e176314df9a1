// Stand-in for the com.anythink ad SDK: there is no ad network here, so every load answers its
// listener with a no-fill failure on the main thread and nothing is ever shown.
package com.anythink.banner.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

public interface ATBannerExListener {
    void onBannerClicked(ATAdInfo adInfo);

    void onBannerLoaded();

    void onBannerAutoRefreshFail(AdError adError);

    void onBannerAutoRefreshed(ATAdInfo adInfo);

    void onBannerFailed(AdError adError);

    void onBannerShow(ATAdInfo adInfo);

    void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo);

    void onDeeplinkCallback(boolean isSuccess, ATAdInfo adInfo, boolean isRefresh);

    void onBannerClose(ATAdInfo adInfo);
}
