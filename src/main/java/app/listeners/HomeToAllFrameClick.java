/*
 * Opens the frame-list screen from home by building its intent and handing it to AdHelper instead
 * of starting it directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdHelper;

import com.jallevik.madurgaphotoEditor.activity.AllFrameActivity;
import com.jallevik.madurgaphotoEditor.activity.HomeActivity;
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;

public final class HomeToAllFrameClick implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToAllFrameClick(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {

        HomeActivity homeActivity = this.activity;
        Intent intent = new Intent(homeActivity, AllFrameActivity.class);

        // The intent is never started here; showAdDialog receives it when
        // SplashActivity.adsEnabled is true, otherwise loadInterstitialAd with false.
        if (SplashActivity.adsEnabled) {
            AdHelper.showAdDialog(homeActivity,intent);
        } else {
            AdHelper.loadInterstitialAd(homeActivity,intent,false);
        }
    }

}
