/*
 * Home screen: it inflates activity_home, picks which ad views to show from the static
 * SplashActivity.adsEnabled flag, and wires the frame, background and album images and the two
 * QurekaAds views to listener objects. Each of those listener objects is given this activity.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.listeners.HomeToAlbumClick;
import app.listeners.HomeToBackgroundClick;
import app.listeners.HomeShareClick;
import app.listeners.HomeToAllFrameClick;
import app.listeners.HomeCustomTabListener;
import app.ads.AdHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevik.madurgaphotoEditor.R;

public class HomeActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, so AdHelper and the listeners get the activity through a plain
     * field.
     */
    public Activity activity;
    public ImageView frameView, backgroundView, albumView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish() after the default back handling ends this activity even when the
        // default handling used up the press in another way, such as popping a fragment.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        activity = HomeActivity.this;
        CardView QurekaAds_native = findViewById(R.id.QurekaAds_native);
        ImageView QurekaAds_banner = findViewById(R.id.QurekaAds_banner);

        // When adsEnabled is false, both QurekaAds views are hidden and AdHelper loads a native ad
        // into ry_native and a banner into relative_banner. When it is true, only the QurekaAds
        // views are made visible and AdHelper is not called.
        if (!SplashActivity.adsEnabled) {
            QurekaAds_native.setVisibility(View.GONE);
            QurekaAds_banner.setVisibility(View.GONE);
            AdHelper.loadNativeAd(activity,findViewById(R.id.ry_native));
            AdHelper.loadBannerAd(activity,findViewById(R.id.relative_banner));
        } else {
            QurekaAds_native.setVisibility(View.VISIBLE);
            QurekaAds_banner.setVisibility(View.VISIBLE);
        }



        // Listeners are attached whatever the flag says, so a view hidden above simply never gets
        // clicks.
        QurekaAds_native.setOnClickListener(new HomeShareClick(this));
        QurekaAds_banner.setOnClickListener(new HomeCustomTabListener(this));
        frameView = findViewById(R.id.img_frame);
        frameView.setOnClickListener(new HomeToAllFrameClick(this));
        backgroundView = findViewById(R.id.img_background);
        backgroundView.setOnClickListener(new HomeToBackgroundClick(this));
        albumView = findViewById(R.id.img_album);
        albumView.setOnClickListener(new HomeToAlbumClick(this));
    }



}
