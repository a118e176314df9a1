/*
 * Opens the album screen from home by building its intent and handing it to AdHelper instead of
 * starting it directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdHelper;

import com.jallevik.madurgaphotoEditor.activity.AlbumActivity;
import com.jallevik.madurgaphotoEditor.activity.HomeActivity;
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;

public final class HomeToAlbumClick implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToAlbumClick(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {

        HomeActivity homeActivity = this.activity;
        Intent intent = new Intent(homeActivity, AlbumActivity.class);

        // Both branches pass the intent to AdHelper: showAdDialog when SplashActivity.adsEnabled
        // is true, otherwise loadInterstitialAd with false.
        if (SplashActivity.adsEnabled) {
            AdHelper.showAdDialog(homeActivity,intent);
        } else {
            AdHelper.loadInterstitialAd(homeActivity,intent,false);
        }
    }
}
