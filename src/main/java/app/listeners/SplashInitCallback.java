/*
 * Runs when the start-up remote-config task completes. On success it resolves the "Is_Qura" flag
 * into SplashActivity.adsEnabled and copies the ad identifiers and web URL into AdHelper's static
 * fields, which other screens read later. The flag then picks one of two paths: a full-screen
 * dialog with skip and promo buttons, or ad SDK initialisation followed by a splash ad.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;

import app.ads.AdHelper;

import java.util.HashMap;

import remoteconfig.ConfigValues;
import remoteconfig.RemoteConfig;
import tasks.OnCompleteListener;
import tasks.Task;

public final class SplashInitCallback implements OnCompleteListener {
    
    public final SplashActivity splashActivity;
    public final RemoteConfig remoteConfig;
    
    public SplashInitCallback(SplashActivity splashActivity, RemoteConfig remoteConfig) {
        this.splashActivity = splashActivity;
        this.remoteConfig = remoteConfig;
    }
    
    @Override
    public final void onComplete(Task task) {
        SplashActivity splash = splashActivity;
        RemoteConfig rc = remoteConfig;
        
        if (task.isSuccessful()) {
            // adsEnabled holds false while the flag is resolved and is overwritten once resolution
            // ends.
            SplashActivity.adsEnabled = false;
            
            ConfigValues store = rc.values;

            // Resolve the flag as a boolean from the first value source, else from the second
            String key = "Is_Qura";
            // The active value is checked first; one that matches neither pattern falls through to
            // the default.
            String rawValue = ConfigValues.getValue(store.active, key);
            boolean boolValue = false;
            boolean valueResolved = false;

            if (rawValue != null) {
                if (ConfigValues.TRUE_PATTERN.matcher(rawValue).matches()) {
                    boolValue = true;
                    valueResolved = true;
                } else if (ConfigValues.FALSE_PATTERN.matcher(rawValue).matches()) {
                    boolValue = false;
                    valueResolved = true;
                }
            }

            if (valueResolved) {
                // Only reached when the active value was recognised.
                store.noteRead(key, ConfigValues.getAll(store.active));
            } else {
                // A value taken from the defaults is not passed to noteRead.
                rawValue = ConfigValues.getValue(store.defaults, key);

                // A value that is missing or unrecognised in both sources ends up false, and
                // logMissing is called with the key and "Boolean".
                if (rawValue == null) {
                    ConfigValues.logMissing(key, "Boolean");
                    boolValue = false;
                } else if (ConfigValues.TRUE_PATTERN.matcher(rawValue).matches()) {
                    boolValue = true;
                } else if (ConfigValues.FALSE_PATTERN.matcher(rawValue).matches()) {
                    boolValue = false;
                } else {
                    ConfigValues.logMissing(key, "Boolean");
                    boolValue = false;
                }
            }

            SplashActivity.adsEnabled = boolValue;
            
            // appId and appKey feed ATSDK.init, splashPlacementId the ATSplashAd below.
            AdHelper.appId = rc.getString("appid");
            AdHelper.appKey = rc.getString("appKey");
            AdHelper.splashPlacementId = rc.getString("splashId");
            rc.getString("rewardId");
            AdHelper.nativePlacementId = rc.getString("nativeId");
            AdHelper.interstitialPlacementId = rc.getString("interstitialId");
            AdHelper.bannerPlacementId = rc.getString("bannerId");
            // The Custom Tab listeners read webUrl when clicked, so it is filled in here before
            // those screens open.
            AdHelper.webUrl = rc.getString("q_url");
            
            if (SplashActivity.adsEnabled) {
                // On this path the ad SDK is not initialised and no splash ad is created.
                Dialog dialog = new Dialog(splash.activity, android.R.style.Theme_DeviceDefault);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // requestWindowFeature has to come before setContentView, or Android throws when
                // the feature is requested.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.qureka_app_open_ad);
                // Being non-cancelable, the dialog ignores back presses and outside taps, leaving
                // its two buttons as the only way to act.
                dialog.setCancelable(false);
                dialog.show();
                
                RelativeLayout btnSkip = (RelativeLayout) dialog.findViewById(R.id.btnSkip);
                LinearLayout btnQureka = (LinearLayout) dialog.findViewById(R.id.btnQureka);
                btnSkip.setOnClickListener(new DialogHomeClickListener(splash, dialog));
                btnQureka.setOnClickListener(new SplashShareClickListener(splash));
            } else {
                // Initialisation uses the ids just copied from remote config, and it runs before
                // the splash ad is built.
                ATSDK.init(splash.activity, AdHelper.appId, AdHelper.appKey);
                
                splash.splashAd = new ATSplashAd(splash.activity, AdHelper.splashPlacementId, null, new SplashAdListener(splash), 100);
                HashMap<String, Object> map = new HashMap<>();
                // The splash's layout width and height are passed to the ad as local extras under
                // key_width and key_height.
                map.put("key_width", splash.adLayoutParams.width);
                map.put("key_height", splash.adLayoutParams.height);
                splash.splashAd.setLocalExtra(map);
                
                // A ready ad is shown at once in adContainer. Otherwise a load is started, and
                // this callback returns without waiting for it.
                if (splash.splashAd.isAdReady()) {
                    Log.e(SplashActivity.TAG, "SplashAd is ready to show.");
                    splash.splashAd.show(splash.activity, splash.adContainer);
                } else {
                    Log.e(SplashActivity.TAG, "SplashAd isn't ready to show, start to request.");
                    splash.splashAd.loadAd();
                }
            }
            return;
        }
        
        // Reached only when the task failed: the user sees a toast and the splash closes.
        Context ctx = splash.getApplicationContext();
        String msg = "Something went wrong. Try again later.";
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        splash.finish();
    }
}
