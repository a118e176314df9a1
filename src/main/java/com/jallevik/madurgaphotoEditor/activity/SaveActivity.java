/*
 * Shows the finished frame image named by the path extra and offers back, home and share actions
 * through listener objects that receive this activity. FRAME_POS picks which of two image views
 * shows the image, the landscape one or the portrait one. The same banner-ad rule as on the other
 * screens is applied.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.listeners.SaveCustomTabListener;
import app.listeners.SaveBackListener;
import app.listeners.SaveHomeListener;
import app.listeners.SaveShareListener;
import app.ads.AdHelper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevik.madurgaphotoEditor.R;

public class SaveActivity extends AppCompatActivity {


    public Activity activity;
    public ImageView backButton, landscapeImage, portraitImage;
    public LinearLayout shareButton, homeButton;

    @Override
    public void onBackPressed() {
        // Unlike most of the other screens, no finish() follows; the default back handling alone
        // decides what happens.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        activity = SaveActivity.this;
        ImageView QurekaAds_banner = findViewById(R.id.QurekaAds_banner);

        // When adsEnabled is false, the QurekaAds banner is hidden and AdHelper loads a banner
        // into relative_banner; otherwise only the QurekaAds banner is shown.
        if (!SplashActivity.adsEnabled) {
            QurekaAds_banner.setVisibility(View.GONE);
            AdHelper.loadBannerAd(activity,findViewById(R.id.relative_banner));
        } else {
            QurekaAds_banner.setVisibility(View.VISIBLE);
        }



        QurekaAds_banner.setOnClickListener(new SaveCustomTabListener(this));

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new SaveBackListener(this));
        landscapeImage = findViewById(R.id.share_frame_img_landscap);
        portraitImage = findViewById(R.id.share_frame_img_potrait);

        // The key here is FRAME_POS in capitals, while PhotoChooseActivity uses frame_pos; a
        // missing extra gives 0.
        int frame_pos = getIntent().getIntExtra("FRAME_POS", 0);

        // Frames 0–8 go to the landscape view and 9 and up to the portrait view: FRAME_POS 3 shows
        // landscape, 12 shows portrait. Only the chosen view is made visible here.
        if (frame_pos < 9) {
            landscapeImage.setVisibility(View.VISIBLE);
            // The path extra must be present, because Uri.parse throws on a null string.
            landscapeImage.setImageURI(Uri.parse(getIntent().getStringExtra("path")));
        } else {
            portraitImage.setVisibility(View.VISIBLE);
            portraitImage.setImageURI(Uri.parse(getIntent().getStringExtra("path")));
        }
        homeButton = findViewById(R.id.linear_home);
        homeButton.setOnClickListener(new SaveHomeListener(this));
        shareButton = findViewById(R.id.linear_share);
        shareButton.setOnClickListener(new SaveShareListener(this));

    }

}
