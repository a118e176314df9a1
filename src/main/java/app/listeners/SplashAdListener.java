/*
 * Handles splash-ad callbacks for SplashActivity. A loaded ad is shown at once in the activity's
 * ad container. A failed load or a dismissed ad both move on through goToStartActivity. Show,
 * click and deeplink events are only logged at error level under SplashActivity.TAG.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;

import util.DrawableListHelper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;

public class SplashAdListener implements ATSplashExListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        Log.e(SplashActivity.TAG, "onAdLoaded---------");
        // Shows the ad as soon as it loads, whatever isTimeout says, using the activity's
        // adContainer as the host view.
        activity.splashAd.show(activity.activity, activity.adContainer);
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.e(SplashActivity.TAG, DrawableListHelper.newStringBuilder("onNoAdError---------:").append(adError.getFullErrorInfo()).toString());
        // A load failure moves straight on to the start screen, so the splash does not wait on an
        // ad that will not arrive.
        activity.goToStartActivity();

    }

    @Override
    public void onAdLoadTimeout() {


    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Log.e(SplashActivity.TAG, DrawableListHelper.newStringBuilder("onAdShow:\n").append(atAdInfo.toString()).toString());
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Log.e(SplashActivity.TAG, DrawableListHelper.newStringBuilder("onAdClick:\n").append(atAdInfo.toString()).toString());

    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd atSplashEyeAd) {
        Log.e(SplashActivity.TAG, DrawableListHelper.newStringBuilder("onAdDismiss:\n").append(atAdInfo.toString()).toString());
        // Dismissal ends a shown ad and leaves the splash by the same route as a load failure.
        activity.goToStartActivity();
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
        Log.e(SplashActivity.TAG, DrawableListHelper.newStringBuilder("onDeeplinkCallback:").append(atAdInfo.toString()).append("--status:").append(isSuccess).toString());
    }
}
