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

/**
 * Runs once the remote config task completes, and either shows the in-app dialog or starts the
 * splash ad.
 */
public final class SplashInitCallback implements a.f.b.a.k.d_2 {
    
    public final SplashActivity splashActivity;
    public final a.f.d.w.j remoteConfig;
    
    public SplashInitCallback(SplashActivity splashActivity, a.f.d.w.j remoteConfig) {
        this.splashActivity = splashActivity;
        this.remoteConfig = remoteConfig;
    }
    
    @Override
    public final void a(a.f.b.a.k.i task) {
        SplashActivity splash = splashActivity;
        a.f.d.w.j rc = remoteConfig;
        
        if (task.n()) {
            SplashActivity.adsEnabled = false;
            
            a.f.d.w.q.m store = rc.g;

            // Resolve the flag as a boolean from the first value source, else from the second
            String key = "Is_Qura";
            // The value from store.e is checked first; one that matches neither pattern falls
            // through to store.f.
            String rawValue = a.f.d.w.q.m.c(store.e, key);
            boolean boolValue = false;
            boolean valueResolved = false;

            if (rawValue != null) {
                if (a.f.d.w.q.m.a_5.matcher(rawValue).matches()) {
                    boolValue = true;
                    valueResolved = true;
                } else if (a.f.d.w.q.m.b.matcher(rawValue).matches()) {
                    boolValue = false;
                    valueResolved = true;
                }
            }

            if (valueResolved) {
                // Only reached when store.e gave a recognised value.
                store.a(key, a.f.d.w.q.m.b(store.e));
            } else {
                rawValue = a.f.d.w.q.m.c(store.f, key);

                // A value that is missing or unrecognised in both sources ends up false, and m.d
                // is called with the key and "Boolean".
                if (rawValue == null) {
                    a.f.d.w.q.m.d(key, "Boolean");
                    boolValue = false;
                } else if (a.f.d.w.q.m.a_5.matcher(rawValue).matches()) {
                    boolValue = true;
                } else if (a.f.d.w.q.m.b.matcher(rawValue).matches()) {
                    boolValue = false;
                } else {
                    a.f.d.w.q.m.d(key, "Boolean");
                    boolValue = false;
                }
            }

            // True shows the dialog branch; false initialises the ad SDK and the splash ad.
            SplashActivity.adsEnabled = boolValue;
            
            // Config keys map onto differently named fields: "appid" to appLink, "appKey" to
            // moreAppsLink and "splashId" to privacyLink, which feed ATSDK.init and ATSplashAd
            // below.
            AdHelper.appLink = rc.a("appid");
            AdHelper.moreAppsLink = rc.a("appKey");
            AdHelper.privacyLink = rc.a("splashId");
            rc.a("rewardId");
            AdHelper.nativePlacementId = rc.a("nativeId");
            AdHelper.interstitialPlacementId = rc.a("interstitialId");
            AdHelper.bannerPlacementId = rc.a("bannerId");
            // The Custom Tab listeners open this URL, so it must be set before they are clicked.
            AdHelper.webUrl = rc.a("q_url");
            
            if (SplashActivity.adsEnabled) {
                Dialog dialog = new Dialog(splash.activity, android.R.style.Theme_DeviceDefault);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.qureka_app_open_ad);
                // Not cancelable, so only the skip or the other button can leave the dialog.
                dialog.setCancelable(false);
                dialog.show();
                
                RelativeLayout btnSkip = (RelativeLayout) dialog.findViewById(R.id.btnSkip);
                LinearLayout btnQureka = (LinearLayout) dialog.findViewById(R.id.btnQureka);
                btnSkip.setOnClickListener(new DialogHomeClickListener(splash, dialog));
                btnQureka.setOnClickListener(new SplashShareClickListener(splash));
            } else {
                ATSDK.init(splash.activity, AdHelper.appLink, AdHelper.moreAppsLink);
                
                splash.splashAd = new ATSplashAd(splash.activity, AdHelper.privacyLink, null, new SplashAdListener(splash), 100);
                HashMap<String, Object> map = new HashMap<>();
                // The container size is handed to the ad as local extras before it is shown or
                // loaded.
                map.put("key_width", splash.adLayoutParams.width);
                map.put("key_height", splash.adLayoutParams.height);
                splash.splashAd.setLocalExtra(map);
                
                // A cached ad shows at once; otherwise loadAd runs and SplashAdListener handles
                // the outcome.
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
        
        // Reached only when task.n() is false: the user sees a toast and the splash closes.
        Context ctx = splash.getApplicationContext();
        String msg = "Something went wrong. Try again later.";
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        splash.finish();
    }
}
