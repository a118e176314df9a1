/*
 * Shows a saved album image named by the path extra and wires the back, home and share buttons and
 * the QurekaAds banner to listeners that receive this activity. The banner ad follows
 * SplashActivity.adsEnabled as on the other screens.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.listeners.CustomTabShareListener;
import app.listeners.SaveAlbumBackListener;
import app.listeners.SaveAlbumHomeListener;
import app.listeners.ShareImageListener;
import app.ads.AdHelper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevik.madurgaphotoEditor.R;

public class SaveAlbumActivity extends AppCompatActivity {


    public Activity activity;
    public LinearLayout homeButton, shareButton;
    public ImageView backButton, albumImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() after the default back handling makes sure this activity closes.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_album);
        activity = SaveAlbumActivity.this;
        ImageView QurekaAds_banner = findViewById(R.id.QurekaAds_banner);

        // When adsEnabled is false, the QurekaAds banner is hidden and AdHelper fills
        // relative_banner; otherwise only the QurekaAds banner is shown.
        if (!SplashActivity.adsEnabled) {
            QurekaAds_banner.setVisibility(View.GONE);
            AdHelper.loadBannerAd(activity,findViewById(R.id.relative_banner));
        } else {
            QurekaAds_banner.setVisibility(View.VISIBLE);
        }


        QurekaAds_banner.setOnClickListener(new CustomTabShareListener(this));
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new SaveAlbumBackListener(this));
        albumImage = findViewById(R.id.share_frame_img);
        // The path extra is parsed as a Uri string; a null extra makes Uri.parse throw, and
        // onCreate fails.
        albumImage.setImageURI(Uri.parse(getIntent().getStringExtra("path")));
        homeButton = findViewById(R.id.linear_home);
        homeButton.setOnClickListener(new SaveAlbumHomeListener(this));
        shareButton = findViewById(R.id.linear_share);
        shareButton.setOnClickListener(new ShareImageListener(this));

    }


}
