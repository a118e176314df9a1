/*
 * Loads and places ads through the AnyThink SDK using static configuration: a native ad rendered
 * into a caller's container with a reusable close button, an adaptive banner, and an interstitial
 * that leads on to another screen. It also shows a full-screen dialog whose image hands off to
 * CustomTabOpener, which opens webUrl. The placement ids must be assigned before the load methods
 * run, because each SDK object reads them when it is built. One close button is shared by all
 * native requests and is moved between ad views. nativeAd and nativeAdView hold only the most
 * recent native request.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.jallevik.madurgaphotoEditor.R;

import java.util.HashMap;

public class AdHelper {
    public static final String TAG = "AdHelper";
    /**
     * The SDK identifiers and placement ids start empty and are read at call time, so a value
     * assigned later affects only later loads.
     */
    public static String appId = "";
    public static String appKey = "";
    public static String splashPlacementId = "";
    public static String nativePlacementId = "";
    public static String interstitialPlacementId = "";
    public static String bannerPlacementId = "";

    /**
     * Read by CustomTabOpener at click time, not when the dialog is built.
     */
    public static String webUrl = "";
    /**
     * Both fields are overwritten on each loadNativeAd call, so they always refer to the most
     * recent request.
     */
    public static ATNativeAdView nativeAdView;
    /**
     * Built once with the Activity passed to the first loadNativeAd call, then reused by every
     * later native ad.
     */
    public static ImageView closeButton;
    public static ATNative nativeAd;

    /**
     * Starts an asynchronous native ad request. When it loads, the container is cleared and holds
     * only this request's ad view, which gets the shared close button and is prepared for SDK
     * events. A failed load only logs, and the container is left as it was.
     */
    public static void loadNativeAd(Activity activity, RelativeLayout frameLayout) {

        // Lazily built so that every ad view shares one close button instance.
        if (closeButton == null) {
            closeButton = new ImageView(activity);
            closeButton.setImageResource(R.drawable.ad_close);
            // Example at density 2.0: 5 dp becomes 10 px of padding, and the 30 dp button becomes
            // 60 px square.
            int padding = dpToPx(5, activity);
            closeButton.setPadding(padding, padding, padding, padding);
            int closeButtonSize = dpToPx(30, activity);
            int margin = dpToPx(2, activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(closeButtonSize, closeButtonSize);
            lp.topMargin = margin;
            lp.rightMargin = margin;
            // FrameLayout params that pin the button to the top-right corner of the ad view it is
            // added to.
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            closeButton.setLayoutParams(lp);
        }


        // Example at a screen width of 1080 px and density 3.0: the margin is 30 px, the frame
        // height is 1020 px, the width is 1080 − 60 = 1020 px, and the ad height is 1020 − 60 =
        // 960 px.
        int marginFrame = dpToPx(10, activity);
        int frameLayoutHeight = dpToPx(340, activity);
        int frameLayoutWidth = activity.getResources().getDisplayMetrics().widthPixels - (marginFrame * 2);
        int adHeight = frameLayoutHeight - (marginFrame * 2);

        NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder(activity);
        nativeAdViewHolder.closeView = closeButton;
        // This request's own loader and view: a later call replaces the static fields before this
        // request's load callback runs.
        ATNativeAdView adView = new ATNativeAdView(activity);
        // The single-slot array lets the listener reach the loader assigned in this same
        // expression; the load callback runs only after makeAdRequest, by which time the slot is
        // filled.
        ATNative[] loader = new ATNative[1];

        nativeAd = loader[0] = new ATNative(activity, nativePlacementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.e(TAG, "onNativeAdLoaded");
                // A null result means the placement has nothing cached, which the else branch
                // logs.
                NativeAd nativeAd1 = loader[0].getNativeAd();
                if (nativeAd1 != null) {
                    // adView is the view created for this request, whatever the static field holds
                    // by now.
                    if (adView != null) {
                        // Clears earlier ads or banners so this ad is the container's only child.
                        frameLayout.removeAllViews();
                        // detach the ad view from any previous parent
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                            adView.removeAllViews();
                        }

                        // Uses the full screen width rather than frameLayoutWidth; the padding set
                        // after the request insets the content by marginFrame on each side.
                        frameLayout.addView(adView, new android.widget.FrameLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, frameLayoutHeight));
                    }

                    nativeAd1.setNativeEventListener(new ATNativeEventExListener() {
                        @Override
                        public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                            Log.e(TAG, "native ad onAdVideoStart");
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                            Log.e(TAG, "native ad onAdVideoEnd");
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                            Log.e(TAG, "native ad onAdVideoProgress:" + i);
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                            Log.e(TAG, "native ad onAdClicked:\n" + entity.toString());
                        }

                        @Override
                        public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                            Log.e(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        }

                        @Override
                        public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo entity, boolean b) {
                            Log.e(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + b);
                        }
                    });

                    // Closing takes the view out of its parent and empties it, but leaves the
                    // static fields pointing at it.
                    nativeAd1.setDislikeCallbackListener(new ATNativeDislikeListener() {
                        @Override
                        public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                            Log.i(TAG, "native ad onAdCloseButtonClick");
                            if (atNativeAdView.getParent() != null) {
                                ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                                atNativeAdView.removeAllViews();
                            }
                            // no longer show the ad

                        }
                    });

                    try {
                        // A render failure is logged and the empty view is taken out of the
                        // container: no close button is added and prepare does not run.
                        nativeAd1.renderAdView(adView, nativeAdViewHolder);
                    } catch (Exception e) {
                        Log.e(TAG, "native ad render failed", e);
                        frameLayout.removeView(adView);
                        return;
                    }

                    // An Android View can have only one parent, so the shared button must leave
                    // the previous ad view before it is added here.
                    if (closeButton.getParent() != null) {
                        ((ViewGroup) closeButton.getParent()).removeView(closeButton);
                    }

                    adView.addView(closeButton);
                    adView.setVisibility(View.VISIBLE);

                    // Runs only after a successful render and after the close button is attached,
                    // using the prepare info from the view holder.
                    nativeAd1.prepare(adView, nativeAdViewHolder.prepareInfo, null);
                } else {
                    Log.e(TAG, "this placement no cache!");
                }

            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.e(TAG, "onNativeAdLoadFail, " + adError.getFullErrorInfo());
            }
        });
        nativeAdView = adView;
        if (nativeAdView.getParent() != null) {
            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            nativeAdView.removeAllViews();
        }
        // The requested size in pixels, for example 1020 × 960 in the trace above.
        HashMap<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", frameLayoutWidth);
        localExtra.put("key_height", adHeight);
        nativeAd.setLocalExtra(localExtra);

        // The request is asynchronous, so the padding on the next line is already set before the
        // load callback adds the view.
        nativeAd.makeAdRequest();
        nativeAdView.setPadding(marginFrame, marginFrame, marginFrame, marginFrame);

    }

    /**
     * Shows a full-screen dialog without a title. Because it is not cancelable, Back does not
     * close it; the image click is handled by CustomTabOpener, which dismisses the dialog after
     * opening the URL.
     */
    public static void showAdDialog(Activity activity, Intent fallbackIntent) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.qureka_interstial_ads);
        dialog.setCancelable(false);

        // The dialog is shown before its image view is looked up and animated.
        dialog.show();
        ImageView imageView = dialog.findViewById(R.id.imgblur);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        imageView.setAnimation(animation);

        imageView.setOnClickListener(new CustomTabOpener(activity, fallbackIntent, dialog));


    }

    /**
     * Replaces whatever the container holds with a new banner 50 dp high and starts loading it;
     * the events are only logged.
     */
    public static void loadBannerAd(Activity activity, RelativeLayout bannerAdContainer) {
        ATBannerView bannerView = new ATBannerView(activity);
        // Set Banner Placement ID
        bannerView.setPlacementId(bannerPlacementId);
        // Set Banner size
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50, activity)));
        HashMap<String, Object> adLocalExtra = new HashMap<>();

        // The adaptive extras pass the full screen width in pixels as the banner width.
        adLocalExtra.put("adaptive_type", 0);
        adLocalExtra.put("adaptive_orientation", 0);
        adLocalExtra.put("adaptive_width", activity.getResources().getDisplayMetrics().widthPixels);
        bannerView.setLocalExtra(adLocalExtra);


        // Load a Banner AD
        bannerView.loadAd();
        // Banner Callback Listener
        bannerView.setBannerAdListener(new ATBannerExListener() {
            // Banner AD Clicked
            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.e(TAG, "onBannerClicked:" + entity.toString());
            }

            // Banner AD Loaded
            @Override
            public void onBannerLoaded() {
                Log.e(TAG, "onBannerLoaded");
            }

            // Banner AD Auto Refresh Failure
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.e(TAG, "onBannerAutoRefreshed:" + entity.toString());
            }

            // Banner AD Failure
            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "onBannerFailed: " + adError.getFullErrorInfo());

            }

            // Banner AD Show
            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.e(TAG, "onBannerShow:" + entity.toString());

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess, ATAdInfo entity, boolean isRefresh) {
                Log.e(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isRefresh);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.e(TAG, "onBannerClose:" + entity.toString());
            }
        });

    }

    /**
     * Shows a loading dialog while an interstitial loads. On success the dialog is dismissed, the
     * ad is shown, and the activity may finish right away. The given intent is started either when
     * the ad closes or when loading fails, so the next screen opens in both cases.
     */
    public static void loadInterstitialAd(Activity activity, Intent intent, boolean finishAfter) {
        AdLoadingDialog adLoadingDialog = new AdLoadingDialog(activity);
        adLoadingDialog.show();
        final ATInterstitial interstitial = new ATInterstitial(activity, interstitialPlacementId);
        // Configure the listener callback for Interstitial Advertising
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.e(TAG, "onInterstitialAdLoaded");
                // The check guards against dismissing a dialog that is no longer showing.
                if (adLoadingDialog.isShowing()) {
                    adLoadingDialog.dismiss();
                }
                // Display an Interstitial AD
                interstitial.show(activity);
                // With finishAfter set, the activity finishes right after show, and the same
                // activity is used later to start the intent on close.
                if (finishAfter)
                    activity.finish();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:\n" + adError.getFullErrorInfo());

                if (adLoadingDialog.isShowing()) {
                    adLoadingDialog.dismiss();
                }
                // A null intent means that only the optional finish happens.
                if (intent != null)
                    activity.startActivity(intent);
                if (finishAfter)
                    activity.finish();
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdClicked:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdShow:\n" + entity.toString());

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdClose:\n" + entity.toString());
                if (intent != null)
                    activity.startActivity(intent);
                if (finishAfter)
                    activity.finish();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdVideoStart:\n" + entity.toString());

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdVideoEnd:\n" + entity.toString());

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                Log.i(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
            }
        });
        //Load an Interstitial AD
        interstitial.load();

    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel, so 50 dp at
     * density 2.75 gives 137.5 + 0.5 = 138 px.
     */
    public static int dpToPx(float dp, Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}
