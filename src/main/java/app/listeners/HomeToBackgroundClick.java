/*
 * Opens the background screen from home by building its intent and handing it to AdHelper instead
 * of starting it directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdHelper;

import com.jallevik.madurgaphotoEditor.activity.BackgroundActivity;
import com.jallevik.madurgaphotoEditor.activity.HomeActivity;
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;

public final class HomeToBackgroundClick implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToBackgroundClick(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {

        HomeActivity homeActivity = this.activity;
        Intent intent = new Intent(homeActivity, BackgroundActivity.class);

        // Ads enabled routes the intent through showAdDialog; disabled routes it through
        // loadInterstitialAd with false. Neither path starts it here.
        if (SplashActivity.adsEnabled) {
            AdHelper.showAdDialog(homeActivity,intent);
        } else {
            AdHelper.loadInterstitialAd(homeActivity,intent,false);
        }
    }
}
